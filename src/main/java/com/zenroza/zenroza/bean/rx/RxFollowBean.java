/*
 * Groups a follow status, a user id and a fans count as public mutable ints. All three are ints,
 * so swapped constructor arguments still compile.
 */
package com.zenroza.zenroza.bean.rx;

public class RxFollowBean {
    public int followStatus;
    public int userId;
    public int fansNum;

    public RxFollowBean(int followStatus, int userId, int fansNum) {
        this.followStatus = followStatus;
        this.userId = userId;
        this.fansNum = fansNum;
    }
}

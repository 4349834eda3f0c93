/*
 * Pairs a course id with a join id. Both are ints, so the compiler cannot catch swapped arguments.
 */
package com.zenroza.zenroza.bean.rx;

public class RxJoinBean {
    public int courseId;
    public int joinId;

    public RxJoinBean(int courseId, int joinId) {
        this.courseId = courseId;
        this.joinId = joinId;
    }
}

/*
 * Carries a single int course id, set by the constructor and publicly writable.
 */
package com.zenroza.zenroza.bean.rx;

public class RxPaySuccessBean {
    public int courseId;

    public RxPaySuccessBean(int courseId) {
        this.courseId = courseId;
    }
}

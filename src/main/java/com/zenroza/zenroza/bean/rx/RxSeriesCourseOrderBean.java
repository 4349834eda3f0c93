/*
 * Same shape as RxOrderBean, an int course id and a String order id, but a distinct type, so the
 * two cannot be used in place of each other.
 */
package com.zenroza.zenroza.bean.rx;

public class RxSeriesCourseOrderBean {
    public int courseId;
    public String orderId;

    public RxSeriesCourseOrderBean(int courseId, String orderId) {
        this.courseId = courseId;
        this.orderId = orderId;
    }
}

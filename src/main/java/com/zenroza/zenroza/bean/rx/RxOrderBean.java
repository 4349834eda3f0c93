/*
 * Pairs an int course id with an order id held as a String, the same type as OrderBean.id.
 */
package com.zenroza.zenroza.bean.rx;

public class RxOrderBean {
    public int courseId;
    public String orderId;

    public RxOrderBean(int courseId, String orderId) {
        this.courseId = courseId;
        this.orderId = orderId;
    }
}

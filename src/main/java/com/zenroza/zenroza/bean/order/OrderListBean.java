/*
 * Gson-mapped page of orders: the totals count, page and pageSize, with the list key decoded into
 * OrderBean entries. It is Serializable like its elements.
 */
package com.zenroza.zenroza.bean.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    @SerializedName("count")
    public int count;
    @SerializedName("page")
    public int page;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("list")
    public List<OrderBean> orderBeans;
}

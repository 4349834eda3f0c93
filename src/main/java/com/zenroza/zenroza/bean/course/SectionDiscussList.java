/*
 * One page of discussion posts with total count, page number and page size. firstInfo is held
 * apart from list. The pageSize key is camelCase, unlike the snake_case keys around it.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SectionDiscussList implements Serializable{

    @SerializedName("count")
    public int count;
    @SerializedName("page")
    public int page;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("first_info")
    public Discuss firstInfo;
    @SerializedName("list")
    public List<Discuss> list;

}

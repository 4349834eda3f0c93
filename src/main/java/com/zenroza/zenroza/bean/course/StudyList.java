/*
 * One page of StudyBean entries with page number, total count and page size, using the same page
 * keys as SectionDiscussList.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudyList implements Serializable{

    @SerializedName("page")
    public int page;
    @SerializedName("count")
    public int count;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("list")
    public List<StudyBean> studyBeans;

}

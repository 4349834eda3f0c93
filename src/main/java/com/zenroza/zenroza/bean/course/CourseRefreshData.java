/*
 * Gson-mapped pair of a study value as an int and a plan value kept as a string.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

public class CourseRefreshData {
    @SerializedName("study")
    public int study;

    @SerializedName("plan")
    public String plan;
}

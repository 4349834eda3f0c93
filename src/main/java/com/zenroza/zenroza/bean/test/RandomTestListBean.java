/*
 * Holds one set of practice-mode questions as Gson reads them (list, time_id, count), plus
 * testQuestionIndices, which has no SerializedName and maps to its own field name.
 */
package com.zenroza.zenroza.bean.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 做题模式的题目
 */
public class RandomTestListBean implements Serializable {
    @SerializedName("list")
    public List<TestQuestionBean> questionBeans;
    @SerializedName("time_id")
    public long timeId;
    @SerializedName("count")
    public int count;
    public List<TestQuestionIndex> testQuestionIndices;

}

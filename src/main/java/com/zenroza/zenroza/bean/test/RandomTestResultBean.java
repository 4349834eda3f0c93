/*
 * Carries the tallies of one practice-mode answer record: per-question indices, selection, correct
 * and wrong counts, time, question count and time_id.
 */
package com.zenroza.zenroza.bean.test;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 做题模式的补丁记录
 */
public class RandomTestResultBean {
    @SerializedName("list")
    public List<TestQuestionIndex> testQuestionIndices;
    //选择次数
    @SerializedName("select_count")
    public Integer selectCount;
    //正确个数
    @SerializedName("correct")
    public Integer correct;
    //错的个数
    @SerializedName("error")
    public Integer error;
    /**
     * Boxed like every numeric field here, so a key missing from the JSON leaves null rather than
     * zero, and unboxing it throws NullPointerException.
     */
    @SerializedName("time")
    public Integer time;
    //题目个数
    @SerializedName("count")
    public Integer count;
    @SerializedName("time_id")
    public Long timeId;
    //是否选中过
    @SerializedName("is_select")
    public Integer isSelect;
}

/*
 * Describes one entry of the wrong_answer upload parameter: id, type, the right and given answers,
 * plus a count of right options or a grouped question's sub-answers. No constructor sets both
 * rightNum and groupInfo, and unlike most beans here it is not Serializable.
 */
package com.zenroza.zenroza.bean.test;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * doc：上传练习结果中的wrong_answer参数中的对象
 */
public class WrongAnswer {
    /**
     * id and type carry no annotation and serialize under their own names.
     */
    public int id;
    public int type;
    @SerializedName("right_answer")
    public String rightAnswer;
    //选中的选项或者作答结果
    @SerializedName("answer")
    public String answer;
    @SerializedName("group_info")
    public List<TestResultBean.SubItemAnswer> groupInfo;
    @SerializedName("right_num")
    public Integer rightNum;


    public WrongAnswer(int id, int type, String rightAnswer, String answer) {
        this.id = id;
        this.type = type;
        this.rightAnswer = rightAnswer;
        this.answer = answer;
    }

    public WrongAnswer(int id, int type, String rightAnswer, String answer, Integer rightNum) {
        this.id = id;
        this.type = type;
        this.rightAnswer = rightAnswer;
        this.answer = answer;
        this.rightNum = rightNum;
    }

    /**
     * groupInfo holds the caller's list itself, and rightNum stays null, so Gson leaves it out by
     * default.
     */
    public WrongAnswer(int id, int type, String rightAnswer, String answer, List<TestResultBean.SubItemAnswer> groupInfo) {
        this.id = id;
        this.type = type;
        this.rightAnswer = rightAnswer;
        this.answer = answer;
        this.groupInfo = groupInfo;
    }
}

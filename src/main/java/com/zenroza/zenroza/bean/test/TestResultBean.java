/*
 * Holds the answer given to one question, mapped by Gson to the keys id, big_id, answer,
 * right_answer, type and group_info. A plain answer fills answer and sometimes rightAnswer, one
 * constructor also records bigId, and a grouped answer lists per-sub-question answers as
 * SubItemAnswer. Each constructor sets only its own arguments, leaving the other fields 0 or null.
 */
package com.zenroza.zenroza.bean.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 答题信息
 */
public class TestResultBean implements Serializable {

    /**
     * rightAnswer, groupInfo and bigId stay unset.
     */
    public TestResultBean(int id, String answer, int type) {
        this.id = id;
        this.answer = answer;
        this.type = type;
    }

    public TestResultBean(int id, String answer, String rightAnswer, int type) {
        this.id = id;
        this.answer = answer;
        this.rightAnswer = rightAnswer;
        this.type = type;
    }

    /**
     * The only constructor that sets bigId; the others leave it 0.
     */
    public TestResultBean(int bigId, int id, String answer, String rightAnswer, int type) {
        this.bigId = bigId;
        this.id = id;
        this.answer = answer;
        this.rightAnswer = rightAnswer;
        this.type = type;
    }

    /**
     * rightAnswer stays null, and groupInfo holds the caller's list itself, so later changes to
     * that list show here.
     */
    public TestResultBean(int id, String answer, List<SubItemAnswer> groupInfo, int type) {
        this.id = id;
        this.answer = answer;
        this.groupInfo = groupInfo;
        this.type = type;
    }

    //id
    @SerializedName("id")
    public int id;
    //大题id
    @SerializedName("big_id")
    public int bigId;
    //填空题答案
    @SerializedName("answer")
    public String answer;
    //填空题正确答案
    @SerializedName("right_answer")
    public String rightAnswer;
    //题目类型
    @SerializedName("type")
    public int type;
    //分组题小题答案
    @SerializedName("group_info")
    public List<SubItemAnswer> groupInfo;

    /**
     * rightNum is boxed and stays null unless the id, type, rightNum constructor sets it; Gson
     * leaves null fields out of its output by default.
     */
    public static class SubItemAnswer implements Serializable {
        //id
        @SerializedName("id")
        public int id;
        //填空题答案
        @SerializedName("answer")
        public String answer;
        //填空题正确答案
        @SerializedName("right_answer")
        public String rightAnswer;
        //题目类型
        @SerializedName("type")
        public int type;
        //答对选项数量
        @SerializedName("right_num")
        public Integer rightNum;

        public SubItemAnswer(int id, String answer, int type) {
            this.id = id;
            this.answer = answer;
            this.type = type;
        }

        public SubItemAnswer(int id, String answer, String rightAnswer, int type) {
            this.id = id;
            this.answer = answer;
            this.rightAnswer = rightAnswer;
            this.type = type;
        }

        /**
         * Records only id and type; answer and rightAnswer stay null.
         */
        public SubItemAnswer(int id, int type) {
            this.id = id;
            this.type = type;
        }

        public SubItemAnswer(int id, int type, Integer rightNum) {
            this.id = id;
            this.type = type;
            this.rightNum = rightNum;
        }
    }
}

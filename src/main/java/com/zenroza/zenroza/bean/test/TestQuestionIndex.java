/*
 * Tracks one question's place and answer state in an answer sheet: its number, server id, optional
 * sub-question id and position, result code and AnswerStatus. Each of the five constructors sets a
 * different subset of fields; any field it skips stays 0, or null for childId.
 */
package com.zenroza.zenroza.bean.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestQuestionIndex implements Serializable {
    //题号
    public int index;
    //题目id
    @SerializedName("id")
    public int id;
    //子题id
    public Integer childId;
    //答题结果
    @SerializedName("result")
    public int result;
    //答题状态
    public AnswerStatus answerStatus;
    //子题序号
    public int childIndex;

    /**
     * Leaves id at 0 and childId null, so an entry built this way is known only by index.
     */
    public TestQuestionIndex(int index, AnswerStatus answerStatus, int result) {
        this.index = index;
        this.answerStatus = answerStatus;
        this.result = result;
    }

    public TestQuestionIndex(int id, int index, AnswerStatus answerStatus) {
        this.id = id;
        this.index = index;
        this.answerStatus = answerStatus;
    }

    public TestQuestionIndex(int id, int index, AnswerStatus answerStatus, int result) {
        this.id = id;
        this.index = index;
        this.answerStatus = answerStatus;
        this.result = result;
    }

    /**
     * childId is boxed, so null marks an entry without a sub-question; no constructor sets
     * childIndex, which stays 0 until it is assigned.
     */
    public TestQuestionIndex(int id, Integer childId, int index, AnswerStatus answerStatus) {
        this.id = id;
        this.childId = childId;
        this.index = index;
        this.answerStatus = answerStatus;
    }

    public TestQuestionIndex(int id, Integer childId, int index, AnswerStatus answerStatus, int result) {
        this.id = id;
        this.childId = childId;
        this.index = index;
        this.answerStatus = answerStatus;
        this.result = result;
    }

    public enum AnswerStatus {
        //未作答
        NOT_ANSWER_YET(1),
        //作答未提交
        ANSWER_NOT_SUBMIT(2),
        //作答且提交，展示  正确
        ANSWER_TRUE(3),
        //作答且提交，展示  错误
        ANSWER_FALSE(4),
        //作答但提交时有对有错
        ANSWER_TRUE_FALSE(5);

        /**
         * Starts at 1, so status equals ordinal()+1: NOT_ANSWER_YET is 1 and ANSWER_TRUE_FALSE is
         * 5.
         */
        public final int status;

        AnswerStatus(int status) {
            this.status = status;
        }
    }
}

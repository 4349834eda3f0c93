/*
 * Describes one answer option as shown on screen: its order, its text and a display state taken
 * from one of two enums, OptionStatus for ordinary choices and OptionJudgeStatus for true/false
 * items. Each constructor sets only one of the two state fields and leaves the other null, so code
 * reading an option has to know which kind it built. canSeeAnswer starts true in both
 * constructors.
 */
package com.zenroza.zenroza.bean.test;

import java.io.Serializable;

public class TestOptionBean implements Serializable {
    //题序
    public int order;
    //选项状态
    public OptionStatus status;
    //判断题选项状态
    public OptionJudgeStatus judgeStatus;
    //选项内容
    public String answerContent;
    //能否看选项答案
    public boolean canSeeAnswer = true;

    /**
     * 键值对选项
     */
    public TestOptionBean(int order, OptionStatus status, String answerContent) {
        // judgeStatus stays null for options built this way.
        this.order = order;
        this.status = status;
        this.answerContent = answerContent;
    }

    /**
     * 判断选项
     */
    public TestOptionBean(int order, OptionJudgeStatus judgeStatus, String answerContent) {
        // status stays null here, and toString prints it as status=null.
        this.order = order;
        this.judgeStatus = judgeStatus;
        this.answerContent = answerContent;
    }

    /**
     * Leaves out judgeStatus and canSeeAnswer, so the output of a true/false option shows nothing
     * of its state.
     */
    @Override
    public String toString() {

        return "TestOptionBean{" +
                "order=" + order +
                ", status=" + status +
                ", answerContent='" + answerContent + '\'' +
                '}';
    }

    public enum OptionJudgeStatus {
        //未选中，未提交，不展示
        NOT_JUDGE_NOT_SUBMIT(0),
        //选中T，未提交，不展示
        JUDGE_T_NOT_SUBMIT(1),
        //选中F，未提交，不展示
        JUDGE_F_NOT_SUBMIT(2),
        //选中T，提交，展示  正确
        JUDGE_T_SUBMIT_T_IS_TRUE(3),
        //选中F，提交，展示  正确
        JUDGE_F_SUBMIT_T_IS_TRUE(4),
        //选中T，提交，展示  错误
        JUDGE_T_SUBMIT_F_IS_TRUE(5),
        //选中F，提交，展示  错误
        JUDGE_F_SUBMIT_F_IS_TRUE(6),
        //未作答，提交，展示  正确
        NOT_JUDGE_SUBMIT(7);

        /**
         * Equals ordinal() for every constant, 0 to 7; code that stores or compares the number
         * should read this field so reordering the constants does not change stored values.
         */
        public final int status;

        OptionJudgeStatus(int status) {
            this.status = status;
        }
    }

    public enum OptionStatus {
        //未选中，未提交，不展示
        NOT_SELECT_NOT_SUBMIT(0),
        //选中，未提交，不展示
        SELECT_NOT_SUBMIT(1),
        //选中，提交，展示  正确
        SELECT_TRUE(2),
        //选中，提交，展示  错误
        SELECT_FALSE(3),
        //未选中，提交，展示 （正确选项）
        NOT_SELECT_SUBMIT(4);

        /**
         * Also equals ordinal(), 0 to 4, for each constant.
         */
        public final int status;

        OptionStatus(int status) {
            this.status = status;
        }
    }
}

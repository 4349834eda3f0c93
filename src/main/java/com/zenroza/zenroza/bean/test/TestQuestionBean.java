/*
 * Represents one question in a test: Gson fills it from the server's keys, and local fields then
 * hold the option layout, the current answer (answerItem) and the previous round's answer. A
 * grouped question carries its sub-questions as GroupQuestionInfo.SubItem lists, and is_group also
 * serves as the list item type through getItemType. For type 5 questions initScoreRulesMap expands
 * the score_json rules into an option-to-score map, the same way GroupQuestionInfo.SubItem does.
 */
package com.zenroza.zenroza.bean.test;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 题目
 */
public class TestQuestionBean implements Serializable, MultiItemEntity {
    //题序
    public int index;
    //题目id
    @SerializedName("id")
    public int id;
    //问题内容
    @SerializedName("problem")
    public String problem;
    //上级分类
    @SerializedName("f_cate_id")
    public int fCateId;
    //下级分类
    @SerializedName("s_cate_id")
    public int sCateId;
    //分类id
    @SerializedName("cate_id")
    public int cateId;
    //图片
    @SerializedName("image")
    public String image;
    //问题类型
    @SerializedName("type")
    public int type;
    //选项
    @SerializedName("answer")
    public Object answerList;
    //选项分值规则
    @SerializedName("score_json")
    public List<ScoreRule> scoreRules;
    //分数
    @SerializedName("score")
    public int score;
    //正确结果
    @SerializedName("right_answer")
    public String rightAnswer;
    //正确结果（图片）
    @SerializedName("right_answer_image")
    public String rightAnswerImage;
    //是否收藏
    @SerializedName("collect_status")
    public int collectStatus = 0;
    @SerializedName("question_id")
    public int questionId;
    /**
     * Has no SerializedName, so Gson maps it to the key explain.
     */
    public String explain;
    //是否是分组题，同时作为列表项类型
    @SerializedName("is_group")
    public int isGroup;
    //选项布局
    public List<TestOptionBean> testOptions;
    //答题结果
    public TestResultBean answerItem;
    //上一轮答案
    public String myAnswer = "";
    //分组题信息
    @SerializedName("strong_list")
    public List<GroupQuestionInfo.SubItem> list = new ArrayList<>();
    /**
     * Stays 1 when the key is missing, because Gson builds the bean through its implicit no-arg
     * constructor and keeps initializer values; the two sub-item lists likewise stay empty lists.
     */
    @SerializedName("strong_count")
    public int strongCount = 1;
    @SerializedName("s_list")
    public List<GroupQuestionInfo.SubItem> subItems = new ArrayList<>();
    //选项分值集合
    public HashMap<Integer, Double> scoreRulesMap = new HashMap<>();
    public int types;
    /**
     * 一对一题目位移
     */
    public int onToOneIndex;

    /**
     * Only type 5 is expanded; each comma-separated option maps to its rule's score, a later rule
     * overwrites an earlier one, and padded numbers such as " 2" make parseInt throw.
     */
    public void initScoreRulesMap() {
        if (type != 5) return;
        if (scoreRules != null) {
            for (ScoreRule r:scoreRules) {
                String[] options = r.option.split(",");
                for (int i = 0; i < options.length; i++) {
                    int option = Integer.parseInt(options[i]);
                    scoreRulesMap.put(option, r.score);
                }
            }
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        TestQuestionBean that = (TestQuestionBean) obj;

        // Covers questionId, collectStatus, types, index and the content fields, but not
        // answerItem, myAnswer, testOptions or either sub-item list. Because index is included,
        // the same question at two positions is unequal; Objects.equals on the int fields boxes
        // them and compares values.
        return questionId == that.questionId && collectStatus == that.collectStatus && types == that.types && index== that.index && Objects.equals(id, that.id) && Objects.equals(problem, that.problem) && Objects.equals(cateId, that.cateId) && Objects.equals(answerList, that.answerList) && Objects.equals(image, that.image) && Objects.equals(type, that.type) && Objects.equals(rightAnswer, that.rightAnswer);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields equals compares, so changing collectStatus or index on a
        // bean held in a hash-based collection breaks lookups.
        return Objects.hash(id, questionId, problem, cateId, answerList, image, type, rightAnswer, collectStatus, types, index);
    }

    @Override
    public int getItemType() {
        // BaseRecyclerViewAdapterHelper's MultiItemEntity uses this value as the view type, so
        // each is_group value selects a layout.
        return isGroup;
    }
}

/*
 * Models the sub-questions of a grouped question: Gson fills a list of SubItem entries and a count
 * from the list and count keys, while each SubItem's fields without a SerializedName hold local
 * answering state. For type 5 sub-items, initScoreRulesMap turns the score_json rules into a map
 * from option number to score. equals and hashCode compare a SubItem by its identity, content and
 * answer fields. groupInfo is a smaller record with only id, answer and type.
 */
package com.zenroza.zenroza.bean.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 分组题小题信息
 */
public class GroupQuestionInfo implements Serializable {
    //小题信息集合
    @SerializedName("list")
    public List<SubItem> subList;
    //子题数
    @SerializedName("count")
    public int count;

    public static class SubItem implements Serializable {
        //id
        @SerializedName("id")
        public int id;
        //问题内容
        @SerializedName("problem")
        public String problem;
        //题型
        @SerializedName("type")
        public int type;
        //图片
        @SerializedName("image")
        public String image;
        //选项集合
        @SerializedName("answer")
        public Object answer;
        //选项分值规则
        @SerializedName("score_json")
        public List<ScoreRule> scoreRules;
        //分数
        @SerializedName("score")
        public double score;
        //正确结果
        @SerializedName("right_answer")
        public String rightAnswer;
        //正确选项（图片）
        @SerializedName("right_answer_image")
        public String rightAnswerImage;
        //选中的选项
        @SerializedName("select_answer")
        public String selectAnswer;
        //分类id
        @SerializedName("cate_id")
        public int cateId;
        //是否收藏
        @SerializedName("is_select")
        public int isSelect;
        //答案解析结果
        @SerializedName("result")
        public int result;
        //选项布局
        public List<TestOptionBean> testOptions;
        //选中的结果
        public String selectedAnswer;
        //答题结果
        public String myAnswer = "";
        //选项分值集合
        public HashMap<Integer, Double> scoreRulesMap = new HashMap<>();
        //小题位移
        public int index;

        /**
         * Expands each rule's comma-separated option list into one map entry per option, so a rule
         * with option "1,3" and score 2.0 gives entries 1→2.0 and 3→2.0. When two rules name the
         * same option, the later rule's score wins, and calling it again only puts the same
         * entries back. Text is not trimmed, so "1, 3" makes parseInt throw NumberFormatException
         * on " 3".
         */
        public void initScoreRulesMap() {
            // For any type other than 5 the map is left as it is.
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

            SubItem subItem = (SubItem) obj;
            // Leaves out scoreRules, score, scoreRulesMap and index, so two sub-items that differ
            // only in score or position are equal. testOptions is compared with List.equals, and
            // TestOptionBean does not override equals, so two option lists match only when they
            // hold the very same option objects.
            return id == subItem.id && cateId == subItem.cateId && type == subItem.type && result == subItem.result && isSelect == subItem.isSelect && Objects.equals(problem, subItem.problem) && Objects.equals(answer, subItem.answer) && Objects.equals(image, subItem.image) && Objects.equals(rightAnswer, subItem.rightAnswer) && Objects.equals(rightAnswerImage, subItem.rightAnswerImage) && Objects.equals(selectAnswer, subItem.selectAnswer) && Objects.equals(selectedAnswer, subItem.selectedAnswer) && Objects.equals(testOptions, subItem.testOptions) && Objects.equals(myAnswer, subItem.myAnswer);
        }

        @Override
        public int hashCode() {
            // Hashes the same fourteen fields equals compares, so equal items hash alike. Changing
            // any of them, such as myAnswer, while the item sits in a HashSet or is a HashMap key
            // breaks lookups.
            return Objects.hash(id, problem, cateId, answer, image, rightAnswer, rightAnswerImage, type, result, selectAnswer, isSelect, selectedAnswer, testOptions, myAnswer);
        }
    }


    /**
     * Uses the same id, answer and type keys as SubItem, and answer is likewise untyped.
     */
    public static class groupInfo implements Serializable {
        //id
        @SerializedName("id")
        public int id;
        //答案
        @SerializedName("answer")
        public Object answer;
        //题目类型
        @SerializedName("type")
        public int type;
    }
}

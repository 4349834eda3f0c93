package com.zenroza.zenroza.bean.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 补丁记录点击后的题目内容
 */
public class TestQuestionResultBean implements Serializable {
    //题目id
    @SerializedName("id")
    public int id;
    //问题内容
    @SerializedName("problem")
    public String problem;
    //图片
    @SerializedName("image")
    public String image;
    //问题类型
    @SerializedName("type")
    public int type;
    //选项
    @SerializedName("answer")
    public Object answerList;
    //正确结果
    @SerializedName("right_answer")
    public String rightAnswer;
    //正确结果（图片）
    @SerializedName("right_answer_image")
    public String rightAnswerImage;
    //是否收藏
    @SerializedName("is_select")
    public int isSelect;
    //答案解析结果
    @SerializedName("result")
    public int result;
    //是否是分组题
    @SerializedName("is_group")
    public int isGroup;
    //分组题的小题
    @SerializedName("group_info")
    public List<GroupQuestionInfo.SubItem> subList;
    //分组题选中的结果
    @SerializedName("select_answer")
    public String selectAnswer;
    //选项布局
    public List<TestOptionBean> testOptions;
    //题号
    public int index;
}

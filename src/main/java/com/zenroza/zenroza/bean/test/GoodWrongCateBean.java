/*
 * Holds one top-level category of the question bank's wrong-answer breakdown as Gson reads it from
 * f_cate_id, f_cate_name and list, with each nested subcategory carrying its own wrong-answer
 * count.
 */
package com.zenroza.zenroza.bean.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 好题库的错题解析
 */
public class GoodWrongCateBean implements Serializable {
    /**
     * Has no SerializedName, so Gson reads and writes it under the key isSelect; it starts false
     * when the bean is built through its no-arg constructor.
     */
    public boolean isSelect = false;
    //大分类id
    @SerializedName("f_cate_id")
    public int fCateId;
    //大分类名
    @SerializedName("f_cate_name")
    public String fCateName;
    //小分类
    @SerializedName("list")
    public List<SubCate> subCateList;


    /**
     * Carries its own f_cate_id key, so a subcategory taken out of its list still names its
     * top-level category.
     */
    public static class SubCate implements Serializable {
        //小分类id
        @SerializedName("s_cate_id")
        public int sCateId;
        //小分类名
        @SerializedName("s_cate_name")
        public String sCateName;
        //错题数量
        @SerializedName("count")
        public int count;
        //大分类id
        @SerializedName("f_cate_id")
        public int fCateId;
    }

}

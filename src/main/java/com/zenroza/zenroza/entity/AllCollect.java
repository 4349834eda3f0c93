/*
 * Gson fills one collected item of the collection list into public fields, using SerializedName
 * wherever the JSON key differs from the field name. The multi-item adapter of the same library
 * reads getItemType to pick the row. The counters and texts cover several kinds of item, so any
 * one kind leaves many of them at their defaults.
 */
package com.zenroza.zenroza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.zenroza.zenroza.bean.dynamic.FileInfoItem;

import java.util.List;

/**
 * One collected item of any kind; itemType picks its row layout. isEnableEdit and isSelect are
 * local list state.
 */
public class AllCollect implements MultiItemEntity {
    /**
     * Filled from the JSON key "type" and returned by getItemType, so the server's code is also
     * the row layout key.
     */
    @SerializedName("type")
    public int itemType;
    public int id;
    /**
     * Declared as Object, so Gson fills each element with its own generic types (maps, numbers,
     * strings), not a bean.
     */
    @SerializedName("apply_info")
    public List<Object> applyInfo;
    @SerializedName("file_info")
    public List<FileInfoItem> fileInfo;
    public String title;
    @SerializedName("cate_name")
    public String cateName;
    @SerializedName("cate_id")
    public int cateId;
    @SerializedName("apply_size")
    public int applySize;
    @SerializedName("collect_num")
    public int collectNum;
    @SerializedName("comment_num")
    public int commentNum;
    @SerializedName("collection_num")
    public int collectionNum;
    @SerializedName("share_num")
    public int shareNum;
    @SerializedName("reply_num")
    public int replyNum;
    @SerializedName("like_num")
    public int likeNum;
    @SerializedName("alike_num")
    public int alikeNum;
    @SerializedName("answer_id")
    public int answerId;
    public String image;
    public String price;
    public String remark;
    @SerializedName("sign_time")
    public String signTime;
    @SerializedName("total_section")
    public int totalSection;
    @SerializedName("total_time")
    public int totalTime;
    @SerializedName("attention_status")
    public int attentionStatus;
    @SerializedName("course_apply_info")
    public String courseApplyInfo;
    public boolean isEnableEdit;
    public boolean isSelect;

    @Override
    public int getItemType() {
        return itemType;
    }
}

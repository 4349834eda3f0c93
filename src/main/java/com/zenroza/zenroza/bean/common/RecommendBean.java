/*
 * Holds one recommended entry parsed by Gson from snake_case JSON keys, and adds a view type so a
 * multi-type list adapter can choose its row layout.
 */
package com.zenroza.zenroza.bean.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RecommendBean implements MultiItemEntity {

    /**
     * Possible values for itemType; they are plain constants and nothing in this class sets
     * itemType from them or from the JSON type field.
     */
    public static final int QUESTION = 2;
    public static final int COURSE = 3;

    public static final int NOTE = 4;

    public static final int DOCS = 5;

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    @SerializedName("id")
    public int id;

    @SerializedName("thumb_image")
    public String thumbImage;

    @SerializedName("title")
    public String title;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("apply_info")
    public String applyInfo;

    @SerializedName("images")
    public String images;

    @SerializedName("like_num")
    public int likeNum;

    @SerializedName("collect_num")
    public int collectNum;

    @SerializedName("comment_num")
    public int commentNum;

    @SerializedName("reply_num")
    public int replyNum;

    @SerializedName("type")
    public int type;
}

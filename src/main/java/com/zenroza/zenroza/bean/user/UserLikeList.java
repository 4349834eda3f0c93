/*
 * Gson model for a list of liked content: per-type totals in Count, plus a list of UserLikeItem
 * rows that a multi-type adapter can render. Each row mixes server fields with two local UI flags
 * and an itemType the adapter reads to pick a layout. itemType is separate from the server's type
 * field, and nothing here copies one into the other. isSameAs compares two rows field by field and
 * reports whether anything it checks differs.
 */
package com.zenroza.zenroza.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.zenroza.zenroza.bean.dynamic.FileInfoItem;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserLikeList implements Serializable {
    @SerializedName("count")
    public Count count;
    /**
     * Gson leaves this null when the JSON has no list key, so readers must check it before
     * iterating.
     */
    @SerializedName("list")
    public List<UserLikeItem> list;


    /**
     * Totals per content kind; each stays 0 when its key is absent.
     */
    public static class Count implements Serializable {
        // 视频数
        @SerializedName("video")
        public int video;
        // 问答数
        @SerializedName("answer")
        public int answer;
        // 笔记
        @SerializedName("note")
        public int note;
        // 资料数
        @SerializedName("data")
        public int data;
    }

    public static class  UserLikeItem implements MultiItemEntity, Serializable {
        /**
         * Codes used in the type field; 3 is not defined, so a row with type 3 matches none of
         * them.
         */
        public static final int VIDEO = 1;  //视频
        public static final int QUESTION = 2;  // 问答
        public static final int NOTE = 4;   // 笔记
        public static final int DATA = 5;   // 资料

        /**
         * Client-side selection and edit-mode flags with no serialized name; isSameAs compares
         * both, so toggling either makes an otherwise unchanged row count as different.
         */
        public boolean isSelect = false;
        public boolean isEnableEdit = false;

        /**
         * Layout key that getItemType returns as-is; it defaults to 0 and is not derived from
         * type.
         */
        public int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        /** 回答点赞数 */
        @SerializedName("alike_num")
        public int alikeNum;

        /** Id */
        @SerializedName("id")
        public int id;

        /** 最佳回答Id */
        @SerializedName("question_id")
        public int questionId;

        /** 分类Id */
        @SerializedName("cate_id")
        public int cateId;

        /** 类型 1=视频,2=问答,4=笔记,5=资料 */
        @SerializedName("type")
        public int type;

        /** 用户Id */
        @SerializedName("user_id")
        public int userId;

        /** 头像 */
        @SerializedName("head_img")
        public String headImg;

        /** 用户昵称 */
        @SerializedName("user_name")
        public String userName;

        /** 用户标签 */
        @SerializedName("user_label")
        public String userLabel;

        /** 文件信息列表 */
        @SerializedName("file_info")
        public List<FileInfoItem> fileInfo;

        /** 文件分类 */
        @SerializedName("cate_nam")
        public String cateName;

        /** 报名信息 */
        @SerializedName("apply_info")
        public List<Object> applyInfo;

        /** 关注状态([0=>不关注，1=>已关注相互，2=>他已关注我，3=>我已关注他，4=>主动关注，5=>被关注]) */
        @SerializedName("attention_status")
        public int attentionStatus;

        /** 图片列表 */
        @SerializedName("images")
        public String images;


        /** user_type 用户身份(0=>普通用户, 2=>圈子管理员) */
        @SerializedName("user_type")
        public int userType;

        // 是否是活动 1 是 ，2 不是 -3 是互动帖子
        @SerializedName("is_activity")
        public int isActivity;

        // 价格
        @SerializedName("price")
        public String price;

        // 备注
        @SerializedName("remark")
        public String remark;

        // 标题
        @SerializedName("title")
        public String title;

        // 缩略图
        @SerializedName("thumb_image")
        public String thumbImage;

        // 单个图片
        @SerializedName("image")
        public String image;

        // 点赞数
        @SerializedName("like_num")
        public int likeNum;

        // 收藏数
        @SerializedName("collect_num")
        public int collectNum;

        // 收藏数
        @SerializedName("collection_num")
        public int collectionNum;

        // 评论数
        @SerializedName("comment_num")
        public int commentNum;

        // 回复数
        @SerializedName("reply_num")
        public int replyNum;

        // 分享数
        @SerializedName("share_num")
        public int shareNum;

        /**
         * Returns true only when newItem passes three checks in order: the first two applyInfo
         * entries, the fileInfo lists element by element, then a fixed set of number and string
         * fields. questionId, likeNum and itemType are never compared, so rows that differ only in
         * those count as the same.
         */
        public boolean isSameAs(UserLikeItem newItem) {
            // A null argument is never the same.
            if (null == newItem) return false;
            List<Object> newApplyInfo = newItem.applyInfo;

            //判断要报名情况
            boolean b1 = this.applyInfo == null && newApplyInfo == null;
            // When both lists exist, each must have at least two entries, with equal entries at 0
            // and 1; later entries are ignored. Example: [a,b,c] and [a,b,d] pass, while two empty
            // lists fail.
            boolean b1_1 = this.applyInfo != null && newApplyInfo != null &&
                    this.applyInfo.size() >= 2 && newApplyInfo.size() >= 2 &&
                    Objects.equals(this.applyInfo.get(0), newApplyInfo.get(0)) &&
                    Objects.equals(this.applyInfo.get(1), newApplyInfo.get(1));


            // Fails when applyInfo is null on one side only, or when both are present but fail the
            // two-entry check.
            if (!b1 && !b1_1) {
                return false;
            }

            //判断图片
            List<FileInfoItem> newFileInfo = newItem.fileInfo;
            // b2 is false when exactly one side has fileInfo, which leads to the final else and a
            // false result.
            boolean b2 = (this.fileInfo == null && newFileInfo == null) || (this.fileInfo != null && newFileInfo != null);

            if (b2) {
                // Given b2, this branch runs only when both lists are non-null; two null lists
                // skip straight to the field checks.
                if (this.fileInfo != null || newFileInfo != null) {
                    if (this.fileInfo == null || newFileInfo == null || this.fileInfo.size() != newFileInfo.size()) {
                        return false;
                    } else {
                        // Compares by position, so the same files in a different order make the
                        // rows differ; FileInfoItem.isSameAs judges each pair.
                        for (int i = 0; i < this.fileInfo.size(); i++) {
                            FileInfoItem item = this.fileInfo.get(i);
                            FileInfoItem newFileInfoItem = newFileInfo.get(i);
                            if (!item.isSameAs(newFileInfoItem)) {
                                return false;
                            }
                        }
                    }
                }

                // Numbers use != and strings use Objects.equals, so two null strings are equal but
                // null and "" are not.
                if (newItem.id != this.id ||
                        newItem.userId != this.userId ||
                        newItem.isSelect != this.isSelect ||
                        newItem.isEnableEdit != this.isEnableEdit ||
                        newItem.type != this.type ||
                        newItem.alikeNum != this.alikeNum ||
                        newItem.attentionStatus != this.attentionStatus ||
                        newItem.cateId != this.cateId ||
                        newItem.collectionNum != this.collectionNum ||
                        newItem.collectNum != this.collectNum ||
                        newItem.commentNum != this.commentNum ||
                        newItem.replyNum != this.replyNum ||
                        newItem.shareNum != this.shareNum ||
                        newItem.userType != this.userType ||
                        newItem.isActivity != this.isActivity ||
                        !Objects.equals(newItem.cateName, this.cateName) ||
                        !Objects.equals(newItem.headImg, this.headImg) ||
                        !Objects.equals(newItem.images, this.images) ||
                        !Objects.equals(newItem.image, this.image) ||
                        !Objects.equals(newItem.price, this.price) ||
                        !Objects.equals(newItem.remark, this.remark) ||
                        !Objects.equals(newItem.title, this.title) ||
                        !Objects.equals(newItem.thumbImage, this.thumbImage) ||
                        !Objects.equals(newItem.userLabel, this.userLabel) ||
                        !Objects.equals(newItem.userName, this.userName)) {
                    return false;
                }
            } else {
                return false;
            }

            // Reached only when every check above passed.
            return true;
        }
    }




}

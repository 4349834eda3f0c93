/*
 * Models one page of top-level comments: firstInfo holds a single comment outside the list, list
 * holds the page, and each comment may carry a twoList object. commentCount and count come from
 * separate keys and are not derived from each other or from list.size().
 */
package com.zenroza.zenroza.bean.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicCommentListBean {
	@SerializedName("comment_count")
	public int commentCount;
	@SerializedName("count")
	public int count;
	@SerializedName("first_info")
	public DynamicComment firstInfo;
	@SerializedName("page")
	public int page;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("list")
	public List<DynamicComment> list;

	public static class DynamicComment {
		@SerializedName("alike_answer")
		public int alikeAnswer;
		@SerializedName("attention_status")
		public int attentionStatus;
		@SerializedName("comment_num")
		public int commentNum;
		@SerializedName("content")
		public String content;
		@SerializedName("create_time")
		public long createTime;
		@SerializedName("data_id")
		public int dataId;
		@SerializedName("head_img")
		public String headImg;
		@SerializedName("id")
		public int id;
		@SerializedName("like_num")
		public int likeNum;
		@SerializedName("type")
		public int type;
		@SerializedName("user_id")
		public int userId;
		@SerializedName("user_label")
		public String userLabel;
		@SerializedName("user_name")
		public String userName;
		@SerializedName("user_type")
		public int userType;
		@SerializedName("images")
		public List<String> images;
		/**
		 * twoList is a single object, not a list, despite its key, and it is null when the key is
		 * absent, so readers must check before use.
		 */
		@SerializedName("two_list")
		public TwoList twoList;
	}

	public static class TwoList {
		@SerializedName("content")
		public String content;
		@SerializedName("id")
		public int id;
		@SerializedName("type")
		public int type;
		@SerializedName("user_id")
		public int userId;
		@SerializedName("user_name")
		public String userName;
	}
}

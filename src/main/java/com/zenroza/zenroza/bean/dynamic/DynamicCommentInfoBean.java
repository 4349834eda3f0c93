/*
 * Models one page of replies under a single comment: info is the comment itself, list holds its
 * replies, and count, page and pageSize describe paging. Gson fills each field from the key in its
 * @SerializedName. Keys missing from the response leave ints at 0 and references null, so list and
 * images can be null rather than empty.
 */
package com.zenroza.zenroza.bean.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicCommentInfoBean {
	@SerializedName("count")
	public int count;
	@SerializedName("info")
	public Info info;
	@SerializedName("page")
	public int page;
	/**
	 * The key is camelCase pageSize, unlike the snake_case keys around it, so the field can be
	 * renamed but the annotation string must stay as written.
	 */
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("list")
	public List<DynamicCommentReply> list;

	public static class Info {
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
		/**
		 * Info reads the one_ prefixed keys for these two flags while DynamicCommentReply reads
		 * the two_ prefixed ones, so copying values between the two levels needs the names matched
		 * by hand.
		 */
		@SerializedName("one_alike_answer")
		public int oneAlikeAnswer;
		@SerializedName("one_attention_status")
		public int oneAttentionStatus;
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
	}

	public static class DynamicCommentReply {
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
		@SerializedName("reply_pid")
		public int replyPid;
		@SerializedName("reply_user_id")
		public int replyUserId;
		@SerializedName("reply_user_name")
		public String replyUserName;
		@SerializedName("two_alike_answer")
		public int twoAlikeAnswer;
		@SerializedName("two_attention_status")
		public int twoAttentionStatus;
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
	}
}

/*
 * One page of messages: count, page and pageSize describe paging and list holds the entries, each
 * parsed by Gson from snake_case keys. Missing keys leave ints at 0, so a commentId of 0 cannot
 * tell an absent key from a real zero.
 */
package com.zenroza.zenroza.bean.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TypeMessageBean {
	@SerializedName("count")
	public int count;
	@SerializedName("page")
	public int page;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("list")
	public List<MessageBean> list;

	public static class MessageBean {
		@SerializedName("content")
		public String content;
		@SerializedName("course_type")
		public int courseType;
		@SerializedName("create_time")
		public long createTime;
		@SerializedName("id")
		public int id;
		@SerializedName("source")
		public int source;
		@SerializedName("source_id")
		public int sourceId;
		@SerializedName("status")
		public int status;
		@SerializedName("to_user_id")
		public int toUserId;
		@SerializedName("title")
		public String title;
		@SerializedName("type")
		public int type;
		@SerializedName("comment_id")
		public int commentId;
	}
}

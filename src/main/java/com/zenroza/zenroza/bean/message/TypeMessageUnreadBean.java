/*
 * Unread counts per message category, parsed by Gson.
 */
package com.zenroza.zenroza.bean.message;

import com.google.gson.annotations.SerializedName;

public class TypeMessageUnreadBean {
	@SerializedName("answer")
	public int answer;
	/**
	 * The JSON key class is a Java keyword, so it is mapped to classNum.
	 */
	@SerializedName("class")
	public int classNum;
	@SerializedName("comment")
	public int comment;
	@SerializedName("like")
	public int like;
	@SerializedName("system")
	public int system;
	@SerializedName("new_class")
	public String newClassInfo;
}

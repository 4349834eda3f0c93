/*
 * Holds two user summaries from the keys friend_info and my_info plus an attention_status int.
 * FriendInfo and MyInfo read the same three keys but are separate types, so one cannot be assigned
 * to the other.
 */
package com.zenroza.zenroza.bean.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MsgDetailUserInfo implements Serializable {
	@SerializedName("friend_info")
	public FriendInfo friendInfo;
	@SerializedName("my_info")
	public MyInfo myInfo;
	@SerializedName("attention_status")
	public int attentionStatus;

	public static class FriendInfo implements Serializable {
		@SerializedName("head_img")
		public String headImg;
		@SerializedName("id")
		public int id;
		@SerializedName("user_name")
		public String userName;
	}

	public static class MyInfo implements Serializable {
		@SerializedName("head_img")
		public String headImg;
		@SerializedName("id")
		public int id;
		@SerializedName("user_name")
		public String userName;
	}
}

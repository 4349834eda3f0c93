/*
 * Gson-parsed user summary; the field username is read from the snake_case key user_name.
 */
package com.zenroza.zenroza.bean.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 用户基本信息
public class MsgUserInfo implements Serializable {
	@SerializedName("id")
	public int id;
	@SerializedName("user_name")
	public String username;
	@SerializedName("head_img")
	public String headImg;
}

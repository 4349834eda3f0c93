/*
 * A user entry combining server fields with a local selection flag. Gson fills the annotated
 * private fields; attentionStatus has a setter so it can change after parsing, and isSelect is
 * client state that starts false.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

public class FriendTeacherBean {

	@SerializedName("id")
	private int id;
	@SerializedName("head_img")
	private String headImg;
	@SerializedName("user_name")
	private String userName;
	@SerializedName("level_name")
	private String levelName;
	@SerializedName("user_level")
	private int userLevel;
	@SerializedName("user_type")
	private int userType;
	@SerializedName("user_id")
	private int userId;
	@SerializedName("user_label")
	private String userLabel;
	@SerializedName("attention_status")
	private int attentionStatus;
	/**
	 * Reached through setSelect and isSelect(); the field is not transient, so Gson would read or
	 * write it under the key isSelect.
	 */
	private boolean isSelect = false;

	public int getAttentionStatus() {
		return attentionStatus;
	}

	public void setAttentionStatus(int attentionStatus) {
		this.attentionStatus = attentionStatus;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public boolean isSelect() {
		return isSelect;
	}
	
	public int getUserType() {
		return userType;
	}
	
	public String getLevelName(){
		return levelName;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getHeadImg() {
		return headImg;
	}
	
	public String getUserLabel() {
		return userLabel;
	}
	
	public int getUserLevel() {
		return userLevel;
	}
	
	/**
	 * id and userId come from the separate keys id and user_id and are returned independently of
	 * each other.
	 */
	public int getId() {
		return id;
	}
	
	public int getUserId() {
		return userId;
	}
}

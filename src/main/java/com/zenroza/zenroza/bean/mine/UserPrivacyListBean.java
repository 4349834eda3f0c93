/*
 * Holds ten int privacy switches parsed by Gson from is_select_my_* keys, each with a getter and a
 * setter, so the bean can be edited after parsing. UserHomePageBean.Privacy reads the same keys
 * but offers only getters.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

public class UserPrivacyListBean {

	/**
	 * Every switch is 0 when its key is missing, because Gson leaves unset int fields at their
	 * Java default.
	 */
	@SerializedName("is_select_my_attention")
	private int isSelectMyAttention;
	@SerializedName("is_select_my_like")
	private int isSelectMyLike;
	@SerializedName("is_select_my_collection")
	private int isSelectMyCollection;
	@SerializedName("is_select_my_fans")
	private int isSelectMyFans;
	@SerializedName("is_select_my_introduction")
	private int isSelectMyIntroduction;
	@SerializedName("is_select_my_initiate")
	private int isSelectMyInitiate;
	@SerializedName("is_select_my_question")
	private int isSelectMyQuestion;
	@SerializedName("is_select_my_works")
	private int isSelectMyWorks;
	@SerializedName("is_select_my_level")
	private int isSelectMyLevel;
	@SerializedName("is_select_my_friend")
	private int isSelectMyFriend;
	
	/**
	 * The getters follow a different order from the field declarations, so match them by name, not
	 * by position.
	 */
	public int getIsSelectMyAttention() {
		return isSelectMyAttention;
	}
	
	public int getIsSelectMyIntroduction() {
		return isSelectMyIntroduction;
	}
	
	public int getIsSelectMyCollection() {
		return isSelectMyCollection;
	}
	
	public int getIsSelectMyFans() {
		return isSelectMyFans;
	}
	
	public int getIsSelectMyFriend() {
		return isSelectMyFriend;
	}
	
	public int getIsSelectMyInitiate() {
		return isSelectMyInitiate;
	}
	
	public int getIsSelectMyQuestion() {
		return isSelectMyQuestion;
	}
	
	public int getIsSelectMyWorks() {
		return isSelectMyWorks;
	}
	
	public int getIsSelectMyLevel() {
		return isSelectMyLevel;
	}
	
	public int getIsSelectMyLike() {
		return isSelectMyLike;
	}
	
	/**
	 * The setters store any int without a range check. When Gson serializes this bean, it writes
	 * each field back under its is_select_my_* key.
	 */
	public void setIsSelectMyAttention(int isSelectMyAttention) {
		this.isSelectMyAttention = isSelectMyAttention;
	}
	public void setIsSelectMyIntroduction(int isSelectMyIntroduction) {
		this.isSelectMyIntroduction = isSelectMyIntroduction;
	}
	public void setIsSelectMyCollection(int isSelectMyCollection) {
		this.isSelectMyCollection = isSelectMyCollection;
	}
	public void setIsSelectMyFans(int isSelectMyFans) {
		this.isSelectMyFans = isSelectMyFans;
	}
	public void setIsSelectMyFriend(int isSelectMyFriend) {
		this.isSelectMyFriend = isSelectMyFriend;
	}
	public void setIsSelectMyInitiate(int isSelectMyInitiate) {
		this.isSelectMyInitiate = isSelectMyInitiate;
	}
	public void setIsSelectMyQuestion(int isSelectMyQuestion) {
		this.isSelectMyQuestion = isSelectMyQuestion;
	}
	public void setIsSelectMyWorks(int isSelectMyWorks) {
		this.isSelectMyWorks = isSelectMyWorks;
	}
	public void setIsSelectMyLevel(int isSelectMyLevel) {
		this.isSelectMyLevel = isSelectMyLevel;
	}
	public void setIsSelectMyLike(int isSelectMyLike) {
		this.isSelectMyLike = isSelectMyLike;
	}
}

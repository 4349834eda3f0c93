/*
 * Read-only profile for a user's home page parsed by Gson, with counts, identity fields, intro
 * images and a nested Privacy block of ten int switches. Only userLabel has a setter, so it is the
 * one field callers can replace after parsing. Privacy reads the same ten keys as
 * UserPrivacyListBean but offers only getters, and nothing here converts one into the other.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserHomePageBean {

	@SerializedName("attention_status")
	private int attentionStatus;
	@SerializedName("attention_num")
	private int attentionNum;
	@SerializedName("head_img")
	private String headImg;
	@SerializedName("user_name")
	private String userName;
	@SerializedName("privacy")
	private Privacy privacy;
	/**
	 * Null when the key is absent, and getIntroductionImg hands back this same list rather than a
	 * copy.
	 */
	@SerializedName("introduction_img")
	private List<String> introductionImg;
	@SerializedName("fans_num")
	private int fansNum;
	/**
	 * The JSON key is sex while the field and getter are named gender; renaming the field keeps
	 * parsing intact as long as the annotation stays.
	 */
	@SerializedName("sex")
	private int gender;
	@SerializedName("level_name")
	private String levelName;
	/**
	 * The birth year arrives as a String, so comparing it or computing an age needs parsing first
	 * and must handle a null or non-numeric value.
	 */
	@SerializedName("birth_year")
	private String birthYear;
	@SerializedName("user_type")
	private int userType;
	@SerializedName("province")
	private String province;
	@SerializedName("friend_num")
	private int friendNum;
	@SerializedName("id")
	private int id;
	@SerializedName("user_level")
	private int userLevel;
	@SerializedName("user_label")
	private String userLabel;
	@SerializedName("introduction")
	private String introduction;

	public int getAttentionStatus() {
		return attentionStatus;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getHeadImg() {
		return headImg;
	}
	
	public int getGender() {
		return gender;
	}
	
	public int getAttentionNum() {
		return attentionNum;
	}
	
	public Privacy getPrivacy() {
		return privacy;
	}
	
	public int getFansNum() {
		return fansNum;
	}
	
	public List<String> getIntroductionImg() {
		return introductionImg;
	}
	
	public String getBirthYear() {
		return birthYear;
	}
	
	public int getUserType() {
		return userType;
	}
	
	public String getLevelName() {
		return levelName;
	}
	
	public String getProvince() {
		return province;
	}
	
	public int getFriendNum() {
		return friendNum;
	}
	
	public int getUserLevel() {
		return userLevel;
	}
	
	public int getId() {
		return id;
	}
	
	public String getIntroduction() {
		return introduction;
	}

	public void setUserLabel(String userLabel) {
		this.userLabel = userLabel;
	}

	public String getUserLabel() {
		return userLabel;
	}
	
	/**
	 * Each switch is an int, not a boolean, and Gson leaves a missing key at 0, so a missing flag
	 * and an explicit 0 look the same.
	 */
	public static class Privacy {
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
	}
}

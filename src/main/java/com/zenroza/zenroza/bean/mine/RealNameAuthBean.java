/*
 * Read-only record of a real-name verification parsed by Gson, holding three image references, an
 * id_card string, an int status and a reason string. All fields are private with getters only.
 * idCard is a String, so its characters, including any leading zero, are kept exactly as sent.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

public class RealNameAuthBean {

	@SerializedName("hand_image")
	private String handImage;
	@SerializedName("reason")
	private String reason;
	@SerializedName("user_id")
	private int userId;
	@SerializedName("user_name")
	private String userName;
	@SerializedName("id_card")
	private String idCard;
	@SerializedName("id")
	private int id;
	@SerializedName("reverse_image")
	private String reverseImage;
	@SerializedName("front_image")
	private String frontImage;
	@SerializedName("status")
	private int status;
	
	public String getHandImage() {
		return handImage;
	}
	
	public String getReason() {
		return reason;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getIdCard() {
		return idCard;
	}
	
	public int getId() {
		return id;
	}
	
	public String getReverseImage() {
		return reverseImage;
	}
	
	public String getFrontImage() {
		return frontImage;
	}
	
	public int getStatus() {
		return status;
	}
}

/*
 * Read-only contact details parsed by Gson. Every field is a String, including phone and qq, so
 * leading zeros or plus signs survive parsing, and each getter returns null when its key is
 * absent.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

public class ContactInfoBean {

	@SerializedName("image")
	private String image;
	@SerializedName("phone")
	private String phone;
	@SerializedName("wx")
	private String wx;
	@SerializedName("work_time")
	private String workTime;
	@SerializedName("email")
	private String email;
	@SerializedName("qq")
	private String qq;
	
	public String getImage() {
		return image;
	}
	
	public String getWx() {
		return wx;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public String getWorkTime() {
		return workTime;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getQq() {
		return qq;
	}
}

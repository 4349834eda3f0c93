/*
 * Read-only record of a qualification submission parsed by Gson, with int status and authCate,
 * string reason and code, and a thumb list of strings. getThumb returns the parsed list itself, so
 * changes a caller makes to it show in this bean, and it is null when the key is absent.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QualifyBean {

	@SerializedName("reason")
	private String reason;
	@SerializedName("code")
	private String code;
	@SerializedName("id")
	private int id;
	@SerializedName("title")
	private String title;
	@SerializedName("auth_cate")
	private int authCate;
	@SerializedName("status")
	private int status;
	@SerializedName("thumb")
	private List<String> thumb;

	public String getReason() {
		return reason;
	}

	public String getCode() {
		return code;
	}

	public List<String> getThumb() {
		return thumb;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getAuthCate() {
		return authCate;
	}

	public int getStatus() {
		return status;
	}
}

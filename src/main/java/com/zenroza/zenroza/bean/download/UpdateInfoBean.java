/*
 * Read-only update record filled by Gson from snake_case keys; there are no setters, so values
 * reach the private fields only through Gson's reflection when it parses the record.
 */
package com.zenroza.zenroza.bean.download;

import com.google.gson.annotations.SerializedName;

public class UpdateInfoBean {
	@SerializedName("download_url")
	private String downloadUrl;
	@SerializedName("id")
	private int id;
	@SerializedName("number")
	private String number;
	@SerializedName("status")
	private int status;
	@SerializedName("update_log")
	private String updateLog;
	@SerializedName("update_time")
	private int updateTime;

	public String getNumber() {
		return number;
	}

	public int getUpdateTime() {
		return updateTime;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getId() {
		return id;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public int getStatus() {
		return status;
	}
}

/*
 * A help entry parsed by Gson, with a local expand flag that starts false and changes only through
 * setExpand; createTime is held as an int.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

public class HelpBean {

	@SerializedName("create_time")
	private int createTime;
	@SerializedName("id")
	private int id;
	@SerializedName("title")
	private String title;
	@SerializedName("content")
	private String content;

	private boolean expand = false;

	public int getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}
}

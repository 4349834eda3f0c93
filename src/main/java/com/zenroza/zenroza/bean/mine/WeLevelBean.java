/*
 * One level entry parsed by Gson: a name, an upgrade_score int, and two ids read from the separate
 * keys id and levelid, which nothing here ties to each other.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

public class WeLevelBean {

	@SerializedName("upgrade_score")
	private int upgradeScore;
	@SerializedName("levelid")
	private int levelid;
	@SerializedName("name")
	private String name;
	@SerializedName("id")
	private int id;
	
	public int getUpgradeScore() {
		return upgradeScore;
	}
	
	public int getLevelid() {
		return levelid;
	}
	
	public String getName() {
		return name;
	}
	
	public int getId() {
		return id;
	}
}

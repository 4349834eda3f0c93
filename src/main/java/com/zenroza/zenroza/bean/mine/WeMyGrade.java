/*
 * Grade summary parsed by Gson. score and accuracy are Strings while answerSum is an int, so any
 * arithmetic on the first two needs parsing and a null check first.
 */
package com.zenroza.zenroza.bean.mine;

import com.google.gson.annotations.SerializedName;

public class WeMyGrade {

	@SerializedName("score")
	private String score;
	@SerializedName("id")
	private int id;
	@SerializedName("user_level")
	private int userLevel;
	@SerializedName("answer_sum")
	private int answerSum;
	@SerializedName("accuracy")
	private String accuracy;
	
	public String getScore() {
		return score;
	}
	
	public int getUserLevel() {
		return userLevel;
	}
	
	public String getAccuracy() {
		return accuracy;
	}
	
	public int getId() {
		return id;
	}
	
	public int getAnswerSum() {
		return answerSum;
	}
}

/*
 * Describes a test category as Gson parses it; id and name have no @SerializedName, so Gson
 * matches them by property name, which @Keep protects from renaming.
 */
package com.zenroza.zenroza.bean.test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestInfoCate(

  val id: Int,
  val name: String,
  @SerializedName("f_cate_id")
  val fCateId: Int,
  @SerializedName("topic_sum")
  val topicSum: Int,
  @SerializedName("topic_brush_sum")
  val topicBrushSum: Int,
  @SerializedName("reel_sum")
  val reelSum:Int,
  @SerializedName("is_competition")
  val isCompetition: Int,
  @SerializedName("is_random")
  val isRandom: Int
)

/*
 * Holds a category together with its progress counts as Gson parses them; @Keep keeps the names
 * intact under shrinking.
 */
package com.zenroza.zenroza.bean.test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestInfo(

  @SerializedName("cate")
  val cate: TestInfoCate,
  @SerializedName("now_count")
  val nowCount: Int,
  @SerializedName("finish_count")
  val finishCount: Int,
  @SerializedName("reel_sum")
  val reelSum: Int,
  @SerializedName("finish_reel_count")
  val finishReelCount: Int
)

package com.zenroza.zenroza.bean.test

import androidx.annotation.Keep

/**
 * 分类科目bean类
 */
@Keep
data class TestSubCate(
  val id: Int,
  val name: String,
  val level: Int
)

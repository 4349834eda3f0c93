package com.zenroza.zenroza.bean.common

/**
 * A level chip of CateLevelAdapter; isSelect marks the chosen one.
 */
data class CategoryBean(val name: String, var isSelect: Boolean = false)

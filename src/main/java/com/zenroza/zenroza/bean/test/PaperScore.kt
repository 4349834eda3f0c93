package com.zenroza.zenroza.bean.test

/**
 * score is held as a String, so parse it before any arithmetic.
 */
data class PaperScore(
    val id: Int,
    val score: String
)

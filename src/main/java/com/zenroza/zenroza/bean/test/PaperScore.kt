/*
 * Serializable id and score pair, where the score is kept as a String rather than a number.
 */
package com.zenroza.zenroza.bean.test

import java.io.Serializable

data class PaperScore(
    val id: Int,
    val score: String
) : Serializable

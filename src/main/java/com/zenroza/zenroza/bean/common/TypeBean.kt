package com.zenroza.zenroza.bean.common

/**
 * A tab of StudyActivity: its type code and its title.
 */
data class TypeBean(val type: Int, val name: String)

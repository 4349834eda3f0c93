package com.zenroza.zenroza.bean.mine

/**
 * A system text (agreement, rules) fetched by title; content is HTML.
 */
data class SystemInfoBean(val title: String?, val content: String?)

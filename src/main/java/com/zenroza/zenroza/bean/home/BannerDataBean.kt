package com.zenroza.zenroza.bean.home

/**
 * A home banner page; image is the picture url.
 */
data class BannerDataBean(val id: Int, val image: String?)

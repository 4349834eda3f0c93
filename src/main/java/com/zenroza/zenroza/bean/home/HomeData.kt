/*
 * Bundles nullable banners, an unread message count and non-null course categories.
 */
package com.zenroza.zenroza.bean.home

import com.zenroza.zenroza.bean.common.AllCourseCate

data class HomeData(
    val bannerDataBean: List<BannerDataBean>?,
    val unreadMessageCount: Int,
    val courseCategoryList: List<AllCourseCate>
)

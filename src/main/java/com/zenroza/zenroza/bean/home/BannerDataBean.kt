package com.zenroza.zenroza.bean.home

import com.google.gson.annotations.SerializedName

/**
 * A home banner page; image is the picture url, courseId the course it opens (0: none).
 */
data class BannerDataBean(val id: Int, val image: String?, @SerializedName("course_id") val courseId: Int = 0)

/*
 * Bundles course info, valuation, explanation strings and recommendations; every part is nullable
 * and may be absent.
 */
package com.zenroza.zenroza.bean.course

import com.zenroza.zenroza.bean.common.RecommendBean

class CourseInitBean(
    val courseInfoBean: CourseInfoBean?,
    val courseValuation: CourseValuation?,
    val explains: List<String>?,
    val recommendBeans: List<RecommendBean>?
)

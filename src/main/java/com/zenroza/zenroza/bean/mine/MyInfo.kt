/*
 * Pairs a TodayClass with a UserInfoBean, and either one may be null.
 */
package com.zenroza.zenroza.bean.mine

import com.zenroza.base.bean.UserInfoBean
import com.zenroza.zenroza.bean.course.study.TodayClass

data class MyInfo(
    val todayClass: TodayClass?,
    val userInfoBean: UserInfoBean?
)

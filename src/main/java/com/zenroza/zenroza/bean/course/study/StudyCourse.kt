/*
 * Holds one course as Gson parses it from a server JSON object. Each property is bound to the key
 * in its SerializedName annotation, so Kotlin names can be renamed freely while the key strings
 * must match the server exactly. Price, remain, plan and signTime arrive as strings, and the
 * counts, ids and flags arrive as integers.
 */
package com.zenroza.zenroza.bean.course.study

import com.google.gson.annotations.SerializedName

/**
 * Only study, plan and finishCourseCount are var, so only they can be updated in place after
 * parsing. Because no property has a default value, Gson creates the object without running this
 * constructor. A key missing from the JSON therefore leaves a non-null String property holding
 * null at runtime.
 */
data class StudyCourse(
    //课程id
    @SerializedName("id")
    val id: Int,

    //课程标题
    @SerializedName("title")
    val title: String,

    //类型
    @SerializedName("type")
    val type: Int,

    //老师id
    @SerializedName("user_id")
    val userId: Int,

    //课程分类id
    @SerializedName("cate_id")
    val cateId: Int,

    //总课程数
    @SerializedName("total_section")
    val totalSection: Int,

    //总时长
    @SerializedName("total_time")
    val totalTime: Int,

    //计划学习时长
    @SerializedName("duration")
    val duration: Int,

    //开课时间
    @SerializedName("sign_time")
    val signTime: String,

    //价格
    @SerializedName("price")
    val price: String,

    //最多允许报名量
    @SerializedName("sign_up")
    val signUp: Int,

    //开课报名最低人数
    @SerializedName("sign_down")
    val signDown: Int,

    //购买量
    @SerializedName("apply_size")
    val applySize: Int,

    //学习状态
    @SerializedName("study")
    var study: Int,

    //学习进度
    @SerializedName("plan")
    var plan: String,

    //课程分类名称
    @SerializedName("cate_nam")//后台返回字段 少了个e，Serialized字段值以服务端为准
    val cateName: String,

    //老师姓名
    @SerializedName("user_name")
    val userName: String,

    //老师图片
    @SerializedName("head_img")
    val avatar: String,

    //老师认证类型
    @SerializedName("user_type")
    val userType: Int,

    //老师标签
    @SerializedName("user_label")
    val userLabel: String,

    //是否关注
    @SerializedName("attention_status")
    val attentionStatus: Int,

    //剩余名额数
    @SerializedName("remain")
    val remain: String,

    //章数
    @SerializedName("section_count")
    val sectionCount: Int,

    //已完成课程数
    @SerializedName("finish_course_count")
    var finishCourseCount: Int,

    //总章节数
    @SerializedName("total_course_section")
    val totalCourseSection: Int,

    //是否私密
    @SerializedName("is_secret")
    val isSecret: Int,

    //报名所需的支付订单id
    @SerializedName("order_id")
    val orderId: Int,

    //学习状态
    @SerializedName("study_status")
    val studyStatus: Int

)

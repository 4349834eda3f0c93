/*
 * A date with an is_exist flag; the date key matches the property name.
 */
package com.zenroza.zenroza.bean.course.study

import com.google.gson.annotations.SerializedName

data class StudyDate(

    val date: String,

    @SerializedName("is_exist")
    val isExist:Int


){

}

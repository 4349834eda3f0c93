/*
 * Reports whether IM counts as logged in, which here is decided only by UserManager.isLogin().
 */
package com.zenroza.zenroza.utils

import android.content.Context
import com.zenroza.base.utils.UserManager
import kotlin.jvm.JvmStatic

/**
 * IM工具
 */
object ImUtils {

    /**
     * 是否登录IM
     * @param context Context?
     * @return Boolean
     */
    @JvmStatic
    fun isImLogin(context: Context?):Boolean{
        if(UserManager.isLogin()){
            return true
        }else{
            return false
        }
    }
}

/*
 * Returns the label only for user type 3, with a fixed fallback text when it is empty; every other
 * type gets an empty string.
 */
package com.zenroza.zenroza.utils;

import android.text.TextUtils;

public class LabelUtils {

    public static String formatLabel(int userType, String label){
        if (3 == userType){
            if (TextUtils.isEmpty(label)) return "未知认证标签";
        }else {
            label = "";
        }
        return label;
    }
}

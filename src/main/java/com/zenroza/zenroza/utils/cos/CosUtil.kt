/*
 * Initialises the COS upload helper with the bucket, region and secret pair, in that argument
 * order.
 */
package com.zenroza.zenroza.utils.cos

import android.content.Context

object CosUtil {
    fun init(context: Context) {
        CosUploadUtil.init(
            context,
            "YOUR_COS_BUCKET",
            "ap-nanjing",
            "YOUR_COS_SECRET_ID",
            "YOUR_COS_SECRET_KEY",
        )
    }
}

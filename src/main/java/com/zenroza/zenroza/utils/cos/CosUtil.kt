package com.zenroza.zenroza.utils.cos

import android.content.Context

object CosUtil {
    fun init(context: Context) {
        // Passes a fixed bucket, the region ap-nanjing and the credentials to CosUploadUtil.
        CosUploadUtil.init(
            context = context,
            bucket = "YOUR_COS_BUCKET",
            region = "ap-nanjing",
            cosSecretId = "YOUR_COS_SECRET_ID",
            cosSecretKey = "YOUR_COS_SECRET_KEY",
        )
    }
}

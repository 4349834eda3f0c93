/*
 * Helper that chooses which file path of a picked media item to use.
 */
package com.zenroza.commoncore.utils

import com.luck.picture.lib.entity.LocalMedia
import kotlin.jvm.JvmStatic

/**
 *  图片选择工具
 */
object LocalMediaUtils {
    /**
     * 输出最终选择数据
     */
    @JvmStatic
    fun getFilePath(localMedia: LocalMedia?): String {
        // A null item gives an empty string. Otherwise the cropped path wins over the compressed
        // path, which wins over the original path. For example, isCut true and isCompressed true
        // return cutPath.
        if (localMedia != null) {
            val outputPath = localMedia.path
            // An empty original path returns "" even when a cut or compressed path is set.
            if (outputPath.isEmpty()) {
                return ""
            } else {
                //用户是否进行了 裁剪
                if (localMedia.isCut) {
                    return localMedia.cutPath
                }
                //用户是否进行了 压缩
                else {
                   return if (localMedia.isCompressed) {
                        localMedia.compressPath
                    } else {
                        //即没有裁剪，也没有压缩
                        localMedia.path
                    }
                }
            }
        } else {
            return ""
        }
    }
}

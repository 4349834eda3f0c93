/*
 * Builds the on-demand playback resource for one video id, attaching fixed account authentication
 * and viewer details, so every video shares the same account and viewer.
 */
package com.zenroza.zenroza.utils

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource

object PlvVideoUtil {

    /**
     * 设置播放参数
     */
    fun setData(id: String):PLVMediaResource {
        return PLVMediaResource.vod {
            videoId = id
            authentication = mainAccount { userId = "YOUR_TORLEVO_USER_ID"; secretKey = "YOUR_TORLEVO_SECRET_KEY" }
            viewerParam = viewerParam { viewerId = "viewer_123"; viewerName = "测试名字" }
        }
    }
}

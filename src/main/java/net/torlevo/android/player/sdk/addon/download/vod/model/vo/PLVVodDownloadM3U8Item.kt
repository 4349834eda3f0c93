package net.torlevo.android.player.sdk.addon.download.vod.model.vo

import java.io.File

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO

/**
 * 点播下载-m3u8 和分片文件
 *
 * @param root 下载输出文件的根路径
 * @param url m3u8 文件链接
 * @param fileName m3u8 文件名
 * @param fileSize m3u8 文件大小
 * @param videoJson 视频详细信息
 * @param downloadBitRate 下载的码率
 * @param videoToken 视频播放 token
 * @param downloadKey 是否下载密钥
 * @param downloadSegments 是否下载片段文件
 */
internal data class PLVVodDownloadM3U8Item(
    val root: File,
    val url: String,
    val fileName: String,
    val fileSize: Long?,
    val videoJson: PLVVodVideoJsonVO,
    val downloadBitRate: PLVMediaBitRate,
    val videoToken: PLVVodVideoTokenVO,
    val downloadKey: Boolean = true,
    val downloadSegments: Boolean = true
) : PLVVodDownloadItem()

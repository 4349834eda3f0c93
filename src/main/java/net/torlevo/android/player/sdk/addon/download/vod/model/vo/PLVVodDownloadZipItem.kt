package net.torlevo.android.player.sdk.addon.download.vod.model.vo

import java.io.File

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO

/**
 * 点播下载-zip 文件
 *
 * @param root 下载输出文件的根路径
 * @param zipUrl zip 文件链接
 * @param zipFileName zip 文件名
 * @param zipFileSize zip 文件大小
 * @param m3u8Url m3u8 文件链接
 * @param m3u8FileName m3u8 文件名
 * @param videoJson 视频详细信息
 * @param downloadBitRate 下载的码率
 * @param videoToken 视频播放 token
 */
internal data class PLVVodDownloadZipItem(
    val root: File,
    val zipUrl: String,
    val zipFileName: String,
    val zipFileSize: Long?,
    val m3u8Url: String,
    val m3u8FileName: String,
    val videoJson: PLVVodVideoJsonVO,
    val downloadBitRate: PLVMediaBitRate,
    val videoToken: PLVVodVideoTokenVO
) : PLVVodDownloadItem()

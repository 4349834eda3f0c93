package net.torlevo.android.player.sdk.addon.download.vod.model.vo

import java.io.File

/**
 * 点播下载-单个文件
 *
 * @param root 下载输出文件的根路径
 * @param url 文件链接
 * @param fileName 文件名
 * @param fileSize 文件大小
 * @param onDownloadSuccess 下载完成回调
 */
internal data class PLVVodDownloadAloneItem(
    val root: File,
    val url: String,
    val fileName: String,
    val fileSize: Long?,
    val onDownloadSuccess: (() -> Unit)? = null
) : PLVVodDownloadItem()

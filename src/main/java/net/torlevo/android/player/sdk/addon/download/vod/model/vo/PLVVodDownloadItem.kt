package net.torlevo.android.player.sdk.addon.download.vod.model.vo

/**
 * 点播下载
 *
 * @see [PLVVodDownloadAloneItem] 下载单个文件
 * @see [PLVVodDownloadZipItem] 下载 zip 文件
 * @see [PLVVodDownloadM3U8Item] 根据 m3u8 下载片段
 */
internal sealed class PLVVodDownloadItem {
}

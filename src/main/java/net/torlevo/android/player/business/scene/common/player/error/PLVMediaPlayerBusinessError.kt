/*
 * Catalogue of player business errors. Each pairs a numeric sub-code with an event type and a
 * default message. The 1000s cover fetching video data and tokens, and all the 2000s share the
 * download event type.
 */
package net.torlevo.android.player.business.scene.common.player.error

/**
 * 业务错误：eventType 为主错误类型，code 为子错误码
 */
enum class PLVMediaPlayerBusinessError(
    val code: Int,
    val eventType: String,
    val description: String,
) {
    ERROR_GET_VIDEO_JSON(1001, "video_json", "获取视频信息失败"),
    ERROR_GET_VIDEO_TOKEN(1002, "video_token", "获取播放凭证失败"),
    ERROR_DOWNLOAD_GENERAL_FAILED(2001, "download", "下载失败"),
    ERROR_DOWNLOAD_CREATE_DIRECTORY_FAILED(2002, "download", "创建下载目录失败"),
    ERROR_DOWNLOAD_SPACE_NOT_ENOUGH(2003, "download", "存储空间不足"),
    ERROR_DOWNLOAD_NO_TARGET_BITRATE(2004, "download", "没有可下载的码率"),
    ERROR_DOWNLOAD_VIDEO_URL_IS_NULL(2005, "download", "视频地址为空"),
    ERROR_DOWNLOAD_M3U8_FAILED(2006, "download", "解析播放列表失败"),
    ERROR_DOWNLOAD_KEY_FAILED(2007, "download", "下载密钥失败"),
}

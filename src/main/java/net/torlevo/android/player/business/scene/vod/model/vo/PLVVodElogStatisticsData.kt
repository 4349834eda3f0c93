/*
 * Error-log record for on-demand playback: fixed identifiers set at construction, plus a mutable
 * LogFile whose texts are filled in later.
 */
package net.torlevo.android.player.business.scene.vod.model.vo

/**
 * 点播错误日志
 */
class PLVVodElogStatisticsData(
    val bitRate: Int,
    val videoId: String?,
    val subError: Int,
    val mainError: String,
    val downloaderId: String?,
    val userId: String?,
    val viewerId: String?,
    val viewerName: String?,
) {
    /**
     * Each record owns its own LogFile, with empty texts at first.
     */
    val logFile = LogFile()

    /**
     * 上报时使用的账号
     */
    val userId2: String? get() = userId

    class LogFile {
        var information: String = ""
        var exception: String = ""
        var systemLog: String? = null
    }
}

/*
 * Models a download's state as singleton states plus an ERROR state. ERROR carries the business
 * error and a message that defaults to that error's description.
 */
package net.torlevo.android.player.sdk.addon.download.common.model.vo

import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError

sealed class PLVMediaDownloadStatus {

    /**
     * NOT_STARTED, PAUSED, WAITING and any ERROR return true, while DOWNLOADING and COMPLETED
     * return false. ERROR is matched by type because each error is a separate data class instance.
     */
    fun canStartDownload() = this in listOf(NOT_STARTED, PAUSED, WAITING) || this is ERROR

    /**
     * 未开始
     */
    object NOT_STARTED : PLVMediaDownloadStatus()

    /**
     * 已暂停
     */
    object PAUSED : PLVMediaDownloadStatus()

    /**
     * 等待中
     */
    object WAITING : PLVMediaDownloadStatus()

    /**
     * 下载中
     */
    object DOWNLOADING : PLVMediaDownloadStatus()

    /**
     * 已完成
     */
    object COMPLETED : PLVMediaDownloadStatus()

    /**
     * 出现错误
     */
    data class ERROR(val error: PLVMediaPlayerBusinessError, val msg: String = error.description) :
        PLVMediaDownloadStatus()

}

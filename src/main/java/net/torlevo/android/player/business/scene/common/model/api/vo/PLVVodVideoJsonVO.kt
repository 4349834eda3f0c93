/*
 * Response model for the video JSON request, plus helpers that classify it. getVideoType picks the
 * playback format from which URL lists are present and whether the encryption fields are set.
 * fileSizeMatchVideoType and bitRateCount use that type to choose the matching size field and the
 * list whose entries count as bit rates. Every field is nullable with a default.
 */
package net.torlevo.android.player.business.scene.common.model.api.vo

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate

/**
 * GET videojson/{videoId}.json 的返回
 */
data class PLVVodVideoJsonRequestResultVO(
    val code: Int? = null,
    val message: String? = null,
    val data: PLVVodVideoJsonVO? = null,
)

/**
 * 点播视频信息，列表按码率下标排列
 */
data class PLVVodVideoJsonVO(
    val vid: String? = null,
    val title: String? = null,
    /** 时长，秒 */
    val duration: Long? = null,
    val play_source_url: String? = null,
    val source_filesize: Long? = null,
    val mp4: List<String>? = null,
    val hls: List<String>? = null,
    val packageUrl: List<String?>? = null,
    val filesize: List<Long>? = null,
    val first_image: String? = null,
    val srt: List<Srt?>? = null,
    val seed_const: Int? = null,
    val hlsPrivate: String? = null,
) {
    data class Srt(
        val title: String? = null,
        val url: String? = null,
    )
}

enum class PLVVodVideoType {
    SOURCE,
    MP4,
    UNENCRYPTED_M3U8,
    ENCRYPTED_M3U8
}

/**
 * 只有源文件地址时为 SOURCE；有 hls 时按是否加密区分；否则为 MP4
 */
fun PLVVodVideoJsonVO.getVideoType(): PLVVodVideoType = when {
    // SOURCE needs both lists empty; a source URL alongside mp4 entries gives MP4.
    play_source_url != null && hls.isNullOrEmpty() && mp4.isNullOrEmpty() -> PLVVodVideoType.SOURCE
    // Example: hls present with seed_const 0 and empty hlsPrivate is unencrypted; seed_const 1 is
    // encrypted. A null seed_const counts as 0.
    !hls.isNullOrEmpty() ->
        if ((seed_const ?: 0) > 0 || !hlsPrivate.isNullOrEmpty()) PLVVodVideoType.ENCRYPTED_M3U8
        else PLVVodVideoType.UNENCRYPTED_M3U8
    else -> PLVVodVideoType.MP4
}

/**
 * JvmName avoids a clash with the extension, which compiles to a static method of the same name
 * and parameter.
 */
@JvmName("videoTypeOf")
fun getVideoType(videoJson: PLVVodVideoJsonVO): PLVVodVideoType = videoJson.getVideoType()

/**
 * 该类型和码率下要下载的文件大小，未知时为 0
 */
fun PLVVodVideoJsonVO.fileSizeMatchVideoType(bitRate: PLVMediaBitRate): Long = when (getVideoType()) {
    // An index out of range, including BITRATE_AUTO's -1, yields null and therefore 0.
    PLVVodVideoType.SOURCE -> source_filesize
    else -> filesize?.getOrNull(bitRate.index)
} ?: 0L

/**
 * 该类型可下载的码率数量
 */
fun PLVVodVideoJsonVO.bitRateCount(): Int = when (getVideoType()) {
    PLVVodVideoType.SOURCE -> 1
    // Both HLS types count the hls entries.
    PLVVodVideoType.MP4 -> mp4?.size ?: 0
    else -> hls?.size ?: 0
}

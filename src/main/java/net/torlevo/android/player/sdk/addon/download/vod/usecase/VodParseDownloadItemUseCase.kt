/*
 * Builds the list of download items for one video-on-demand video at a chosen bit rate. The flow
 * resolves the download root, publishes the expected file size, creates the root and checks its
 * space, then fetches a video token on the IO dispatcher. The video type then picks one main item:
 * a single file, an M3U8 item or a package (zip) item. The optional cover image and any subtitle
 * files are appended after it, each as a single-file item under an "extra" subfolder.
 */
package net.torlevo.android.player.sdk.addon.download.vod.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoType
import net.torlevo.android.player.business.scene.common.model.api.vo.fileSizeMatchVideoType
import net.torlevo.android.player.business.scene.common.model.api.vo.getVideoType
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.common.util.createDirectory
import net.torlevo.android.player.sdk.addon.download.common.util.ensureUsableSpace
import net.torlevo.android.player.sdk.addon.download.vod.model.PLVVodMediaDownloadRepo
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadAloneItem
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadItem
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadM3U8Item
import net.torlevo.android.player.sdk.addon.download.vod.model.vo.PLVVodDownloadZipItem
import net.torlevo.android.player.sdk.foundation.lang.setHttpQueryParameter
import net.torlevo.android.player.sdk.foundation.lang.urlFileName

/**
 * 点播视频下载项解析用例
 *
 * 负责将视频资源信息解析为具体的下载项列表
 */
internal class VodParseDownloadItemUseCase(
    private val repo: PLVVodMediaDownloadRepo
) {

    /**
     * 解析下载项
     *
     * 根据视频资源信息和画质选择，生成对应的下载项列表
     *
     * @param setting 下载设置
     * @param mediaResource 媒体资源
     * @param videoJson 视频信息JSON
     * @param downloadBitRate 下载的画质
     * @return 下载项列表
     */
    suspend fun parseDownloadItem(
        setting: PLVMediaDownloadSetting,
        mediaResource: PLVVodMediaResource,
        videoJson: PLVVodVideoJsonVO,
        downloadBitRate: PLVMediaBitRate
    ): List<PLVVodDownloadItem> {
        // With no download root, an empty list is returned before any directory is made, any size
        // is published or any token is requested.
        val downloadRoot = repo.mediator.getVideoDownloadRoot() ?: return emptyList()
        // 读取文件下载的大小
        val fileSize = videoJson.fileSizeMatchVideoType(downloadBitRate)
        // The size is published before the directory and space steps run, so listeners see it even
        // if those steps end the call.
        repo.mediator.listenerRegistry?.fileSize?.value = fileSize
        downloadRoot.createDirectory()
        downloadRoot.ensureUsableSpace(fileSize) // 检查可用空间
        // 获取视频Token
        val videoTokenVO = withContext(Dispatchers.IO) {
            // The token is requested for every video type, though only the M3U8 and zip items are
            // given it.
            repo.getVideoToken(mediaResource)
        }

        val result = mutableListOf<PLVVodDownloadItem>()
        val videoType = videoJson.getVideoType()

        // The when covers each type once, so exactly one main item is added, and it is always
        // first in the list.
        result += when (videoType) {
            PLVVodVideoType.SOURCE -> {
                val url = videoJson.play_source_url
                    ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_VIDEO_URL_IS_NULL)
                // The choice rests on the URL's file name: "index.M3U8" matches case-insensitively
                // and yields an M3U8 item, while anything else is fetched as one file. No token
                // query is added in this branch.
                if (urlFileName(url).endsWith(".m3u8", ignoreCase = true)) {
                    PLVVodDownloadM3U8Item(
                        downloadRoot,
                        url,
                        urlFileName(url),
                        fileSize,
                        videoJson,
                        downloadBitRate,
                        videoTokenVO
                    )
                } else {
                    PLVVodDownloadAloneItem(
                        downloadRoot,
                        url,
                        urlFileName(url),
                        fileSize
                    )
                }
            }

            PLVVodVideoType.MP4 -> {
                // The bit rate's index selects the MP4 entry: with two entries, index 2 gives null
                // from getOrNull and the call throws.
                val url = videoJson.mp4?.getOrNull(downloadBitRate.index)
                    ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_VIDEO_URL_IS_NULL)
                PLVVodDownloadAloneItem(
                    downloadRoot,
                    url,
                    urlFileName(url),
                    fileSize
                )
            }

            PLVVodVideoType.UNENCRYPTED_M3U8, PLVVodVideoType.ENCRYPTED_M3U8 -> {
                val packageUrlExist = videoJson.packageUrl
                    ?.getOrNull(downloadBitRate.index) != null
                // The check is strict: for a 500 MB file, exactly 1000 MB usable is not enough,
                // and the code falls back to the M3U8 item.
                val spaceEnough =
                    downloadRoot.usableSpace > fileSize * 2 // 可用空间需大于文件大小的2倍
                // A missing token throws before either branch, so both the zip and M3U8 paths need
                // it.
                val token = videoTokenVO.tokenData?.token
                    ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_TOKEN)

                if (packageUrlExist && spaceEnough) {
                    // The entry is read again because packageUrlExist only holds a boolean. It was
                    // non-null at the same index, so this throw is not reached in practice.
                    val packageUrl = videoJson.packageUrl?.getOrNull(downloadBitRate.index)
                        ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_VIDEO_URL_IS_NULL)
                    // The token goes only into the request URL, while the saved file name comes
                    // from the URL without the token query.
                    val packageUrlWithToken = packageUrl.setHttpQueryParameter("token" to token)
                    val playableUrl = videoJson.hls?.getOrNull(downloadBitRate.index)
                        ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_VIDEO_URL_IS_NULL)
                    val playableUrlWithToken = playableUrl.setHttpQueryParameter("token" to token)
                    // 兼容包视频下载
                    PLVVodDownloadZipItem(
                        downloadRoot,
                        packageUrlWithToken,
                        urlFileName(packageUrl),
                        fileSize,
                        playableUrlWithToken,
                        urlFileName(playableUrl),
                        videoJson,
                        downloadBitRate,
                        videoTokenVO
                    )
                } else {
                    // This is reached when there is no package at this index or the space is not
                    // more than twice the file size.
                    val playableUrl = videoJson.hls?.getOrNull(downloadBitRate.index)
                        ?: throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_VIDEO_URL_IS_NULL)
                    val playableUrlWithToken = playableUrl.setHttpQueryParameter("token" to token)
                    PLVVodDownloadM3U8Item(
                        downloadRoot,
                        playableUrlWithToken,
                        urlFileName(playableUrl),
                        fileSize,
                        videoJson,
                        downloadBitRate,
                        videoTokenVO
                    )
                }
            }
        }

        // A null or empty cover URL adds nothing. Otherwise the cover is saved under
        // extra/firstImage with no known size.
        videoJson.first_image?.takeIf { it.isNotEmpty() }
            ?.let { url ->
                val downloadDir = downloadRoot.resolve("extra/firstImage")
                val fileName = urlFileName(url)
                result += PLVVodDownloadAloneItem(
                    downloadDir,
                    url,
                    fileName,
                    null
                ) {
                    // The lambda handed to the item writes the cover's absolute file path into the
                    // registry's coverImage.
                    repo.mediator.listenerRegistry?.coverImage?.value =
                        downloadDir.absolutePath + "/" + fileName
                }
            }
        // Null subtitle entries and entries without a URL are skipped. Each remaining one is saved
        // by its URL file name under extra/srt.
        videoJson.srt?.forEach {
            it?.url?.let { url ->
                result += PLVVodDownloadAloneItem(
                    downloadRoot.resolve("extra/srt"),
                    url,
                    urlFileName(url),
                    null
                )
            }
        }

        // The order is the main item, then the cover, then the subtitles in their JSON order.
        return result
    }
}

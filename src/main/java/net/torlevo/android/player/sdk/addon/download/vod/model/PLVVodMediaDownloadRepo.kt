/*
 * Stores and reads download-progress records and bitrate-to-downloader mappings through the shared
 * download database, fetches video JSON and tokens over the network, and records statistics. Every
 * database method reads its keys (downloader id, media resource, download setting) from the
 * mediator at call time. If a needed key is missing, the method quietly does nothing or returns
 * null, so the mediator must be filled in before these calls have any effect. getVideoToken turns
 * a callback listener into a suspend call, and sendElog saves and uploads the same record in
 * parallel.
 */
package net.torlevo.android.player.sdk.addon.download.vod.model

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonRequestResultVO
import net.torlevo.android.player.business.scene.common.model.datasource.PLVElogLocalDataSource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodElogStatisticsData
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO
import net.torlevo.android.player.sdk.addon.download.common.model.api.ELOG_LTYPE_ANDROID_VOD
import net.torlevo.android.player.sdk.addon.download.common.model.api.api_elog_torlevo_net
import net.torlevo.android.player.sdk.addon.download.common.model.api.api_player_torlevo_net
import net.torlevo.android.player.sdk.addon.download.common.model.database.PLVMediaDownloadDataBase
import net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadBitRateMapping
import net.torlevo.android.player.sdk.addon.download.vod.model.database.entity.PLVVodMediaDownloadEntity
import net.torlevo.android.player.sdk.addon.download.vod.model.mediator.PLVVodMediaDownloadMediator
import net.torlevo.android.player.sdk.foundation.json.encodeToJson
import net.torlevo.android.player.sdk.foundation.lang.getOrThrow
import net.torlevo.android.player.sdk.foundation.lang.retry
import net.torlevo.android.player.sdk.foundation.network.retrofit.security.RequestSignatureHandler

/**
 * 点播媒体下载数据仓库
 *
 * 负责处理媒体下载相关的数据操作，包括：
 * - 下载进度的增删改查
 * - 下载器映射关系的管理
 * - 视频信息和令牌的获取
 * - Elog 统计数据的收集
 *
 * @constructor 创建数据仓库实例
 * @param mediator 媒体协调器
 * @param elogLocalDataSource Elog 本地数据源
 */
internal class PLVVodMediaDownloadRepo(
  internal val mediator: PLVVodMediaDownloadMediator,
  private val elogLocalDataSource: PLVElogLocalDataSource,
) {

  // region 数据库操作

  /**
   * 将一些更新下载进度的方法封装起来
   * 包括：保存下载进度
   * @param progress 下载进度
   */
  suspend fun saveDownloadProgress(progress: Float = mediator.listenerRegistry?.progress?.value ?: 0F) {
    // Callers that omit progress get the value the listener registry currently reports, or 0 when
    // no registry or value exists; the default is evaluated at each call, not once.
    val downloaderId = mediator.downloaderId ?: return
    val mediaResource = mediator.mediaResource ?: return
    val setting = mediator.setting ?: return
    // The bitrate the listener reports as being downloaded wins over the requested inputBitRate;
    // for example, with no registry and inputBitRate set, the input bitrate is stored, and with
    // neither set nothing is saved.
    val bitRate = mediator.listenerRegistry?.downloadBitRate?.value ?: mediator.inputBitRate ?: return
    // An unknown file size is stored as 0 rather than skipping the save.
    val fileSize = mediator.listenerRegistry?.fileSize?.value ?: 0L
    // The video directory depends on both the video id and the chosen bitrate, so the same video
    // saved under another bitrate records a different videoRoot.
    val videoDir = mediator.getVideoDownloadRoot(mediaResource.videoId, bitRate) ?: return
    val downloadingEntity = PLVVodMediaDownloadEntity(
      downloaderId = downloaderId,
      mediaResource = mediaResource,
      bitRate = bitRate,
      downloadSettingRoot = setting.downloadRootDirectory.absolutePath,
      videoRoot = videoDir.absolutePath,
      progress = progress,
      fileSize = fileSize,
    )
    // The record is rebuilt entirely from current mediator state, so any field not passed in here
    // takes the value shown above.
    PLVMediaDownloadDataBase.INSTANCE.vodMediaDownloadDAO.updateEntity(downloadingEntity)
  }

  /**
   * 将一些删除下载进度的方法封装起来
   * 包括：删除下载进度
   */
  suspend fun deleteDownloadProgress() {
    // Only the downloader id and media resource come from the mediator; the bitrate, paths,
    // progress and size are fixed filler values used just to build an entity for the delete call.
    val downloaderId = mediator.downloaderId ?: return
    val mediaResource = mediator.mediaResource ?: return
    PLVMediaDownloadDataBase.INSTANCE.vodMediaDownloadDAO.deleteEntity(
      PLVVodMediaDownloadEntity(
        downloaderId = downloaderId,
        mediaResource = mediaResource,
        bitRate = PLVMediaBitRate.BITRATE_AUTO,
        downloadSettingRoot = "",
        videoRoot = "",
        progress = 0F,
        fileSize = 0L,
      ),
    )
  }

  /**
   * 将一些删除下载器映射的方法封装起来
   */
  suspend fun deleteDownloaderMapping() {
    // The mapping is removed by downloader id alone, unlike lookups, which use resource, bitrate
    // and root path.
    val downloaderId = mediator.downloaderId ?: return
    val dao = PLVMediaDownloadDataBase.INSTANCE.vodMediaDownloadDAO
    dao.deleteMapping(downloaderId)
  }

  /**
   * 将一些获取下载进度的方法封装起来
   * 包括：获取下载进度
   * @return 下载进度
   */
  suspend fun getDownloadProgress(): PLVVodMediaDownloadEntity? =
    mediator.downloaderId?.let { downloaderId ->
      PLVMediaDownloadDataBase.INSTANCE.vodMediaDownloadDAO.getEntity(downloaderId)
    }

  /**
   * 获取下载器映射
   *
   * @param bitRate 要获取的映射对应的码率
   * @return 存在映射时返回该映射，否则返回 null
   */
  suspend fun getDownloaderMapping(bitRate: PLVMediaBitRate): PLVVodMediaDownloadBitRateMapping? {
    // The lookup key is the media resource, the bitrate and the download root path, the same three
    // values updateDownloaderMapping writes, so a mapping saved under another download root is not
    // found.
    val mediaResource = mediator.mediaResource ?: return null
    val setting = mediator.setting ?: return null
    return PLVMediaDownloadDataBase.INSTANCE.vodMediaDownloadDAO.getMapping(
      mediaResource,
      bitRate,
      setting.downloadRootDirectory.absolutePath,
    )
  }

  // endregion

  // region 网络请求

  /**
   * 将一些获取视频JSON信息的方法封装起来
   *
   * @param videoId 视频ID
   * @return 视频JSON信息
   */
  suspend fun getVideoJson(videoId: String): PLVVodVideoJsonRequestResultVO =
    runCatching {
      // Cancelling a caller during this request is rethrown as a plain cancellation; other failures
      // surface as an ERROR_GET_VIDEO_JSON business exception.
      api_player_torlevo_net.getVideoJson(videoId)
    }.onFailure { if (it is CancellationException) throw it }.getOrThrow {
      PLVMediaPlayerBusinessException(
        business = PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
        throwable = it,
      )
    }

  /**
   * 将一些获取视频令牌的方法封装起来
   *
   * @param mediaResource 媒体资源
   * @return 视频令牌
   */
  suspend fun getVideoToken(mediaResource: PLVVodMediaResource): PLVVodVideoTokenVO =
    suspendCoroutine { c ->
      val listener = mediator.listenerRegistry?.vodTokenRequestListener
      // Throwing here, before the coroutine suspends, propagates straight to the caller as an
      // ERROR_GET_VIDEO_TOKEN failure.
      if (listener == null) {
        throw PLVMediaPlayerBusinessException(
          business = PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_TOKEN,
          msg = "request video token, but listener is null",
        )
      }
      // The coroutine resumes with the token, or with an exception when the token is null.
      listener.onRequestToken(mediaResource) {
        // The listener must invoke this callback exactly once: a second call makes resume throw
        // because the continuation is already resumed, and no call leaves the caller suspended,
        // since suspendCoroutine does not react to cancellation.
        if (it == null) {
          c.resumeWithException(
            PLVMediaPlayerBusinessException(
              business = PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_TOKEN,
              msg = "token is null",
            ),
          )
        } else {
          c.resume(it)
        }
      }
    }

  // endregion

  // region Elog

  /**
   * 发送Elog：本地保存一份，同时上报到服务端
   * @param data Elog数据
   * @return Job
   */
  suspend fun sendElog(data: PLVVodElogStatisticsData) = coroutineScope {
    // coroutineScope returns only after both children finish; if either fails, the other is
    // cancelled and the failure is thrown from sendElog. The record is encoded to JSON separately
    // in each child.
    launch { elogLocalDataSource.saveElog(data.encodeToJson()) }
    launch {
      // Only the upload goes through the retry helper; the local save runs once.
      retry {
        // A missing userId2 is sent as an empty user id, and the timestamp is read when this
        // request is built.
        api_elog_torlevo_net.sendVodElog(
          tag = RequestSignatureHandler.constantKey("torlevo_sdk_api_innor"),
          sdkVersion = "2.5.0-20250318",
          userId = data.userId2 ?: "",
          log = data.encodeToJson(),
          ltype = ELOG_LTYPE_ANDROID_VOD,
          timestamp = System.currentTimeMillis(),
        )
      }
    }
  }

  // endregion

  // region 数据库更新

  /**
   * 更新缓存到数据库的下载映射数据
   *
   * @param bitRate 要更新的映射的码率
   */
  suspend fun updateDownloaderMapping(bitRate: PLVMediaBitRate) {
    // All three values must be present, or the mapping is left unchanged without any error.
    val mediaResource = mediator.mediaResource ?: return
    val setting = mediator.setting ?: return
    val downloaderId = mediator.downloaderId ?: return
    val mapping = PLVVodMediaDownloadBitRateMapping(
      mediaResource = mediaResource,
      bitRate = bitRate,
      downloadSettingRoot = setting.downloadRootDirectory.absolutePath,
      downloaderId = downloaderId,
    )
    // The stored mapping ties this downloader id to the resource, bitrate and download root that
    // getDownloaderMapping later queries.
    PLVMediaDownloadDataBase.INSTANCE.vodMediaDownloadDAO.updateMapping(mapping)
  }

  // endregion
}

/*
 * Keeps one process-wide registry of media downloaders, keyed by an id built from the resource and
 * bit rate, restores it from the database on init, and caps how many run at once. init (or
 * updateSetting) must run before getDownloader or the start logic, because both read
 * downloadSetting. Several keys can point to the same downloader, through fallback mappings and
 * bit-rate switches, so every count and published list removes duplicate values with distinct().
 * Each downloader it creates watches its own status and, on COMPLETED, starts waiting downloaders
 * up to concurrentDownloads. downloaderList is republished by assignment after each change to the
 * map.
 */
package net.torlevo.android.player.sdk.addon.download

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.sdk.addon.download.common.PLVMediaDownloader
import net.torlevo.android.player.sdk.addon.download.common.coroutine.PLVMediaDownloadGlobalCoroutine
import net.torlevo.android.player.sdk.addon.download.common.model.database.PLVMediaDownloadDataBase
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadStatus
import net.torlevo.android.player.sdk.addon.download.common.util.resourceDownloaderId
import net.torlevo.android.player.sdk.foundation.lang.MutableState
import net.torlevo.android.player.sdk.foundation.lang.State
import net.torlevo.android.player.sdk.foundation.lang.postToMainThread
import net.torlevo.android.player.sdk.foundation.log.logger

object PLVMediaDownloaderManager {

    private const val TAG = "PLVMediaDownloaderManager"

    /**
     * Reading this before updateSetting or init throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    private lateinit var downloadSetting: PLVMediaDownloadSetting
    /**
     * One downloader may sit under more than one key, so code that counts or lists downloaders
     * uses distinct values rather than the map size.
     */
    private val downloaderMap: MutableMap<String, PLVMediaDownloader> = ConcurrentHashMap()

    @JvmStatic
    fun updateSetting(setting: PLVMediaDownloadSetting) {
        this.downloadSetting = setting
    }

    /**
     * 下载管理器初始化，从数据库中恢复所有下载器，构建下载列表
     * 注意需要在使用前调用此方法
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        setting: PLVMediaDownloadSetting,
        onFinish: () -> Unit = {},
        onFailed: (Throwable) -> Unit = { logger.error(TAG, it.message, it) },
    ) {
        updateSetting(setting)
        // The restore runs on the IO dispatcher; any exception goes to onFailed on the main
        // thread, and onFinish is then never called.
        PLVMediaDownloadGlobalCoroutine.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            postToMainThread { onFailed(throwable) }
        }) {
            val database =
                PLVMediaDownloadDataBase.INSTANCE.vodMediaDownloadDAO
            val downloaderEntityList = database.listAllEntities()
            val originDownloaderMap = downloaderEntityList.associate { downloaderEntity ->
                val downloaderId =
                    resourceDownloaderId(downloaderEntity.mediaResource, downloaderEntity.bitRate)
                // Each restored downloader gets the shared setting copied with the root directory
                // stored for it, so it keeps using the directory it saved to.
                downloaderId to PLVMediaDownloader.create(
                    downloadSetting.copy(
                        File(
                            downloaderEntity.downloadSettingRoot
                        )
                    ),
                    downloaderEntity.mediaResource,
                    downloaderEntity.bitRate,
                ).also { downloader ->
                    downloader.listenerRegistry.status.observe {
                        if (it == PLVMediaDownloadStatus.COMPLETED) startAllDownloadersIfNeed()
                    }
                }
            }
            // Restored entries are added before the fallback mappings, so a mapping never replaces
            // a real downloader that has the same id.
            synchronized(downloaderMap) {
            downloaderMap.putAll(originDownloaderMap)
            // fallback 映射表处理
            database.listMappings().forEach { mapping ->
                val mappingDownloaderId =
                    resourceDownloaderId(mapping.mediaResource, mapping.bitRate)
                if (downloaderMap.containsKey(mappingDownloaderId)) {
                    return@forEach // 跳过同id的下载器
                }
                // A mapping refers to a stored entity by its downloaderId; if that entity or its
                // restored downloader is missing, the mapping is skipped.
                val originDownloaderEntity =
                    downloaderEntityList.firstOrNull { it.downloaderId == mapping.downloaderId }
                        ?: return@forEach
                val originDownloaderId = resourceDownloaderId(
                    originDownloaderEntity.mediaResource,
                    originDownloaderEntity.bitRate
                )
                val originDownloader = downloaderMap[originDownloaderId] ?: return@forEach
                downloaderMap[mappingDownloaderId] = originDownloader
            }
            }
            // The list is published only once the map is filled, so observers see the whole
            // restored set in one update.
            refreshDownloaderList()
            launch(Dispatchers.Main) { onFinish() }
        }
    }

    private fun refreshDownloaderList() {
        (downloaderList as MutableState<List<PLVMediaDownloader>>).value = downloaderMap.values.distinct()
    }

    /**
     * Example: concurrentDownloads 3, one downloading and four waiting starts two waiting
     * downloaders; if the number downloading already exceeds the limit, coerceAtLeast(0) makes it
     * start none.
     */
    private fun startAllDownloadersIfNeed() {
        val downloadingCount =
            downloaderMap.filter { it.value.listenerRegistry.status.value == PLVMediaDownloadStatus.DOWNLOADING }.values.distinct().size
        val waitingList =
            downloaderMap.filter { it.value.listenerRegistry.status.value == PLVMediaDownloadStatus.WAITING }.values.distinct()
        waitingList.take((downloadSetting.concurrentDownloads - downloadingCount).coerceAtLeast(0))
            .forEach { it.start() }
    }

    /**
     * 下载项列表，后续成员变化需要重新赋值的方式触发
     */
    val downloaderList: State<List<PLVMediaDownloader>> = MutableState<List<PLVMediaDownloader>>()

    @JvmStatic
    @JvmOverloads
    fun getDownloader(
        mediaResource: PLVMediaResource,
        bitRate: PLVMediaBitRate = PLVMediaBitRate.BITRATE_AUTO,
    ): PLVMediaDownloader {
        // 先查找下载项对象是否已经存在下载列表中，如果存在，直接返回已存在的对象，否则创建新的对象添加到列表
        val downloaderId = resourceDownloaderId(mediaResource, bitRate)
        // 根据 downloaderId 获取对应的下载器对象，如果不存在，创建一个新的下载器对象，并添加到 downloaderList 中
        synchronized(downloaderMap) {
        // The lookup and insert share one lock, so two callers with the same resource and bit rate
        // get the same instance.
        var downloader = downloaderMap[downloaderId]
        if (downloader == null) {
            downloader = PLVMediaDownloader.create(downloadSetting, mediaResource, bitRate)
            downloaderMap[resourceDownloaderId(mediaResource, bitRate)] = downloader
            // 这里需要处理 BitRate 切换之后的 downloaderId 更新
            downloader.listenerRegistry.downloadBitRate.observe {
                // Switching to another bit rate adds an alias key for the same downloader, and the
                // original key stays, so the downloader can be found under both ids.
                if (it.index == bitRate.index) return@observe
                val newDownloaderId = resourceDownloaderId(mediaResource, it)
                // 如果列表不包含新的 downloaderId，则使用当前的 downloader 对象，否则跳过
                if (!downloaderMap.containsKey(newDownloaderId)) {
                    downloaderMap[newDownloaderId] = downloader
                }
            }
            // 下载项完成之后，继续开始等待中的下载项
            downloader.listenerRegistry.status.observe {
                if (it == PLVMediaDownloadStatus.COMPLETED) {
                    startAllDownloadersIfNeed()
                }
            }
            refreshDownloaderList()
        }
        return downloader
        }
    }

    @JvmStatic
    fun startDownloader(downloader: PLVMediaDownloader) {
        // WAITING is set first, so a downloader that finds no free slot stays queued until a
        // completion or pause lets startAllDownloadersIfNeed start it. Example: limit 2 with two
        // downloading leaves it WAITING.
        downloader.listenerRegistry.status.value = PLVMediaDownloadStatus.WAITING
        val downloadingCount =
            downloaderMap.filter { it.value.listenerRegistry.status.value == PLVMediaDownloadStatus.DOWNLOADING }.values.distinct().size
        if (downloadingCount < downloadSetting.concurrentDownloads) {
            downloader.start()
        }
        refreshDownloaderList()
    }

    @JvmStatic
    fun pauseDownloader(downloader: PLVMediaDownloader) {
        downloader.pause()
        // Pausing frees a slot, so waiting downloaders are started to fill it.
        startAllDownloadersIfNeed()
    }

    @JvmStatic
    fun destroyDownloader(downloader: PLVMediaDownloader) {
        // 移除对象
        pauseDownloader(downloader)
        PLVMediaDownloadGlobalCoroutine.launch {
            // Waits for the destroy job, when one is returned, and then removes every key that
            // points to this downloader, aliases included.
            downloader.destroy()?.join()
            // 从映射表移除
            downloaderMap.filter { it.value == downloader }.keys.forEach { downloaderMap.remove(it) }
            refreshDownloaderList()
        }
    }

    @JvmStatic
    fun deleteDownloadContent(downloader: PLVMediaDownloader) {
        // 删除下载内容
        pauseDownloader(downloader)
        PLVMediaDownloadGlobalCoroutine.launch {
            // Only the downloaded content is deleted here; the downloader stays in the map and in
            // downloaderList.
            downloader.delete()?.join()
            refreshDownloaderList()
        }
    }
}

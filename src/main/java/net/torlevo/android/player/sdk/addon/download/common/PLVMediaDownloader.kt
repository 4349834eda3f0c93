/*
 * Defines the common base for media downloaders and a factory that picks the concrete downloader
 * from the resource type. Each downloader owns a listener registry that carries its observable
 * state. ensureDownloadRootDirectory prepares the shared root directory before writing. Subclasses
 * implement start, pause and delete. destroy tears down only the registry and leaves downloaded
 * files on disk. The factory also hands out millisecond-based downloader IDs that differ from the
 * one issued just before.
 */
package net.torlevo.android.player.sdk.addon.download.common

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.sdk.addon.download.common.listener.PLVMediaDownloaderListenerRegistry
import net.torlevo.android.player.sdk.addon.download.common.model.vo.PLVMediaDownloadSetting
import net.torlevo.android.player.sdk.addon.download.common.util.createDirectory
import net.torlevo.android.player.sdk.addon.download.common.util.createFile
import net.torlevo.android.player.sdk.addon.download.common.util.ensureWritable
import net.torlevo.android.player.sdk.addon.download.vod.PLVVodMediaDownloader

/**
 * 视频下载器统一接口
 */
abstract class PLVMediaDownloader(
    val setting: PLVMediaDownloadSetting,
    open val mediaResource: PLVMediaResource
) {

    companion object Factory {
        /**
         * 上一次分配的下载器ID，用于保证ID不重复
         */
        private val lastDownloaderId = AtomicLong()

        /**
         * 创建下载器
         */
        fun create(
            setting: PLVMediaDownloadSetting,
            mediaResource: PLVMediaResource,
            bitRate: PLVMediaBitRate
        ): PLVMediaDownloader {
            // Only PLVVodMediaResource is handled, and it goes to PLVVodMediaDownloader; any other
            // resource type throws IllegalArgumentException.
            return when (mediaResource) {
                is PLVVodMediaResource -> PLVVodMediaDownloader(setting, mediaResource, bitRate)
                else -> throw IllegalArgumentException("Unsupported media resource type ${mediaResource::class.java.name}")
            }
        }

        /**
         * 创建下载器ID
         */
        internal fun createDownloaderId(): Long {
            // If the last ID was 1000 and the clock still reads 1000, getAndSet returns 1000 and
            // the loop retries. Once the clock reads 1001, it stores and returns 1001.
            var id = System.currentTimeMillis()
            while (id == lastDownloaderId.getAndSet(id))
                id = System.currentTimeMillis()
            return id
        }
    }

    /**
     * 监听器注册表
     */
    val listenerRegistry = PLVMediaDownloaderListenerRegistry()

    /**
     * 下载根目录是否可读
     */
    open fun canRead(): Boolean = setting.downloadRootDirectory.canRead()

    /**
     * 确保下载根目录存在且可写，并在其中创建 .nomedia 文件
     */
    suspend fun ensureDownloadRootDirectory() {
        // The order matters: the directory must exist before it can be checked as writable, and
        // before the .nomedia file is created inside it to keep media scanners away.
        setting.downloadRootDirectory.createDirectory()
        ensureWritable(setting.downloadRootDirectory)
        setting.downloadRootDirectory.resolve(".nomedia").createFile()
    }

    /**
     * 开始下载
     */
    internal abstract fun start(): Job?

    /**
     * 暂停下载
     */
    internal abstract fun pause()

    /**
     * 删除下载、清理缓存
     */
    internal abstract fun delete(): Job?

    /**
     * 销毁下载器（但不要删除下载内容）
     */
    internal open fun destroy(): Job? {
        // The base class has no asynchronous teardown, so it returns null after clearing
        // listeners; subclasses may override this.
        listenerRegistry.destroy()
        return null
    }

}

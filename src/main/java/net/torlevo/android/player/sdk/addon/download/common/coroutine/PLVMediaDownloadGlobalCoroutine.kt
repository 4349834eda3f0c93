/*
 * Process-wide coroutine scope for download work on Dispatchers.Default. SupervisorJob keeps one
 * failing child from cancelling its siblings or the scope, and the handler logs uncaught
 * exceptions instead of letting them propagate.
 */
package net.torlevo.android.player.sdk.addon.download.common.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.torlevo.android.player.sdk.foundation.log.logger

internal object PLVMediaDownloadGlobalCoroutine : CoroutineScope {

    private val TAG = "PLVMediaDownloadGlobalCoroutine"

    /**
     * 下载任务全局协程
     */
    private val context = Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
        logger.error(
            TAG,
            "exception in PLVMediaDownloadGlobalCoroutine: ${throwable.message}",
            throwable
        )
        // The throwable is also reported through the logger's exception channel, besides the error
        // line above.
        logger.exception(throwable)
    }

    override val coroutineContext: CoroutineContext get() = context
}

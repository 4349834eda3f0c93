/*
 * Provides the coroutine scope that download work runs in: the IO dispatcher, a supervisor job so
 * one failed child does not cancel its siblings, and a handler that turns uncaught failures into
 * business errors. Each reported error is posted through the repo's mediator and is also sent as
 * an elog on the global scope, together with download context and logs. Destroying the component
 * cancels every child of this scope.
 */
package net.torlevo.android.player.sdk.addon.download.vod.coroutine

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.coroutine.PLVMediaPlayerGlobalCoroutineScope
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodElogStatisticsData
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMainAccountAuthentication
import net.torlevo.android.player.sdk.addon.download.vod.model.PLVVodMediaDownloadRepo
import net.torlevo.android.player.sdk.foundation.di.LifecycleAwareDependComponent
import net.torlevo.android.player.sdk.foundation.log.getLogger
import net.torlevo.android.player.sdk.foundation.system.readSystemLog

private const val TAG = "PLVVodMediaDownloadCoroutineScope"

internal class PLVVodMediaDownloadCoroutineScope(private val globalScope: PLVMediaPlayerGlobalCoroutineScope, private val repo: PLVVodMediaDownloadRepo) :
    CoroutineScope,
    LifecycleAwareDependComponent {

    private val context = Dispatchers.IO + SupervisorJob() +
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    getLogger().error(TAG, "exception in MediaDownloadCoroutine: ${exception.message}")
                    getLogger().exception(exception)

                    var businessException: PLVMediaPlayerBusinessException? = null
                    // Business exceptions pass through unchanged. Other exceptions are wrapped as
                    // a general download failure unless their class is in ignoredExceptions, and
                    // then nothing is reported. The match is on the exact class, so a subclass of
                    // CancellationException is still wrapped and reported.
                    if (exception is PLVMediaPlayerBusinessException) {
                        businessException = exception
                    } else if (exception::class.java !in PLVVodMediaDownloadCoroutineScope.ignoredExceptions) {
                        businessException = PLVMediaPlayerBusinessException(
                            error = PLVMediaPlayerBusinessError.ERROR_DOWNLOAD_GENERAL_FAILED,
                            cause = exception
                        )
                    }

                    if (businessException != null) {
                        // postError is nullable, so posting is skipped when no callback is set,
                        // while the elog below is still sent.
                        repo.mediator.postError?.invoke(businessException)
                        // Launched on the global scope, so the upload is not tied to this scope's
                        // job and still runs after onDestroy cancels it.
                        globalScope.launch {
                            sendElog(businessException)
                        }
                    }
                }
            }
    override val coroutineContext: CoroutineContext
        get() = context

    override fun onDestroy() {
        // Cancels the supervisor job and with it every coroutine launched here; anything launched
        // later is cancelled at once.
        cancel("onDestroy")
    }

    private companion object {
        /**
         * Exception classes that the handler swallows without posting or reporting them.
         */
        val ignoredExceptions = listOf(
            CancellationException::class.java
        )
    }

    private suspend fun sendElog(exception: PLVMediaPlayerBusinessException) {
        // The bit rate falls back from the listener's current download bit rate to the input bit
        // rate, and then to -1 when neither is known.
        val statisticsData = PLVVodElogStatisticsData(
            bitRate = repo.mediator.listenerRegistry?.downloadBitRate?.value?.index ?: repo.mediator.inputBitRate?.index
            ?: -1,
            videoId = repo.mediator.mediaResource?.videoId,
            subError = exception.error.code,
            mainError = exception.error.eventType,
            downloaderId = repo.mediator.downloaderId?.toString(),
            userId = (repo.mediator.mediaResource?.authentication as? PLVVodMainAccountAuthentication)?.userId,
            viewerId = repo.mediator.mediaResource?.viewerParam?.viewerId,
            viewerName = repo.mediator.mediaResource?.viewerParam?.viewerName
        ).apply {
            this.logFile.information = exception.message ?: ""
            this.logFile.exception = Log.getStackTraceString(exception)
            // Reading the system log may throw; in that case the error message is stored in its
            // place, so the report is still sent.
            this.logFile.systemLog = try {
                readSystemLog()
            } catch (e: Throwable) {
                e.message
            }
        }
        repo.sendElog(data = statisticsData)
    }

}

/*
 * General coroutine, timing, threading and URL helpers. retry runs a suspend block with pauses
 * between failures, flowTimer and timer produce periodic ticks, postToMainThread hands work to the
 * main looper, and the URL helpers edit query parameters and extract the last path segment.
 */
package net.torlevo.android.player.sdk.foundation.lang

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 执行 [block]，失败时最多重试 [times] 次；取消不重试
 */
suspend fun <T> retry(
    times: Int = 3,
    interval: Duration = Duration.seconds(1),
    block: suspend () -> T
): Result<T> {
    var lastError: Throwable? = null
    // The range 0..times makes times + 1 attempts: the default of 3 means up to 4 calls with 3
    // one-second pauses.
    for (attempt in 0..times) {
        try {
            return Result.success(block())
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the caller's cancellation stop the retries instead of
            // being counted as a failure.
            throw e
        } catch (e: Throwable) {
            lastError = e
        }
        // There is no pause after the last failed attempt.
        if (attempt < times) delay(interval.toMillis())
    }
    return Result.failure(lastError!!)
}

inline fun <T> Result<T>.getOrThrow(transform: (Throwable) -> Throwable): T =
    getOrElse { throw transform(it) }

/**
 * 每隔 [interval] 发射一次计数
 */
fun flowTimer(interval: Duration): Flow<Long> = flow {
    var count = 0L
    while (true) {
        // The first tick comes after one full interval. With 1 s, 0 is emitted at about 1 s and 1
        // at about 2 s, and this continues until the collector is cancelled.
        delay(interval.toMillis())
        emit(count++)
    }
}

/**
 * 每隔 [period] 在后台线程执行一次 [action]
 */
fun timer(period: Duration, action: () -> Unit): Timer = Timer(true).apply {
    // Timer(true) runs on a daemon thread. The first run comes after one period, then every
    // period, until the returned Timer is cancelled.
    schedule(object : TimerTask() {
        override fun run() = action()
    }, period.toMillis(), period.toMillis())
}

/**
 * The Handler is created on first use and bound to the main looper whatever thread calls it.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun postToMainThread(action: () -> Unit) {
    mainHandler.post(action)
}

/**
 * 设置或替换 url 的查询参数
 */
fun String.setHttpQueryParameter(vararg parameters: Pair<String, String>): String {
    // A string that okhttp cannot parse as an http or https URL is returned unchanged.
    val builder = toHttpUrlOrNull()?.newBuilder() ?: return this
    // setQueryParameter replaces every existing value with that name, so x=1 becomes x=2 rather
    // than adding a second x.
    parameters.forEach { (name, value) -> builder.setQueryParameter(name, value) }
    return builder.build().toString()
}

/**
 * url 路径的最后一段，不含查询参数和片段
 */
fun String.urlFileName(): String = substringBefore('#').substringBefore('?').substringAfterLast('/')

@JvmName("urlFileNameOf")
fun urlFileName(url: String): String = url.urlFileName()

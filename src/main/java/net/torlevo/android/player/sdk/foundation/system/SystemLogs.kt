/*
 * Runs logcat once to dump the last 500 lines, with error output merged in, and returns the text.
 */
package net.torlevo.android.player.sdk.foundation.system

/**
 * 读取本进程最近的系统日志；没有 logcat 时抛出异常
 */
fun readSystemLog(): String? {
    val process = ProcessBuilder("logcat", "-d", "-t", "500").redirectErrorStream(true).start()
    return process.inputStream.bufferedReader().use { it.readText() }
}

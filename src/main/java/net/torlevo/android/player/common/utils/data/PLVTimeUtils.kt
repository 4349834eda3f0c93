/*
 * Turns a millisecond count into clock text, dropping leftover milliseconds.
 */
package net.torlevo.android.player.common.utils.data

import java.util.Locale

object PLVTimeUtils {
    /**
     * 毫秒格式化为 mm:ss，满一小时为 hh:mm:ss
     */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        // 3,725,000 ms gives 3725 s, which is h=1, m=2, s=5, so the result is "01:02:05"; 65,000
        // ms gives "01:05". Locale.US keeps the digits ASCII.
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}

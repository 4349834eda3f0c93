/*
 * Turns a recording's start and end times, in epoch seconds with 0 meaning absent, into a display
 * label. Each present time is shown as getDate's date text (it takes milliseconds, hence the
 * ×1000) followed by an HH:mm time from getLocalTime (it takes seconds). An end time already
 * behind the device clock gives 已失效.
 */
package com.zenroza.zenroza.utils

import com.zenroza.zenroza.utils.DateUtil.getDate
import com.zenroza.zenroza.utils.LocalTimeUtil.getLocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * 获取录播时间段
 */
object RecordTimeAgingUtil {
    /**
     * 获取录播时间段
     * @param startTimeSec 开播时间 /s
     * @param endTimeSec 结束时间 /s
     */
    @JvmStatic
    fun getRecordTimeAging(startTimeSec: Long, endTimeSec: Long): String {
        // There are four cases, chosen by which value is 0; for example, start 100 with end 0
        // gives only the start label plus 开始, whatever the clock says.
        return if (startTimeSec != 0L && endTimeSec != 0L) {
            // 当前机器时间早于结束时间 表明录播有效 否则已经失效
            if (System.currentTimeMillis() / 1000 <= endTimeSec) {
                val startTime =
                    "${getDate(startTimeSec * 1000)}${getLocalTime(startTimeSec).format(
                        DateTimeFormatter.ofPattern("HH:mm")
                    )}"

                val endTime = "${getDate(endTimeSec * 1000)}${getLocalTime(endTimeSec).format(
                    DateTimeFormatter.ofPattern("HH:mm")
                )}"
                "$startTime-$endTime"
            } else {
                "已失效"
            }

        } else if (startTimeSec != 0L && endTimeSec == 0L) {
            // 有开播时间无结束时间
            val startTime =
                "${getDate(startTimeSec * 1000)}${getLocalTime(startTimeSec).format(
                    DateTimeFormatter.ofPattern("HH:mm")
                )} 开始"
            // There is no expiry check here: without an end time, the recording never counts as
            // expired.
            startTime
        } else if (startTimeSec == 0L && endTimeSec != 0L) {
            // 有结束时间无开播时间
            if (System.currentTimeMillis() / 1000 <= endTimeSec) {
                val endTime =
                    "${getDate(endTimeSec * 1000)}${getLocalTime(endTimeSec).format(
                        DateTimeFormatter.ofPattern("HH:mm")
                    )} 结束"
                endTime
            } else {
                "已失效"
            }

        } else {
            // 开播结束时间都没有
            "回放"
        }
    }
}

/*
 * Turns timestamps into calendar dates through LocalTimeUtil. It then compares those dates either
 * with each other or with today's date from the system clock. Today, one day before and two days
 * before get fixed word labels, and every other date is printed as yyyy-MM-dd.
 */
package com.zenroza.zenroza.utils;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class TimeCalUtils {
    /**
     * Compares whole calendar dates only, so two times on the same day match whatever their hour.
     */
    public static boolean isSameDate(long timestamp, long lastItemTime) {
        LocalDate lastTime = LocalTimeUtil.getLocalDate(lastItemTime);
        return LocalTimeUtil.getLocalDate(timestamp).isEqual(lastTime);
    }

    /**
     * 获取当前日期的文字
     */
    public static String getCurDateFormatStr(long timestamp) {
        LocalDate curTime = LocalDate.now();
        LocalDate dateTime = LocalTimeUtil.getLocalDate(timestamp);
        // Checks run from today back two days. A future date or one three or more days old falls
        // through to the numeric pattern.
        if (dateTime.isEqual(curTime)) {
            return "今天";
        } else if (curTime.minusDays(1).equals(dateTime)) {
            return "昨天";
        } else if (curTime.minusDays(2).equals(dateTime)) {
            return "前天";
        } else {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            return dateTime.format(formatter);
        }
    }
}

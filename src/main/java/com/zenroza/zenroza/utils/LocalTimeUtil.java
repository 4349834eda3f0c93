/*
 * Converts timestamps given in seconds into a time, a date-time or a date at a fixed UTC+8 offset,
 * whatever the device's time zone.
 */
package com.zenroza.zenroza.utils;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

public class LocalTimeUtil {
    //时间戳转化为时间  时分秒
    public static LocalTime getLocalTime(long timestamp){
        // The input is in seconds, hence the times 1000: timestamp 0 gives 08:00:00, and
        // getLocalDateTime(0) gives 1970-01-01T08:00.
        LocalTime datetime = Instant.ofEpochMilli(timestamp * 1000L)
                .atZone(ZoneOffset.ofHours(8))
                .toLocalTime();
        return datetime;
    }

    //时间戳转化为时间  年月日 时分秒
    public static LocalDateTime getLocalDateTime(long timestamp){
        LocalDateTime datetime = Instant.ofEpochMilli(timestamp * 1000L)
                .atZone(ZoneOffset.ofHours(8))
                .toLocalDateTime();
        return datetime;

    }

    //时间戳转化为时间  年月日
    public static LocalDate getLocalDate(long timestamp){
        LocalDate datetime = Instant.ofEpochMilli(timestamp * 1000L)
                .atZone(ZoneOffset.ofHours(8))
                .toLocalDate();
        return datetime;

    }

}

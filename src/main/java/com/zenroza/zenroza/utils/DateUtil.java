package com.zenroza.zenroza.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats millisecond times. Like LocalTimeUtil, it reads them at UTC+8 whatever the device zone
 * is, so a date from here and a time from LocalTimeUtil always agree.
 */
public class DateUtil {
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static String format(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(ZONE);
        return format.format(new Date(millis));
    }

    //年月日 时分, e.g. 2024-03-05 14:30
    public static String getTimeStandard(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    //年月日 时分秒
    public static String getTimeFullStandard(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    //年月日
    public static String getDateStandard(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    //月日, the prefix callers put before an HH:mm time, e.g. 03月05日
    public static String getDate(long millis) {
        return format("MM月dd日", millis);
    }

    /**
     * dayOfWeek runs from 1 (Monday) to 7 (Sunday); anything else gives "".
     */
    public static String weekStr(int dayOfWeek) {
        return dayOfWeek >= 1 && dayOfWeek <= 7 ? WEEK[dayOfWeek - 1] : "";
    }

    /**
     * Short form relative to now: HH:mm today, 昨天 yesterday, the month and day this year, the full
     * date before. Past today, the time is added only when showTime is true.
     */
    public static String getTimeStringAutoShort2(Date date, boolean showTime) {
        Calendar now = Calendar.getInstance(ZONE, Locale.CHINA);
        Calendar then = Calendar.getInstance(ZONE, Locale.CHINA);
        then.setTime(date);
        long millis = date.getTime();
        String time = showTime ? " " + format("HH:mm", millis) : "";
        if (sameDay(now, then)) {
            return format("HH:mm", millis);
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, then)) {
            return "昨天" + time;
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return format("MM-dd", millis) + time;
        }
        return format("yyyy-MM-dd", millis) + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

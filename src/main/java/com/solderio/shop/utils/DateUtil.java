package com.solderio.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtil {

    /** The time formats the app's texts come in: the server's, and Date.toString()'s. */
    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "EEE MMM dd HH:mm:ss zzz yyyy"};

    /**
     * A time as far back from now: 刚刚, N分钟前, N小时前, 昨天, else its day (yyyy-MM-dd).
     * Text in none of the known formats is returned as it is.
     */
    public static String friendlyTimeFormat(String time) {
        Date date = null;
        for (String format : FORMATS) {
            try {
                // Locale.US lets Date.toString()'s English day and month names parse whatever the
                // device language.
                date = new SimpleDateFormat(format, Locale.US).parse(time);
                break;
            } catch (ParseException e) {
                // try the next format
            }
        }
        if (date == null) {
            return time;
        }
        // Minutes are floored, and a future time gives a negative count, which shows as 刚刚. For
        // example, 150 minutes gives 2小时前, and 30 hours gives 昨天: it counts hours, not calendar
        // days.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 48 * 60) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The weekday (周一 .. 周日) of a time given in seconds, as the server's token time is. */
    public static String getWeek(long seconds) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // The day is taken in the device's default time zone. DAY_OF_WEEK runs 1 (Sunday) to 7, so
        // index 0 is 周日.
        calendar.setTimeInMillis(seconds * 1000);
        return weeks[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1];
    }
}

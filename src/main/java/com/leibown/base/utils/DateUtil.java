/*
 * Static calendar helpers. The getNow* methods read a Calendar that nowMillis can pin to a fixed
 * instant; the rest format millisecond values or compute from given dates.
 */
package com.leibown.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    // test seam: fixes "now" for the getNow*() methods; null = the clock
    public static Long nowMillis;

    public enum DatePattern {
        ONLY_MINUTE_SECOND
    }

    private static Calendar now() {
        Calendar c = Calendar.getInstance();
        if (nowMillis != null) c.setTimeInMillis(nowMillis);
        return c;
    }

    // 0 = Sunday
    public static int getIndexWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the result is 0 to 6.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getNowDay() {
        return now().get(Calendar.DAY_OF_MONTH);
    }

    public static int getNowDaysOfMonth() {
        return now().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getNowYear() {
        return now().get(Calendar.YEAR);
    }

    public static int getNowMonth() {
        // Calendar.MONTH is zero-based, so January becomes 1.
        return now().get(Calendar.MONTH) + 1;
    }

    public static int daysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, and month is taken 1-based; month 2 of a leap year
        // gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getStrDate(long ms) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. It uses the device
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(ms));
    }

    public static String getLongDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    // a duration as "mm:ss" (minutes wrap at 60, as the pattern does)
    public static String longTostring(long ms, DatePattern pattern) {
        // For example, 3,725,000 ms is 62 min 5 s and prints as 02:05.
        return String.format(Locale.US, "%02d:%02d", ms / 60000 % 60, ms / 1000 % 60);
    }
}

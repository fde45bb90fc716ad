package com.cydalin.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows and groups them. A day is "yyyy-MM-dd" (formatDate and parseDate are
 * each other's inverse, so lists group and sort by it); a time is "yyyy-MM-dd HH:mm:ss"; a
 * duration in seconds is "mm:ss", or "HH:mm:ss" from an hour on.
 */
public final class DateFormatUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private DateFormatUtil() {
    }

    public static SimpleDateFormat newFormatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static SimpleDateFormat getFormat(String pattern) {
        return newFormatter(pattern);
    }

    public static SimpleDateFormat getNewSimpleDateFormat(String pattern) {
        return newFormatter(pattern);
    }

    public static SimpleDateFormat getsYyyyMmDdFormat() {
        return newFormatter(DAY);
    }

    public static String format(SimpleDateFormat formatter, Date date) {
        return formatter.format(date);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    public static String formatTime(long millis) {
        return newFormatter(TIME).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return newFormatter(DAY).format(new Date(millis));
    }

    public static String formatYyyyMmDd(Date date) {
        return newFormatter(DAY).format(date);
    }

    /** The day a formatDate string names; an unreadable one reads as the epoch. */
    public static Date parseDate(String day) {
        try {
            return newFormatter(DAY).parse(day);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    public static String formatDuration(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}

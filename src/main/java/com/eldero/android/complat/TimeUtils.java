/*
 * Formats millisecond timestamps with SimpleDateFormat in the Chinese locale and the default time
 * zone, using either a fixed pattern or, for list and chat screens, a pattern chosen by how far
 * the day lies from today. A new formatter is made on every call, and none is shared between
 * calls. sameDay is the day comparison that formatDate5 and formatDate6 share.
 */
package com.eldero.android.complat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond times formatted the ways the screens show them.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** yyyy-MM-dd */
    public static String formatDate2(long millis) {
        return formatDate(millis, "yyyy-MM-dd");
    }

    /** HH:mm */
    public static String formatDate3(long millis) {
        return formatDate(millis, "HH:mm");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDate4(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Message list: HH:mm today, 昨天 yesterday, MM-dd this year, else yyyy-MM-dd. */
    public static String formatDate5(long millis) {
        // Both calendars use the default time zone, so "today" is the device's local day.
        Calendar now = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(millis);
        if (sameDay(now, t)) {
            return formatDate(millis, "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls the larger fields too: on January 1, yesterday becomes December 31 of
        // the previous year, and sameDay compares both the year and the day.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, t)) {
            return "昨天";
        }
        // A time that is neither today nor yesterday, including a future day, gets MM-dd when it
        // falls in the current year and the full date otherwise.
        if (now.get(Calendar.YEAR) == t.get(Calendar.YEAR)) {
            return formatDate(millis, "MM-dd");
        }
        return formatDate(millis, "yyyy-MM-dd");
    }

    /** Chat time: HH:mm today, 昨天 HH:mm yesterday, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
    public static String formatDate6(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(millis);
        if (sameDay(now, t)) {
            return formatDate(millis, "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, t)) {
            return "昨天 " + formatDate(millis, "HH:mm");
        }
        if (now.get(Calendar.YEAR) == t.get(Calendar.YEAR)) {
            return formatDate(millis, "MM-dd HH:mm");
        }
        return formatDate(millis, "yyyy-MM-dd HH:mm");
    }

    /** MM-dd */
    public static String formatDate7(long millis) {
        return formatDate(millis, "MM-dd");
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDate8(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm");
    }

    /** yyyy/MM/dd */
    public static String formatDate9(long millis) {
        return formatDate(millis, "yyyy/MM/dd");
    }

    /** HH:mm:ss */
    public static String formatDate10(long millis) {
        return formatDate(millis, "HH:mm:ss");
    }

    /** Parses yyyy-MM-dd HH:mm; an unparsable text gives the current time. */
    public static Date stringToDate1(String text) {
        try {
            // The formatter is lenient by default, so an out-of-range month such as 13 rolls into
            // the next year, and text after the minutes is not read.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** Yesterday as yyyy-MM-dd. */
    public static String getYesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        return formatDate(c.getTimeInMillis(), "yyyy-MM-dd");
    }

    /**
     * Two calendars fall on the same day when both the year and the day of year match; this holds
     * only if both use the same time zone, as the getInstance calendars here do.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

/*
 * Wraps SimpleDateFormat and Calendar to convert between text, Date and epoch millis, all in the
 * default time zone and with a fixed Locale.CHINA, so the output does not change with the device
 * locale.
 */
package com.almerio.baselib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Zero-padded and year first, so that dates written with it compare correctly as text.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Millis of the text read with the pattern, in the default time zone. Text that does not fit
     * the pattern throws IllegalArgumentException.
     */
    public static long parseDate(String text, String pattern) {
        try {
            // Each call makes a new formatter, because SimpleDateFormat keeps mutable state and is
            // not thread-safe.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * The first day of the current month, at midnight.
     */
    public static Date getStartDate() {
        // Starts from the current time in the default zone. For example, a call on the 17th at
        // 14:05 returns the 1st of the same month at 00:00:00.000 local time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}

package com.bridarex.zcassistant.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display and for the once-a-day prompt records.
 */
public class DateTimeUtils {

    /**
     * 日期, e.g. 2019-05-21; one value per calendar day.
     */
    public static final String FORMAT_SHORT = "yyyy-MM-dd";

    /**
     * 格式化时间戳 (milliseconds) with the given pattern, in the device's time zone.
     */
    public static String format(long timeMillis, String pattern) {
        // A new formatter is made on every call, as SimpleDateFormat is not thread-safe. The short
        // date changes at local midnight.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}

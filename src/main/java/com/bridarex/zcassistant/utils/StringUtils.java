package com.bridarex.zcassistant.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Texts the order screens show: numbers, times, install mode and position, picture lists.
 */
public class StringUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Two decimal places, rounded half up, e.g. 1534.2 / 1000 gives "1.53" and 2.5 gives "2.50".
     */
    public static String getTwoDecimal(double value) {
        // Locale.US keeps the separator a dot on any device locale.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Whether the text is a number (the stored coordinates are empty until located).
     */
    public static boolean isDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            // parseDouble also accepts surrounding spaces, exponents ("1e3") and "NaN" or
            // "Infinity".
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 安装方式 as shown on the order; "" when the order has none.
     */
    public static String getInstallMode(String installMode) {
        return TextUtils.isEmpty(installMode) ? "" : installMode;
    }

    /**
     * 安装位置 line of the watermark, the position number as typed; "" when none.
     */
    public static String getDevicePosition(String devicePosition) {
        return TextUtils.isEmpty(devicePosition) ? "" : devicePosition;
    }

    /**
     * The current time, yyyy-MM-dd HH:mm:ss, for the watermark.
     */
    public static String getDateTime() {
        // A new format on each call, because SimpleDateFormat is not thread-safe. The time is in
        // the device's time zone.
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date());
    }

    /**
     * Comma separated paths (e.g. the pages of a confirmation slip) as a list, empty parts left
     * out.
     */
    public static List<String> getStringList(String value) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        for (String part : value.split(",")) {
            // Parts are trimmed, so "a.jpg, ,b.jpg," gives [a.jpg, b.jpg].
            if (!TextUtils.isEmpty(part.trim())) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /**
     * yyyy-MM-dd HH:mm:ss to a Unix time in seconds; 0 when the text is not such a time.
     */
    public static Integer StringToTimestamp(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // The text is read in the device's time zone. Text after a matching time is ignored.
            Date date = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time);
            // Milliseconds go to whole seconds, and the fraction is dropped.
            return (int) (date.getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}

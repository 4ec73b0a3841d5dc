// Stand-in for the lyc library's StringUtils.
package com.lyc.library.utils;

public class StringUtils {

    /** value as an int, or defaultValue when it is not one (null, empty, "3a"). */
    public static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException notAnInt) {
            return defaultValue;
        }
    }
}

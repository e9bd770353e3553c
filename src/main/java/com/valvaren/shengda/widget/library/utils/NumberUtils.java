/*
 * Parses strings into int and boolean values without throwing. Each one-argument form passes on a
 * default of 0 or false, and any input that cannot be read gives back that default.
 */
package com.valvaren.shengda.widget.library.utils;

public class NumberUtils {

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    /**
     * null 或不是整数时返回 defaultValue
     */
    public static int parseInt(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            // Trimming lets " 42 " parse as 42. A value outside int range, such as "3000000000",
            // throws NumberFormatException and so also gives the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean parseBoolean(String value) {
        return parseBoolean(value, false);
    }

    /**
     * "true"/"false" (忽略大小写与首尾空白) 之外都返回 defaultValue
     */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) return defaultValue;
        String s = value.trim();
        if ("true".equalsIgnoreCase(s)) return true;
        if ("false".equalsIgnoreCase(s)) return false;
        return defaultValue;
    }
}

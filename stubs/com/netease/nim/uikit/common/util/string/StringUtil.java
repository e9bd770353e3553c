// Stand-in for the NIM chat kit's string helper.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** Null, empty or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}

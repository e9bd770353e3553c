// Stand-in for the NIM chat kit's time formatting.
package com.netease.nim.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Today "HH:mm"; yesterday "昨天"; earlier "yyyy-MM-dd". Without abbreviate the time of day is
     * added to the last two, e.g. "昨天 08:30".
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar day = Calendar.getInstance();
        String time = getDateTimeString(milliseconds, "HH:mm");
        if (sameDay(day, milliseconds)) return time;
        day.add(Calendar.DAY_OF_MONTH, -1);
        String date = sameDay(day, milliseconds) ? "昨天" : getDateTimeString(milliseconds, "yyyy-MM-dd");
        return abbreviate ? date : date + " " + time;
    }

    public static String getDateTimeString(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /** "yyyy-MM-dd" to a date; null when missing or not in that form. */
    public static Date getDateFromFormatString(String formatDate) {
        try {
            return formatDate == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formatDate);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean sameDay(Calendar day, long milliseconds) {
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(milliseconds);
        return t.get(Calendar.YEAR) == day.get(Calendar.YEAR) && t.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}

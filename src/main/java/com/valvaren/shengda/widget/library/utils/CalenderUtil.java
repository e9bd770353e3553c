/*
 * Month length lookup with Gregorian leap years.
 */
package com.valvaren.shengda.widget.library.utils;

public class CalenderUtil {

    /**
     * @param month 1-12
     * @return 该月天数, 闰年二月为 29
     */
    public static int getMonthDays(int year, int month) {
        // 1900 is not leap (divisible by 100, not 400) and 2000 is; any other month value, even 0
        // or 13, gives 31.
        switch (month) {
            case 2:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }
}

/*
 * Pins ZodiacUtil.date2Constellation at sign boundaries and on unreadable input. Each pair of
 * lines is the last day of one sign followed by the first day of the next; for example, 01-19
 * gives 摩羯座 and 01-20 gives 水瓶座.
 */
package com.valvaren.shengda.ui.mine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZodiacUtilTest {

    @Test
    public void boundaryDaysSwitchSign() {
        assertEquals("摩羯座", ZodiacUtil.date2Constellation("1990-01-19"));
        assertEquals("水瓶座", ZodiacUtil.date2Constellation("1990-01-20"));
        assertEquals("水瓶座", ZodiacUtil.date2Constellation("1990-02-18"));
        assertEquals("双鱼座", ZodiacUtil.date2Constellation("1990-02-19"));
        // A month and day without leading zeros parse the same way as padded ones.
        assertEquals("双鱼座", ZodiacUtil.date2Constellation("1990-3-20"));
        assertEquals("白羊座", ZodiacUtil.date2Constellation("1990-3-21"));
        assertEquals("处女座", ZodiacUtil.date2Constellation("1990-09-22"));
        assertEquals("天秤座", ZodiacUtil.date2Constellation("1990-09-23"));
        assertEquals("天秤座", ZodiacUtil.date2Constellation("1990-10-23"));
        assertEquals("天蝎座", ZodiacUtil.date2Constellation("1990-10-24"));
        assertEquals("射手座", ZodiacUtil.date2Constellation("1990-12-21"));
        // A trailing time is ignored, and 12-22 is already the first day of 摩羯座.
        assertEquals("摩羯座", ZodiacUtil.date2Constellation("1990-12-22 08:00:00"));
    }

    @Test
    public void unreadableDateGivesEmpty() {
        // A year alone, month 13 and null all give the empty string rather than an exception.
        assertEquals("", ZodiacUtil.date2Constellation("1990"));
        assertEquals("", ZodiacUtil.date2Constellation("1990-13-01"));
        assertEquals("", ZodiacUtil.date2Constellation(null));
    }
}

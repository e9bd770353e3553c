/*
 * Plain JUnit tests, without the Robolectric runner, that pin edge cases of the library's helpers:
 * number and boolean parsing with fallbacks, month lengths, JSON-to-bean mapping, region lookup by
 * label, location validity and distance between coordinates.
 */
package com.valvaren.shengda.widget.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvaren.shengda.widget.library.location.LBSLocationType;
import com.valvaren.shengda.widget.library.type.RegionBean;

import org.junit.Test;

import java.util.List;

public class ParsingRulesTest {

    @Test
    public void parseIntFallsBackOnNullOrText() {
        // The two-argument form returns the given fallback for null or non-numeric text.
        assertEquals(1, NumberUtils.parseInt("1", -1));
        assertEquals(9000, NumberUtils.parseInt("9000", -1));
        assertEquals(-1, NumberUtils.parseInt(null, -1));
        assertEquals(-1, NumberUtils.parseInt("abc", -1));
        assertEquals(1990, NumberUtils.parseInt("1990"));
        // The one-argument form falls back to 0, as the empty string shows.
        assertEquals(0, NumberUtils.parseInt(""));
    }

    @Test
    public void parseBooleanOnlyAcceptsTrueOrFalse() {
        assertTrue(NumberUtils.parseBoolean("true", false));
        // Matching ignores case.
        assertTrue(NumberUtils.parseBoolean("TRUE"));
        assertFalse(NumberUtils.parseBoolean("false", true));
        // The one-argument form falls back to false.
        assertFalse(NumberUtils.parseBoolean(null));
        // Text other than true or false returns the fallback: "1" gives true only because the
        // fallback is true.
        assertTrue(NumberUtils.parseBoolean("1", true));
        assertFalse(NumberUtils.parseBoolean("yes", false));
    }

    @Test
    public void monthDaysFollowLeapYears() {
        // Gregorian rule: 2000 is divisible by 400, so it is a leap year; 1900 is divisible by 100
        // but not 400, so it is not; 2024 is divisible by 4 and 2023 is not.
        assertEquals(29, CalenderUtil.getMonthDays(2000, 2));
        assertEquals(28, CalenderUtil.getMonthDays(1900, 2));
        assertEquals(29, CalenderUtil.getMonthDays(2024, 2));
        assertEquals(28, CalenderUtil.getMonthDays(2023, 2));
        // Months count from 1: 4 is April with 30 days and 12 is December with 31.
        assertEquals(30, CalenderUtil.getMonthDays(2023, 4));
        assertEquals(31, CalenderUtil.getMonthDays(2023, 12));
    }

    @Test
    public void gsonBeanIsNullForMissingOrBrokenJson() {
        // Null input and malformed JSON both give null rather than an exception.
        assertNull(GsonUtils.getClassBean(null, RegionBean.class));
        assertNull(GsonUtils.getClassBean("{not json", RegionBean.class));
        assertEquals("北京市", GsonUtils.getClassBean("{\"label\":\"北京市\",\"value\":\"110000\"}", RegionBean.class).getLabel());
    }

    @Test
    public void regionIsFoundByLabel() {
        String json = "{\"label\":\"广东省\",\"value\":\"440000\",\"children\":[{\"label\":\"广州市\",\"value\":\"440100\"},{\"label\":\"深圳市\",\"value\":\"440300\"}]}";
        List<RegionBean> cities = GsonUtils.getClassBean(json, RegionBean.class).getChildren();
        // The value string "440000" comes back as the number 440000.
        assertEquals(440000, GsonUtils.getClassBean(json, RegionBean.class).getValue());
        // The label is searched within the given list, and an absent label gives null.
        assertEquals(440300, AddressUtils.getRegionBeanFromLabel(cities, "深圳市").getValue());
        assertNull(AddressUtils.getRegionBeanFromLabel(cities, "北京市"));
        // Labels come back in list order.
        assertEquals("[广州市, 深圳市]", AddressUtils.getLabelValues(cities).toString());
    }

    @Test
    public void locationNeedsARealFix() {
        // Double.MIN_VALUE pairs and 0,0 both count as no fix, and 200 lies outside the ±180
        // longitude range.
        assertFalse(LBSLocationType.isLocationAvailable(Double.MIN_VALUE, Double.MIN_VALUE));
        assertFalse(LBSLocationType.isLocationAvailable(0, 0));
        assertFalse(LBSLocationType.isLocationAvailable(200, 30));
        assertTrue(LBSLocationType.isLocationAvailable(113.26, 23.13));
    }

    @Test
    public void distanceIsInKilometres() {
        // Beijing to Shanghai is about 1070 km.
        double km = DistanceUtils.getDistance(116.40, 39.90, 121.47, 31.23);
        assertTrue(String.valueOf(km), km > 1050 && km < 1090);
        // The same point given twice yields 0, within 1e-9.
        assertEquals(0, DistanceUtils.getDistance(113.26, 23.13, 113.26, 23.13), 1e-9);
    }
}

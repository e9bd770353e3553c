/*
 * Read-only extension data: names for profession, income and city, an auth status, and a nested
 * Geo point.
 */
package com.valvaren.shengda.model;

/**
 * 云信最近联系人的扩展信息
 */
public class ChatsExtension {
    private String profession;
    private String incomeName;
    private String currentCityName;
    private String realPersonAuthStatus;
    private Geo geo;

    public String getProfession() { return profession; }
    public String getIncomeName() { return incomeName; }
    public String getCurrentCityName() { return currentCityName; }
    public String getRealPersonAuthStatus() { return realPersonAuthStatus; }
    public Geo getGeo() { return geo; }

    /**
     * lat and lon are primitive doubles, so they read 0.0 until assigned rather than null.
     */
    public static class Geo {
        private double lat;
        private double lon;

        public double getLat() { return lat; }
        public double getLon() { return lon; }
    }
}

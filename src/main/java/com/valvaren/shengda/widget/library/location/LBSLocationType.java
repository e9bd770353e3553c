/*
 * Process-wide holder for the last known coordinates and POI list, with a check that rejects
 * unset, zero or out-of-range positions.
 */
package com.valvaren.shengda.widget.library.location;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 最近一次定位结果的缓存; 未定位时经纬度为 Double.MIN_VALUE
 */
public class LBSLocationType {

    private static final LBSLocationType INSTANCE = new LBSLocationType();

    /**
     * Double.MIN_VALUE marks a coordinate that has not been set yet; isLocationAvailable compares
     * against it exactly.
     */
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private List<PoiInfo> poiList;

    public static LBSLocationType getInstance() {
        return INSTANCE;
    }

    /**
     * 经纬度都已取得 (不是 Double.MIN_VALUE, 不是 0,0) 且在合法范围内
     */
    public static boolean isLocationAvailable(double longitude, double latitude) {
        // Longitude comes first. Example: (116.4, 39.9) passes; (0, 0), a still-unset coordinate
        // or a longitude of 200 fails.
        return longitude != Double.MIN_VALUE && latitude != Double.MIN_VALUE && !(longitude == 0 && latitude == 0)
                && Math.abs(longitude) <= 180 && Math.abs(latitude) <= 90;
    }

    public boolean isLocationAvailable() {
        return isLocationAvailable(longitude, latitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }
}

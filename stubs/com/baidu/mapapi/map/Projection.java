// Stand-in for Baidu map SDK's Projection: Web Mercator around the map status target
// (256-pixel tiles at the status zoom), with the target at targetScreen.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    public LatLng fromScreenLocation(Point point) {
        if (status.target == null) return null;
        double size = 256 * Math.pow(2, status.zoom);
        double lat = Math.toRadians(status.target.latitude);
        double x = (status.target.longitude + 180) / 360 * size + point.x - status.targetScreen.x;
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size + point.y - status.targetScreen.y;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }
}

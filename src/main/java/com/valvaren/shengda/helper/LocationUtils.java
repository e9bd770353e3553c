/*
 * Process-wide singleton that returns the newest cached fix among the enabled location providers;
 * it never requests a new fix.
 */
package com.valvaren.shengda.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * 系统定位：取各定位源中最近的一次已知位置
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final Context mContext;

    private LocationUtils(Context context) {
        // Holds the application context rather than the caller's context. The context passed on
        // later getInstance calls is ignored.
        mContext = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 没有定位权限或没有已知位置时返回 null
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        // Either the fine or the coarse permission is enough; null is returned only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are read. When two fixes have equal times, the first one found is
        // kept.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}

/*
 * Checks two kinds of app state: whether every permission passed in is granted, and whether the
 * system location service has at least one of the GPS or network providers switched on.
 */
package com.valvaren.shengda.widget.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * 所有权限都已授予才返回 true
     */
    public static boolean isPermissionGranted(Context context, String... permissions) {
        // If no permissions are passed, the loop never runs and the result is true. Otherwise the
        // first permission that is not granted returns false at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 系统定位服务 (GPS 或网络定位) 是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager counts as location being off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}

/*
 * Shared constants, here the fine and coarse location permissions kept as one array.
 */
package com.valvaren.shengda.widget.library.constant;

import android.Manifest;

public class Constant {

    /**
     * 定位权限
     */
    public static final String[] PERMISSION_LOCATIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}

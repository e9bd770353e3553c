/*
 * requestLocation reports longitude, latitude and address through Callback.onSuccess; openMap
 * shows given coordinates and an address.
 */
package com.netease.nim.uikit.listener;

import android.content.Context;

/**
 * 聊天中的位置：选取当前位置，查看收到的位置
 */
public interface LocationProvider {
    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}

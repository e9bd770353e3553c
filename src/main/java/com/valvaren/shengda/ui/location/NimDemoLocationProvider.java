/*
 * Connects the chat kit's LocationProvider to this app's screens. requestLocation opens
 * LocationActivity with the caller's callback once location permission is held, asking for it
 * first when needed. openMap shows a given point in ShowLocationActivity.
 */
package com.valvaren.shengda.ui.location;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.valvaren.shengda.widget.library.constant.Constant;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.valvaren.shengda.widget.popup.LocationRequestPop;
import com.netease.nim.uikit.listener.LocationProvider;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        if (PermissionUtils.isPermissionGranted(context, Constant.PERMISSION_LOCATIONS)) {
            LocationActivity.start(context, callback);
        } else {
            // The runtime request needs a FragmentActivity. For any other context without
            // permission, nothing opens and the callback is never called.
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
                rxPermissions.request(Constant.PERMISSION_LOCATIONS).subscribe(granted -> {
                    if (granted) {
                        LocationActivity.start(context, callback);
                    } else {
                        // On denial, a popup asks the user to enable location instead of opening
                        // the picker.
                        LocationRequestPop pop = new LocationRequestPop(context);
                        pop.setContent("开启定位权限，才能获取当前位置哦~");
                        pop.showPopupWindow();
                    }
                });
            }
        }
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        ShowLocationActivity.start(context, longitude, latitude, address);
    }
}

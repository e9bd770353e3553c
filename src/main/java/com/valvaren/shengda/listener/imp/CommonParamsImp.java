/*
 * Builds the map of common request parameters that the HTTP library asks for through its
 * OnParamsListener. Every call creates a new map that is filled with app version, device IDs,
 * channel, OS name and version, screen size and model. The account and session values are read
 * fresh from UserSPUtil and are added only when set, so requests sent before login carry no
 * accountId or sessionId keys.
 */
package com.valvaren.shengda.listener.imp;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.account.activity.UserSPUtil;
import com.valvaren.shengda.widget.library.http.LibraryListenerProvider;

import java.util.HashMap;
import java.util.Map;

public class CommonParamsImp implements LibraryListenerProvider.OnParamsListener {
    @Override
    public Map<String, String> getCommentParams() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version", AppUtils.getAppVersionName());
        map.put("deviceId", DeviceUtils.getAndroidID());
        map.put("channel", MyApplication.getContext().getChannelValue());
        map.put("systemName", DeviceUtils.getSDKVersionName());
        map.put("systemVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
        // Width and height joined with "*", for example 1080 and 2340 become "1080*2340".
        map.put("resolution", ScreenUtils.getAppScreenWidth() + "*" + ScreenUtils.getAppScreenHeight());
        map.put("uniqueID",DeviceUtils.getUniqueDeviceId());
        map.put("deviceType",DeviceUtils.getModel());
        map.put("imeiID",DeviceUtils.getUniqueDeviceId("2"));
        String accountId = new UserSPUtil().getAccountId();
        String sessionId = new UserSPUtil().getUserSessionId();
        // StringUtils.isEmpty is true for null and for "", so the key is left out entirely rather
        // than sent empty.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        return map;
    }
}

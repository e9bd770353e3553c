/*
 * Reports whether a ReflectHelper.SystemBarColorManager can be created for the activity's window.
 */
package com.netease.nim.uikit.helper;

import android.app.Activity;
import android.view.Window;

public class YunOSHelper {
    /**
     * 能通过反射创建 SystemBarColorManager 时返回 true
     */
    public static boolean setStatusBarLightMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        ReflectHelper.SystemBarColorManager manager = null;
        boolean result = false;
        try {
            manager = ReflectHelper.SystemBarColorManager.newInstance(window);
            if (manager != null) {
                result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
}

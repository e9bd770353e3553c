/*
 * Decides whether the light status-bar mode counts as available on the device. It reads the
 * "ro.vivo.os.version" property through VivoUtil and sorts the version string into a numeric
 * class. setStatusBarLightMode needs API level M or higher plus a positive class.
 */
package com.netease.nim.uikit.helper;

import android.os.Build;
import android.text.TextUtils;

public class VivoHelper {

    public static boolean setStatusBarLightMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return getVivoType() > 0;
    }

    /**
     * Returns -1 when the property is null or empty, 0 for old or unparsable versions, and 1
     * otherwise; for example "2.5" gives 0 and "2.6" gives 1.
     */
    public static int getVivoType() {
        String versionName = VivoUtil.getSystemProperty("ro.vivo.os.version");
        if (TextUtils.isEmpty(versionName)) {
            return -1;
        }
        try {
            String[] info = versionName.split("\\.");
            //只支持2.5以上
            if (info.length == 1 && Integer.valueOf(info[0]) <= 2) {
                return 0;
            } else if (info.length == 2
                && (Integer.valueOf(info[0]) < 2
                || (Integer.valueOf(info[0]) == 2 && Integer.valueOf(info[1]) <= 5))) {
                return 0;
            } else if (info.length > 2) {
                if (Integer.valueOf(info[0]) < 2) {
                    return 0;
                }
                if (Integer.valueOf(info[0]) == 2 && Integer.valueOf(info[1]) < 5) {
                    return 0;
                }
            }

        } catch (Throwable e) {
            return 0;
        }
        return 1;
    }
}

/*
 * Sends one broadcast carrying the count, the package name and the launcher activity class. It
 * returns without sending when there is no application context or no launch component.
 */
package com.valvaren.shengda.constant;

import android.content.Context;
import android.content.Intent;

import com.valvaren.shengda.base.app.MyApplication;

/**
 * 桌面图标角标：按未读数发送角标更新广播（支持该广播的桌面会显示数字）
 */
public class Badger {

    public static void updateBadgerCount(int count) {
        Context context = MyApplication.getContext();
        if (context == null) return;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) return;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0; for example, -3 becomes 0.
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}

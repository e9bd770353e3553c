/*
 * Creates the high-importance notification channel for message alerts on Android 8.0 and above.
 */
package com.valvaren.shengda.ui.chats.contract;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Android 8.0 以上通知需挂在渠道上：消息提醒渠道
 */
public class AVChatNotificationChannelCompat26 {

    public static String getNIMChannelId(Context context) {
        // The id is built from the package name. For package "a.b" it is "a.b.nim_message", so
        // notifications must use this same method to find the channel.
        return context.getPackageName() + ".nim_message";
    }

    public static void createNIMMessageNotificationChannel(Context context) {
        // NotificationChannel doesn't exist below API 26, so older versions return with nothing
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(getNIMChannelId(context), "消息提醒",
                NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.enableVibration(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }
}

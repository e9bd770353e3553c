/*
 * Static state shared by push handling. The notification config is null until set, and the handler
 * then declines clicks. The launching flag stops a click from opening the entrance a second time.
 */
package com.valvaren.shengda.mixpush;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 推送相关的全局状态：通知栏配置、主任务（闪屏页）是否正在启动
 */
public class DemoCache {

    private static StatusBarNotificationConfig notificationConfig;
    private static boolean mainTaskLaunching;

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
}

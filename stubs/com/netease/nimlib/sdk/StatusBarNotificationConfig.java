// Stand-in for the NIM SDK's status bar notification settings.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean hideContent;
    public String notificationSound;
    public boolean notificationFolded;
    public boolean showBadge;
}

/*
 * Finds the name of the process this code runs in.
 */
package com.valvaren.shengda.widget.library.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class SystemUtil {

    /**
     * 当前进程名, 主进程与包名相同
     */
    public static String getProcessName(Context context) {
        // From API 28 the platform returns the name directly. Older versions scan the running app
        // processes for the entry whose pid matches this process, and return null if none matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) return info.processName;
        }
        return null;
    }
}

/*
 * Single callback carrying the current Activity and the account being reported.
 */
package com.netease.nim.uikit.listener;

import android.app.Activity;

/**
 * 从聊天页举报对方
 */
public interface ReportListener {
    void onReportUserInfo(Activity activity, String account);
}

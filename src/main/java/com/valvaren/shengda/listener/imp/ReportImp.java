/*
 * Opens the report screen for the given account when the UI kit asks to report a user.
 */
package com.valvaren.shengda.listener.imp;

import android.app.Activity;

import com.valvaren.shengda.ui.chats.activity.ReportActivity;
import com.netease.nim.uikit.listener.ReportListener;

public class ReportImp implements ReportListener {
    @Override
    public void onReportUserInfo(Activity activity, String accid) {
        ReportActivity.launcherReport(activity, accid);
    }
}

/*
 * Opens another user's profile screen when the UI kit asks to show that user's info.
 */
package com.valvaren.shengda.listener.imp;

import android.app.Activity;

import com.valvaren.shengda.ui.home.activity.OtherInfoActivity;
import com.netease.nim.uikit.listener.UserInfoListener;

public class UserInfoImp implements UserInfoListener {

    @Override
    public void onGotoUserInfo(Activity activity, String userId) {
        OtherInfoActivity.launcherReport(activity, userId);
    }
}

/*
 * Callback asked to show user info for an account, given the current Activity.
 */
package com.netease.nim.uikit.listener;

import android.app.Activity;

public interface UserInfoListener {
    void onGotoUserInfo(Activity activity, String account);
}

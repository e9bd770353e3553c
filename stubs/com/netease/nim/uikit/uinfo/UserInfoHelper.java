// Stand-in for the NIM chat kit's user info helper: names come from the app's user info provider.
package com.netease.nim.uikit.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {
    /** The user's name, or the account when no name is known. */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        UserInfoProvider provider = NimUIKit.getUserInfoProvider();
        UserInfo user = provider == null ? null : provider.getUserInfo(account);
        return user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName();
    }

    // The local IM has no user directory, so user info never changes and there is nothing to tell.
    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
    }
}

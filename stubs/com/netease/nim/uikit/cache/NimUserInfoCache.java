// Stand-in for the NIM chat kit's user profile cache. It reads the local IM's UserService, which knows
// no profiles (they lived on the IM server), and there is no remote to fetch them from.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** 404: no user directory to ask. */
    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        if (callback != null) callback.onFailed(404);
    }

    /** Aliases are given to friends, and the local IM has no friends. */
    public String getAlias(String account) {
        return null;
    }
}

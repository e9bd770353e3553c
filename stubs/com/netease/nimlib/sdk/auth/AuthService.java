// Stand-in for the NIM SDK's login service: with no IM server, any non-empty account logs in and
// becomes the local IM's current account (each account has its own messages and blacklist).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;

public class AuthService {
    /** 302: the SDK's code for a rejected account. */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount())) return new InvocationFuture<>(302, null);
        NIMClient.setAccount(info.getAccount());
        return InvocationFuture.of(info);
    }

    public void logout() {
        NIMClient.setAccount(null);
    }
}

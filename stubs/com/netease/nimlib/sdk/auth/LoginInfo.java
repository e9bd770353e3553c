// Stand-in for the NIM SDK's login credentials. No IM server checks the token here, so it is not kept.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;

    public LoginInfo(String account, String token) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}

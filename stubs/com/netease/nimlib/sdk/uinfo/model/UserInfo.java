// Stand-in for the NIM SDK's basic user info.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getName();

    String getAvatar();
}

// Stand-in for the NIM SDK's full user profile.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public interface NimUserInfo extends UserInfo {
    String getExtension();

    String getBirthday();

    GenderEnum getGenderEnum();
}

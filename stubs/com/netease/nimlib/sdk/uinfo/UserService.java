// Stand-in for the NIM SDK's user service. User profiles lived on the IM server, which is not
// rebuilt, so the local IM knows no profile.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return null;
    }
}

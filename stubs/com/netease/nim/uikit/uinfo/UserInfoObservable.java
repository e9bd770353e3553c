// Stand-in for the NIM chat kit's user info change notifier.
package com.netease.nim.uikit.uinfo;

import java.util.List;

public class UserInfoObservable {
    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }
}

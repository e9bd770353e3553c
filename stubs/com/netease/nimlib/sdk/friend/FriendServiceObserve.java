// Stand-in for the NIM SDK's friend observers: blacklist changes of the local IM.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;

public class FriendServiceObserve {
    static final NIMClient.Observers<BlackListChangedNotify> BLACK_LIST = new NIMClient.Observers<>();

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        BLACK_LIST.register(observer, register);
    }
}

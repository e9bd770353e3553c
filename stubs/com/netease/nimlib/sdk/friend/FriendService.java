// Stand-in for the NIM SDK's friend service: the current account's blacklist, kept in memory. The
// local IM has no friend requests, so nobody is a friend.
package com.netease.nimlib.sdk.friend;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FriendService {
    private static final Set<String> BLACK_LIST = new HashSet<>();
    private static String owner;

    private static Set<String> blackList() {
        if (!TextUtils.equals(owner, NIMClient.getAccount())) {
            BLACK_LIST.clear();
            owner = NIMClient.getAccount();
        }
        return BLACK_LIST;
    }

    /**
     * Here the call always succeeds, because no server request is made that could fail; in the NIM
     * SDK the same call can report a failure code.
     */
    public InvocationFuture<Void> addToBlackList(String account) {
        if (blackList().add(account)) changed(Collections.singletonList(account), Collections.emptyList());
        return InvocationFuture.of(null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        if (blackList().remove(account)) changed(Collections.emptyList(), Collections.singletonList(account));
        return InvocationFuture.of(null);
    }

    public boolean isMyFriend(String account) {
        return false;
    }

    private static void changed(List<String> added, List<String> removed) {
        FriendServiceObserve.BLACK_LIST.fire(new BlackListChangedNotify(added, removed));
    }
}

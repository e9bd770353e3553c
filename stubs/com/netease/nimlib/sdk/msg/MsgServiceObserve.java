// Stand-in for the NIM SDK's message observers, told by the local IM's MsgService.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {
    static final NIMClient.Observers<List<RecentContact>> RECENT = new NIMClient.Observers<>();
    static final NIMClient.Observers<RecentContact> RECENT_DELETED = new NIMClient.Observers<>();
    static final NIMClient.Observers<IMMessage> STATUS = new NIMClient.Observers<>();
    static final NIMClient.Observers<CustomNotification> CUSTOM = new NIMClient.Observers<>();

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        RECENT.register(observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        RECENT_DELETED.register(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        STATUS.register(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        CUSTOM.register(observer, register);
    }
}

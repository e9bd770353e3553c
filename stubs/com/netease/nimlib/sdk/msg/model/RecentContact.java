// Stand-in for the NIM SDK's recent chat entry (one per session, with its last message).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public interface RecentContact {
    String getContactId();

    String getFromAccount();

    String getFromNick();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getMsgStatus();

    void setMsgStatus(MsgStatusEnum status);

    String getContent();

    long getTime();

    Map<String, Object> getExtension();

    void setExtension(Map<String, Object> extension);

    MsgAttachment getAttachment();

    long getTag();

    void setTag(long tag);

    int getUnreadCount();
}

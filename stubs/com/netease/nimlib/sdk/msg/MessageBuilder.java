// Stand-in for the NIM SDK's message factory. Messages are built from the current account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return build(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return build(sessionId, sessionType, MsgTypeEnum.image, "[图片]", new ImageAttachment(file.getPath(), displayName));
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude,
                                                  double longitude, String address) {
        return build(sessionId, sessionType, MsgTypeEnum.location, "[位置]", new LocationAttachment(latitude, longitude, address));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        return build(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }

    /** A message that is never sent: an anchor holding a session and a time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.undef, null, null, time);
    }

    private static IMMessage build(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content, MsgAttachment a) {
        return new IMMessage(sessionId, type, msgType, content, a, System.currentTimeMillis());
    }
}

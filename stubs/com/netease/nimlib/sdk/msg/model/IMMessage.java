// Stand-in for the NIM SDK's message. It is Serializable because notifications carry it in their
// intent; a copy read back decodes a custom attachment with the registered parser.
package com.netease.nimlib.sdk.msg.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class IMMessage implements Serializable {
    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final String content;
    private final long time;
    private final String attach;
    private transient MsgAttachment attachment;
    private String fromAccount = NIMClient.getAccount();
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private Map<String, Object> localExtension;

    /**
     * The SDK's IMMessage is an interface built through MessageBuilder; this stub is a class made
     * with this constructor.
     */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                     MsgAttachment attachment, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.attach = attachment == null ? null : attachment.toJson(false);
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public MsgAttachment getAttachment() {
        if (attachment == null && attach != null && msgType == MsgTypeEnum.custom) {
            attachment = MsgService.parseAttachment(attach);
        }
        return attachment;
    }

    /** A message from another account is a received one; set it to store a message that came in. */
    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /**
     * Derived here from fromAccount against the current account at each call; the SDK's message
     * keeps a direction settable with setDirect.
     */
    public MsgDirectionEnum getDirect() {
        return TextUtils.equals(fromAccount, NIMClient.getAccount()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }
}

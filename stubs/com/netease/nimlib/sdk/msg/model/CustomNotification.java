// Stand-in for the NIM SDK's custom notification (a notice that is not stored as a message).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomNotification {
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String fromAccount;
    private String content;
    private long time;
    private final CustomNotificationConfig config = new CustomNotificationConfig();

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Always null here, having no setter; the SDK returns what setApnsText set.
     */
    public String getApnsText() {
        return null;
    }

    /**
     * Fixed true here; the SDK returns what setSendToOnlineUserOnly set.
     */
    public boolean isSendToOnlineUserOnly() {
        return true;
    }

    public CustomNotificationConfig getConfig() {
        return config;
    }

    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return null;
    }
}

package com.valvaren.shengda.generator;

import com.valvaren.shengda.greendaogen.DaoSession;
import com.valvaren.shengda.greendaogen.NotificationBeanDao;
import com.valvaren.shengda.model.PushContentBean;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * 客户端通知 bean
 */
@Entity
public class NotificationBean implements Serializable, Comparable<NotificationBean>{

    private static final long serialVersionUID = 536871008;

    @Id
    private Long _id;
    private boolean isMarkRead;

    /**
     * 发送方 id
     */
    private String sessionId;

    /**
     * 信息类型 点赞 邀请
     */
    private int sessionTypeValue;

    /**
     * 接收方 id
     */
    private String fromAccount;
    /**
     * 接收时间
     */
    private long time;
    /**
     * 具体内容
     */
    private String content;

    private boolean sendToOnlineUserOnly = true;

    /**
     * 附加信息，为第三方推送文案。
     */
    private String apnsText;

    /**
     * 推送文案配置项，以下字段仅作透传作用
     */
    private boolean enablePush = true; // 是否需要推送
    private boolean enablePushNick = false;
    private boolean enableUnreadCount = true;

    /**
     * 是否启用对方易盾反垃圾
     */
    private boolean antiSpamEnable = true;
    /**
     *  对方易盾反垃圾监测内容
     */
    private String antiSpamContent;
    /**
     * 发送方配置的反垃圾业务 id，若 null 则采用默认，若指定则使用指定的反垃圾业务 id
     */
    private String antiSpamConfigId;

    /** Used for active entity operations. */
    private transient NotificationBeanDao myDao;

    /**
     * 消息实体
     */
    @NotNull
    private PushContentBean mPushContentBean;
    public PushContentBean getPushContentBean() {
        return mPushContentBean;
    }
    public void setPushContentBean(@NotNull PushContentBean pushContentBean) {
        mPushContentBean = pushContentBean;
    }

    @Generated(hash = 128050414)
    private transient DaoSession daoSession;

    @Generated(hash = 2048896277)
    public NotificationBean() {
    }

    @Generated(hash = 1984223338)
    public NotificationBean(Long _id, boolean isMarkRead, String sessionId, int sessionTypeValue, String fromAccount, long time, String content, boolean sendToOnlineUserOnly,
            String apnsText, boolean enablePush, boolean enablePushNick, boolean enableUnreadCount, boolean antiSpamEnable, String antiSpamContent,
            String antiSpamConfigId) {
        this._id = _id;
        this.isMarkRead = isMarkRead;
        this.sessionId = sessionId;
        this.sessionTypeValue = sessionTypeValue;
        this.fromAccount = fromAccount;
        this.time = time;
        this.content = content;
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
        this.apnsText = apnsText;
        this.enablePush = enablePush;
        this.enablePushNick = enablePushNick;
        this.enableUnreadCount = enableUnreadCount;
        this.antiSpamEnable = antiSpamEnable;
        this.antiSpamContent = antiSpamContent;
        this.antiSpamConfigId = antiSpamConfigId;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public boolean isMarkRead() {
        return this.isMarkRead;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionTypeValue() {
        return this.sessionTypeValue;
    }

    public void setSessionTypeValue(int sessionTypeValue) {
        this.sessionTypeValue = sessionTypeValue;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSendToOnlineUserOnly() {
        return this.sendToOnlineUserOnly;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }

    public String getApnsText() {
        return this.apnsText;
    }

    public void setApnsText(String apnsText) {
        this.apnsText = apnsText;
    }

    public boolean isEnablePush() {
        return this.enablePush;
    }

    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
    }

    public boolean isEnablePushNick() {
        return this.enablePushNick;
    }

    public void setEnablePushNick(boolean enablePushNick) {
        this.enablePushNick = enablePushNick;
    }

    public boolean isEnableUnreadCount() {
        return this.enableUnreadCount;
    }

    public void setEnableUnreadCount(boolean enableUnreadCount) {
        this.enableUnreadCount = enableUnreadCount;
    }

    public boolean isAntiSpamEnable() {
        return this.antiSpamEnable;
    }

    public void setAntiSpamEnable(boolean antiSpamEnable) {
        this.antiSpamEnable = antiSpamEnable;
    }

    public String getAntiSpamContent() {
        return this.antiSpamContent;
    }

    public void setAntiSpamContent(String antiSpamContent) {
        this.antiSpamContent = antiSpamContent;
    }

    public String getAntiSpamConfigId() {
        return this.antiSpamConfigId;
    }

    public void setAntiSpamConfigId(String antiSpamConfigId) {
        this.antiSpamConfigId = antiSpamConfigId;
    }

    public boolean getIsMarkRead() {
        return this.isMarkRead;
    }

    public void setIsMarkRead(boolean isMarkRead) {
        this.isMarkRead = isMarkRead;
    }

    public boolean getSendToOnlineUserOnly() {
        return this.sendToOnlineUserOnly;
    }

    public boolean getEnablePush() {
        return this.enablePush;
    }

    public boolean getEnablePushNick() {
        return this.enablePushNick;
    }

    public boolean getEnableUnreadCount() {
        return this.enableUnreadCount;
    }

    public boolean getAntiSpamEnable() {
        return this.antiSpamEnable;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1538788904)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNotificationBeanDao() : null;
    }

    @Override
    public int compareTo(NotificationBean o) {
        // newest first
        return Long.compare(o.getTime(), this.getTime());
    }
}

// Stand-in for the NIM SDK's message service, as a local IM: the current account's messages are kept
// in memory per session, recent contacts and unread counts are built from them, and MsgServiceObserve's
// observers are told of each change. There is no IM server: a message from another account comes in
// through saveMessageToLocal, and a custom notification goes to this process's own observers.
package com.netease.nimlib.sdk.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private static final Map<String, List<IMMessage>> MESSAGES = new HashMap<>();
    private static final Map<String, Recent> RECENTS = new HashMap<>();
    private static String owner;
    private static String chatting;
    private static MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser p) {
        parser = p;
    }

    public static MsgAttachment parseAttachment(String json) {
        return parser == null ? null : parser.parse(json);
    }

    /** Stores the message in its session with status success. */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        msg.setStatus(MsgStatusEnum.success);
        if (!resend) store(msg, true);
        MsgServiceObserve.STATUS.fire(msg);
        return InvocationFuture.of(null);
    }

    /**
     * Stores a message without sending it. A received one (from another account) is unread unless its
     * chat is open; with notify the observers are told and the status bar notice is posted.
     */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
        boolean in = msg.getDirect() == MsgDirectionEnum.In;
        if (in) msg.setStatus(isChatting(msg) ? MsgStatusEnum.read : MsgStatusEnum.unread);
        store(msg, notify);
        if (notify && in) notifyStatusBar(msg);
        return InvocationFuture.of(null);
    }

    /** Messages are kept by reference; a copy (same uuid) hands its local extension to the stored one. */
    public void updateIMMessage(IMMessage msg) {
        for (IMMessage m : messages(key(msg.getSessionId(), msg.getSessionType()))) {
            if (m != msg && m.getUuid().equals(msg.getUuid())) m.setLocalExtension(msg.getLocalExtension());
        }
    }

    /** Newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents().values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return InvocationFuture.of(list);
    }

    /** Up to limit messages of the session, oldest first, leaving out the newest offset ones. */
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum type, long offset, int limit) {
        List<IMMessage> all = messages(key(account, type));
        int end = (int) Math.max(0, all.size() - offset);
        return InvocationFuture.of(new ArrayList<>(all.subList(Math.max(0, end - limit), end)));
    }

    public void deleteRecentContact(RecentContact recent) {
        deleteRecentContact2(recent.getContactId(), recent.getSessionType());
    }

    public void deleteRecentContact2(String account, SessionTypeEnum type) {
        Recent r = recents().remove(key(account, type));
        if (r != null) MsgServiceObserve.RECENT_DELETED.fire(r);
    }

    /** Deletes the session's messages; its recent contact stays. */
    public void clearChattingHistory(String account, SessionTypeEnum type) {
        messages(key(account, type)).clear();
    }

    /** Takes over the tag of a recent contact (which may be a copy made outside the local IM). */
    public void updateRecent(RecentContact recent) {
        Recent r = recents().get(key(recent.getContactId(), recent.getSessionType()));
        if (r != null) r.tag = recent.getTag();
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        String k = key(account, type);
        for (IMMessage m : messages(k)) {
            if (m.getStatus() == MsgStatusEnum.unread) m.setStatus(MsgStatusEnum.read);
        }
        Recent r = RECENTS.get(k);
        if (r != null && r.unread > 0) {
            r.unread = 0;
            MsgServiceObserve.RECENT.fire(Collections.singletonList(r));
        }
    }

    /** The chat on screen (null: none). Its incoming messages are read at once and post no notice. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        chatting = account == null ? null : key(account, type);
    }

    /** Stands for the server's delivery: the notice goes to the observers of this process. */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (notification.getFromAccount() == null) notification.setFromAccount(NIMClient.getAccount());
        notification.setTime(System.currentTimeMillis());
        MsgServiceObserve.CUSTOM.fire(notification);
        return InvocationFuture.of(null);
    }

    private static String key(String account, SessionTypeEnum type) {
        return type.getValue() + "/" + account;
    }

    private static boolean isChatting(IMMessage m) {
        return TextUtils.equals(chatting, key(m.getSessionId(), m.getSessionType()));
    }

    /** Each account has its own data: a login with another account starts empty. */
    private static Map<String, Recent> recents() {
        if (!TextUtils.equals(owner, NIMClient.getAccount())) {
            MESSAGES.clear();
            RECENTS.clear();
            owner = NIMClient.getAccount();
        }
        return RECENTS;
    }

    private static List<IMMessage> messages(String key) {
        recents();
        List<IMMessage> list = MESSAGES.get(key);
        if (list == null) MESSAGES.put(key, list = new ArrayList<>());
        return list;
    }

    private static void store(IMMessage msg, boolean notify) {
        String k = key(msg.getSessionId(), msg.getSessionType());
        messages(k).add(msg);
        Recent r = RECENTS.get(k);
        if (r == null) RECENTS.put(k, r = new Recent(msg.getSessionId(), msg.getSessionType()));
        r.msg = msg;
        if (msg.getStatus() == MsgStatusEnum.unread) r.unread++;
        if (notify) MsgServiceObserve.RECENT.fire(Collections.singletonList(r));
    }

    private static void notifyStatusBar(IMMessage m) {
        StatusBarNotificationConfig config = NIMClient.getOptions().statusBarNotificationConfig;
        if (!NIMClient.isNotificationOn() || config == null || config.notificationEntrance == null || isChatting(m)) return;
        // The app's provider waits for callbacks that run on the main thread, so the notice is built off it.
        new Thread(() -> {
            Context c = NIMClient.getContext();
            UserInfoProvider p = NIMClient.getOptions().userInfoProvider;
            String name = p == null ? null : p.getDisplayNameForMessageNotifier(m.getFromAccount(), m.getSessionId(), m.getSessionType());
            NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder b;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel("nim_message", "消息提醒", NotificationManager.IMPORTANCE_HIGH));
                b = new Notification.Builder(c, "nim_message");
            } else {
                b = new Notification.Builder(c);
            }
            int id = key(m.getSessionId(), m.getSessionType()).hashCode();
            Intent intent = new Intent(c, config.notificationEntrance)
                    .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Collections.singletonList(m)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            b.setSmallIcon(config.notificationSmallIconId)
                    .setContentTitle(name == null ? m.getFromAccount() : name)
                    .setContentText(config.hideContent ? "发来一条消息" : m.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(c, id, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            if (p != null) b.setLargeIcon(p.getAvatarForMessageNotifier(m.getSessionType(), m.getSessionId()));
            nm.notify(id, b.build());
        }).start();
    }

    private static class Recent implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum sessionType;
        private IMMessage msg;
        private int unread;
        private long tag;
        private Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return msg.getFromAccount();
        }

        /** The local IM has no nicknames. */
        @Override
        public String getFromNick() {
            return null;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return msg.getUuid();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msg.getMsgType();
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return msg.getStatus();
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            msg.setStatus(status);
        }

        @Override
        public String getContent() {
            return msg.getContent();
        }

        @Override
        public long getTime() {
            return msg.getTime();
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }

        @Override
        public MsgAttachment getAttachment() {
            return msg.getAttachment();
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }
    }
}

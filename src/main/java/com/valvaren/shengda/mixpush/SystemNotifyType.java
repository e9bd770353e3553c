/*
 * Plain holder pairing one NotificationBean with an unread count; it stores and returns what
 * callers set, and unreadCount is 0 until setUnreadCount is called.
 */
package com.valvaren.shengda.mixpush;

import com.valvaren.shengda.generator.NotificationBean;

public class SystemNotifyType {
    private NotificationBean notificationBean;
    private int unreadCount;

    public NotificationBean getNotificationBean() {
        return notificationBean;
    }

    public void setNotificationBean(NotificationBean notificationBean) {
        this.notificationBean = notificationBean;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}

/*
 * Turns incoming NetEase IM custom notifications into greenDAO NotificationBean rows, stores them,
 * and reads them back for a message tab. A converter builds the bean from a CustomNotification,
 * and a separate insert writes it through the application's DaoSession. The three stream methods
 * each load every stored row on the RxJava io scheduler. One counts unread rows, one marks every
 * row read with no caller notified, and one trims rows beyond MaxNotificationCount, marks the rest
 * read, attaches parsed push content and emits them in reverse query order. Every method reaches
 * the table through MyApplication.getContext().getDaoSession() and skips its work when that
 * session is null.
 */
package com.valvaren.shengda.mixpush;

import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.generator.NotificationBean;
import com.valvaren.shengda.greendaogen.DaoSession;
import com.valvaren.shengda.greendaogen.NotificationBeanDao;
import com.valvaren.shengda.model.PushContentBean;
import com.valvaren.shengda.widget.library.utils.GsonUtils;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 计算总的未读信息的工具类
 */

public class NotificationPinUtils {
    // 最多保存的消息通知数量，作为限制
    public static final int MaxNotificationCount = 500;

    /**
     * 将接收的一个CustomNotification 转换为 NotificationBean
     *
     * @param customNotification 自定义的推送消息
     */
    public static NotificationBean turnCustomNotificationToPin(
            CustomNotification customNotification) {
        // A null notification yields null, not an empty bean; insertNotificationToSqLite returns
        // false for that null.
        if (customNotification == null) {
            return null;
        }
        NotificationBean notificationBean = new NotificationBean();
        notificationBean.setApnsText(customNotification.getApnsText());
        notificationBean.setContent(customNotification.getContent());
        notificationBean.setFromAccount(customNotification.getFromAccount());
        notificationBean
                .setSendToOnlineUserOnly(customNotification.isSendToOnlineUserOnly());
        notificationBean.setSessionId(customNotification.getSessionId());
        // The session type is stored as its integer value, so the column holds a plain number, not
        // the enum.
        notificationBean.setSessionTypeValue(customNotification.getSessionType()
                .getValue());
        notificationBean.setTime(customNotification.getTime());

        // The anti-spam fields are copied only when the option is present; otherwise the bean
        // keeps its default values for them.
        NIMAntiSpamOption nimAntiSpamOption = customNotification.getNIMAntiSpamOption();
        if (nimAntiSpamOption != null) {
            notificationBean.setAntiSpamEnable(nimAntiSpamOption.enable);
            notificationBean.setAntiSpamConfigId(nimAntiSpamOption.antiSpamConfigId);
            notificationBean.setAntiSpamContent(nimAntiSpamOption.content);
        }

        CustomNotificationConfig customNotificationConfig = customNotification.getConfig();
        if (customNotificationConfig != null) {
            notificationBean.setEnablePush(customNotificationConfig.enablePush);
            notificationBean.setEnablePushNick(customNotificationConfig.enablePushNick);

            // Whenever a config exists, the stored unread-count flag is set to false whatever the
            // incoming config says; without a config the bean keeps its default.
            notificationBean.setEnableUnreadCount(false);
        }
        return notificationBean;
    }

    /**
     * 往SQLite里面插入一条信息,NotificationBean，
     */
    public static boolean insertNotificationToSqLite(NotificationBean notificationBean) {
        if (notificationBean == null) {
            return false;
        }

        // The result is true only when both the application and its DaoSession are available and
        // the insert returns; either being missing gives false, and an exception from insert
        // propagates to the caller.
        MyApplication application = MyApplication.getContext();
        if (application != null) {
            DaoSession daoSession = application.getDaoSession();
            if (daoSession != null) {
                daoSession.getNotificationBeanDao().insert(notificationBean);
                return true;
            }
        }
        return false;
    }

    /**
     * 观察消息列表所有消息未读消息数量
     */
    public static void observerMessageTabUnreadCount(DefaultObserver<Integer> defaultObserve) {
        // When the session is null nothing is subscribed, so the observer gets no onNext,
        // onComplete or onError and callers must not wait on it.
        MyApplication application = MyApplication.getContext();
        DaoSession daoSession = application.getDaoSession();
        if (daoSession != null) {
            NotificationBeanDao notificationBeanDao = daoSession.getNotificationBeanDao();
            // 封装一个流
            Observable.just(notificationBeanDao)
                    .flatMap(beanDao -> {
                        // fromArray with a single List argument emits the whole list as one item,
                        // so the map below runs once per call. The query runs on the io scheduler
                        // and the count is delivered on the Android main thread.
                        return Observable.fromArray(beanDao.queryBuilder().list());
                    })
                    .map(list -> {
                        // Counts rows whose markRead flag is false; for example 5 rows with 2
                        // already read emit 3, and an empty list emits 0.
                        if (list != null && !list.isEmpty()) {
                            int unreadCount = 0;
                            for (NotificationBean bean : list) {
                                if (!bean.isMarkRead()) {
                                    unreadCount++;
                                }
                            }
                            return unreadCount;
                        }
                        return 0;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(defaultObserve);
        }
    }

    /**
     * 标记所有数据库信息为已读
     */
    public static void markAllSystemNotificationRead() {
        MyApplication application = MyApplication.getContext();
        DaoSession daoSession = application.getDaoSession();
        // The stream is subscribed with no observer, so the caller gets no completion signal and
        // errors are not delivered back to it.
        if (daoSession != null) {
            NotificationBeanDao notificationBeanDao = daoSession.getNotificationBeanDao();
            // 封装一个流
            Observable.just(notificationBeanDao)
                    .map(beanDao -> {
                        List<NotificationBean> notificationBeanQuery = beanDao.queryBuilder().list();
                        if (notificationBeanQuery != null && !notificationBeanQuery.isEmpty()) {
                            for (NotificationBean bean : notificationBeanQuery) {
                                // Only unread rows are written back, so rows already read cost no
                                // update.
                                if (!bean.isMarkRead()) {
                                    bean.setIsMarkRead(true);
                                    beanDao.update(bean);
                                }
                            }
                        }
                        // RxJava 2 map must emit a non-null value; this true is dropped by the
                        // empty subscribe.
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * 查询制定的数据集
     *
     * @param defaultObserver 默认的，订阅者
     * @param limitCount      是否限制剩余的数量
     */
    public static void observerNotificationBeanList(DefaultObserver<List<NotificationBean>> defaultObserver, boolean limitCount) {
        // Loads every row on the io scheduler and emits the processed list on the Android main
        // thread; when the session is null the observer receives nothing.
        MyApplication application = MyApplication.getContext();
        DaoSession daoSession = application.getDaoSession();
        if (daoSession != null) {
            NotificationBeanDao notificationBeanDao = daoSession.getNotificationBeanDao();
            // 封装一个流
            Observable.just(notificationBeanDao)
                    .map(beanDao -> {
                        List<NotificationBean> notificationBeanList = beanDao.queryBuilder().list();
                        if (notificationBeanList != null && !notificationBeanList.isEmpty()) {
                            int totalCount = notificationBeanList.size();
                            // -1 means no index qualifies for deletion, so without trimming every
                            // row goes to the keep branch.
                            int opercount = -1;
                            // Trimming happens only when limitCount is true and the table holds
                            // more than 500 rows. For 503 rows opercount is 503 - 500 - 1 = 2, so
                            // indices 0, 1 and 2 (the first three rows in query order) are deleted
                            // and exactly 500 remain.
                            if (totalCount > NotificationPinUtils.MaxNotificationCount && limitCount) {
                                // 限制数量
                                opercount = totalCount - NotificationPinUtils.MaxNotificationCount - 1;
                            }
                            List<NotificationBean> opnotificationList = new ArrayList<>();
                            for (int i = 0; i < totalCount; i++) {
                                NotificationBean bean = notificationBeanList.get(i);
                                // 超出限制数量的旧消息将被删除
                                if (i <= opercount) {
                                    opnotificationList.add(bean);
                                } else {
                                    // 标记为已读
                                    if (!bean.isMarkRead()) {
                                        // Each kept row is written back as read, so loading this
                                        // list also lowers what observerMessageTabUnreadCount
                                        // reports.
                                        bean.setIsMarkRead(true);
                                        beanDao.update(bean);
                                    }
                                    // The stored content JSON is parsed into a PushContentBean and
                                    // attached to the kept row; rows marked for deletion are not
                                    // parsed.
                                    PushContentBean pushContentBean = GsonUtils.getClassBean(bean.getContent(), PushContentBean.class);
                                    bean.setPushContentBean(pushContentBean);
                                }
                            }
                            if (!opnotificationList.isEmpty()) {
                                // deleteInTx removes all trimmed rows in one transaction, and
                                // removeAll then drops them from the in-memory list so the emitted
                                // list matches the table.
                                beanDao.deleteInTx(opnotificationList);
                                notificationBeanList.removeAll(opnotificationList);
                            }
                            // Reversal puts the last row in query order first.
                            Collections.reverse(notificationBeanList);
                        }
                        // An empty query result is emitted unchanged, without reversal or updates.
                        return notificationBeanList;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(defaultObserver);
        }
    }

}

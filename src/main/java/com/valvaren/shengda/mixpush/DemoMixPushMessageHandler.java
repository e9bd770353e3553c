/*
 * On a click, builds a one-message list for the session named in the payload and starts the
 * entrance Activity taken from DemoCache. Clearing cancels every notification of the app.
 */
package com.valvaren.shengda.mixpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.valvaren.shengda.base.app.MyApplication;

import java.util.ArrayList;
import java.util.Map;

/**
 * 第三方推送通知：点击时带上会话打开通知入口页（闪屏页），由入口页进入聊天；清除时清空通知栏
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    /**
     * payload 需带 "sessionID" 和 "sessionType"，否则交给 SDK 默认处理。闪屏页正在启动时不再重复打开。
     */
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        StatusBarNotificationConfig config = DemoCache.getNotificationConfig();
        String sessionId = payload == null ? null : payload.get("sessionID");
        String sessionType = payload == null ? null : payload.get("sessionType");
        // Returning false leaves the click to the SDK when the session or the entrance class is
        // unknown.
        if (sessionId == null || sessionType == null || config == null || config.notificationEntrance == null) {
            return false;
        }
        if (!DemoCache.isMainTaskLaunching()) {
            ArrayList<IMMessage> messages = new ArrayList<>();
            // The empty message carries only the session id and type, with time 0. A non-numeric
            // sessionType makes Integer.parseInt throw NumberFormatException.
            messages.add(MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.parseInt(sessionType)), 0L));
            Intent intent = new Intent(context, config.notificationEntrance);
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
            // FLAG_ACTIVITY_CLEAR_TOP brings back an entrance that is already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        // true is returned even when nothing was opened, so a click during launch is consumed.
        return true;
    }

    /**
     * 清除通知栏里的推送通知
     */
    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        // pushType is not consulted, and true is returned even when the manager is null.
        NotificationManager manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        return true;
    }
}

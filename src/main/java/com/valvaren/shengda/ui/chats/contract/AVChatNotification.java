/*
 * Shows one status bar notification for a push payload, using the payload's image as its large
 * icon when that image loads. The constructor keeps a Context. init stores the account and payload
 * and fetches the NotificationManager. activeCallingNotification(true) then starts an asynchronous
 * Glide load, and its callback builds and posts the notification. The bitmap and
 * callingNotification fields carry state from that callback into makeNotification and across
 * calls. init must run before activeCallingNotification; otherwise the manager is null and nothing
 * is posted.
 */
package com.valvaren.shengda.ui.chats.contract;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.PushContentBean;
import com.valvaren.shengda.ui.main.activity.MainActivity;

/**
 * 音视频通话状态栏通知管理
 */

public class AVChatNotification {
    // 通知ID
    private static final int CALLING_NOTIFY_ID = 111;

    private NotificationManager notificationManager;
    /**
     * Cached after the first post. While it is non-null, later image callbacks skip building, so
     * one instance posts at most once.
     */
    private Notification callingNotification;

    private String account;
    private String displayName;

    /**
     * Written by the Glide callback just before makeNotification reads it; null when the load
     * failed.
     */
    private Bitmap bitmap;

    /**
     * Source of the image URL, tap target URL, title and body; init must set it before a
     * notification is requested.
     */
    private PushContentBean pushBean;

    private Context context;

    public AVChatNotification(Context context) {
        this.context = context;
    }

    public void init(String account, String displayName, PushContentBean pushBean) {
        this.account = account;
        this.displayName = displayName;
        this.pushBean = pushBean;
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Channel setup runs here so it comes before any post; makeNotification reads the channel
        // id from the same helper.
        AVChatNotificationChannelCompat26.createNIMMessageNotificationChannel(context);
    }

    /**
     * Posting is asynchronous: the notification is built in Glide's onResourceReady. If the
     * image load fails, onLoadFailed posts it without a large icon.
     */
    private void buildCallingNotification() {
        Glide.with(context)
                .asBitmap()
                .load(pushBean.getImgUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        onResourceReady(null, null);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        AVChatNotification.this.bitmap = bitmap;
                        if (callingNotification == null) {
                            // A null or empty goto URL becomes "", so the intent still opens
                            // MainActivity, with an empty data Uri.
                            Intent intent = getIntent(context,
                                    !TextUtils.isEmpty(pushBean.getGotoUrl()) ? pushBean.getGotoUrl() : "");
                            // The request code reuses the notification id. FLAG_UPDATE_CURRENT
                            // makes a matching existing PendingIntent take this intent's extras.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                                    CALLING_NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            String contentText = pushBean.getMessageBody();
                            // The body serves as both content text and ticker. Sound and vibration
                            // are off, so only the lights default applies.
                            callingNotification = makeNotification(pendingIntent, pushBean.getTitle(), contentText,
                                    contentText, R.mipmap.ic_magnify_glass, false, false);
                            notificationManager.notify(CALLING_NOTIFY_ID, callingNotification);
                        }
                    }
                });
    }

    private Notification makeNotification(PendingIntent pendingIntent, String titleString, String contentString,
                                          String tricker, int smallIcon,
                                          boolean requestSound, boolean requestVibrate) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                AVChatNotificationChannelCompat26.getNIMChannelId(context))
                .setContentTitle(titleString)
                .setContentText(contentString)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setTicker(tricker)
                .setSmallIcon(smallIcon)
                .setColor(Color.parseColor("#5645ee"))
                .setPriority(NotificationCompat.PRIORITY_MAX);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }

        // 默认开启呼吸灯，按需追加声音与震动
        int defaultFlag = Notification.DEFAULT_LIGHTS;
        // Flags combine by OR: for example, sound on and vibrate off yields DEFAULT_LIGHTS |
        // DEFAULT_SOUND.
        if (requestSound) {
            defaultFlag |= Notification.DEFAULT_SOUND;
        }

        if (requestVibrate) {
            defaultFlag |= Notification.DEFAULT_VIBRATE;
        }

        builder.setDefaults(defaultFlag);
        return builder.build();
    }

    /**
     * 来电时，激活通知。
     */
    public void activeCallingNotification(boolean active) {
        // Does nothing before init, and passing false neither builds nor cancels anything.
        if (notificationManager != null) {
            if (active) {
                buildCallingNotification();
            }
        }
    }

    private Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        // The PendingIntent launches this activity from outside an activity, hence
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // The accountId extra is only added when an account was given to init.
        if (account != null) {
            intent.putExtra("accountId", account);
        }
        intent.setData(uriBuilder.build());
        Log.i("uri: ", uriBuilder.build().toString());
        return intent;
    }
}

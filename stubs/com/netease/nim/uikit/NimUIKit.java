// Stand-in for the NIM chat UI kit's facade: keeps the kit's account, the app's providers and the
// view holders of custom messages, and opens the chat screen.
package com.netease.nim.uikit;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.listener.LocationProvider;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public class NimUIKit {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS = new LinkedHashMap<>();
    private static Context context;
    private static UserInfoProvider userInfoProvider;
    private static LocationProvider locationProvider;
    private static String account;

    public static void init(Context c, UserInfoProvider provider) {
        context = c.getApplicationContext();
        userInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static String getAccount() {
        return account;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attachment, viewHolder);
    }

    public static Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> getViewHolders() {
        return VIEW_HOLDERS;
    }

    /** Opens the chat with the account; a non-null anchor is the message it scrolls to. */
    public static void startChatting(Context c, String id, SessionTypeEnum sessionType, IMMessage anchor) {
        P2PMessageActivity.start(c, id, sessionType, anchor);
    }

    /** Drops the kit's account; the messages belong to the IM's own per-account store. */
    public static void clearCache() {
        account = null;
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return new ImageLoaderKit();
    }

    public static class ImageLoaderKit {
        /** Only an image already in Glide's cache; blocks, so it is called off the main thread. */
        public Bitmap getNotificationBitmapFromCache(String url) {
            try {
                return Glide.with(context).asBitmap().load(url).onlyRetrieveFromCache(true).submit().get();
            } catch (Exception e) {
                return null;
            }
        }
    }
}

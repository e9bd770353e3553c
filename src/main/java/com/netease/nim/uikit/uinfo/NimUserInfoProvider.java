/*
 * Supplies the SDK with user info, notification avatars and notification display names from local
 * caches. getUserInfo answers only from NimUserInfoCache, and on a miss it starts a remote fetch
 * while returning null. getAvatarForMessageNotifier picks a short avatar address by session type
 * and gives the NOS service up to 200 ms to resolve it to the original address. It then loads the
 * bitmap from the image loader's notification cache, or falls back to a bundled default.
 * getDisplayNameForMessageNotifier returns an alias or team nickname, or null.
 */
package com.netease.nim.uikit.uinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NimUserInfoProvider implements UserInfoProvider {

    private Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);

        // The fetch passes no callback, so the caller still gets null from this call.
        if (user == null) {
            // 缓存中没有时从远端拉取UserInfo
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
        }

        return user;
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
        int avatarResId = R.drawable.nim_avatar_default;
        // 数组用于在回调中写回原始地址
        final String[] avatarForMessageNotifier = new String[1];
        // The count starts at 1 and is decremented by the callback when the address arrives, or by
        // the waiting thread after the wait; locking on the array makes the check and the
        // decrement atomic.
        CountDownLatch countDownLatch = new CountDownLatch(1);

        if (SessionTypeEnum.P2P == sessionType){
            UserInfo userInfo = getUserInfo(sessionId);
            avatarForMessageNotifier[0] = userInfo != null ? userInfo.getAvatar() : null;
        }else if (SessionTypeEnum.Team == sessionType){
            Team team = TeamDataCache.getInstance().getTeamById(sessionId);
            avatarForMessageNotifier[0] = team != null ? team.getIcon() : null;
        }else if (SessionTypeEnum.SUPER_TEAM == sessionType){

        }
        NIMClient.getService(NosService.class).getOriginUrlFromShortUrl(avatarForMessageNotifier[0]).setCallback(new RequestCallbackWrapper<String>() {

            @Override
            public void onResult(int code, String result, Throwable exception) {
                // The resolved address replaces the short one unless the lookup gave no result or
                // the wait has already ended.
                synchronized (avatarForMessageNotifier) {
                    // Example: the callback fires after 250 ms, the waiting thread has already
                    // counted down to 0, so the result is dropped.
                    if (countDownLatch.getCount() > 0 && !TextUtils.isEmpty(result)) {
                        avatarForMessageNotifier[0] = result;
                    }
                    countDownLatch.countDown();
                }
            }
        });
        try {
            // Waits at most 200 ms. After a timeout the short address is used, and a late
            // callback no longer changes it.
            countDownLatch.await(200, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String avatarUrl;
        synchronized (avatarForMessageNotifier) {
            avatarUrl = avatarForMessageNotifier[0];
            // Counting down after the read shuts out a late callback; if the callback already ran
            // the count is 0, and countDown on 0 has no effect.
            countDownLatch.countDown();
        }

        Bitmap avatarBitmap = null;
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarBitmap = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(avatarUrl);
        }
        // A missing address and an uncached bitmap both lead here; team and super team sessions
        // get the group icon, others the default avatar.
        if (avatarBitmap == null) {
            if (SessionTypeEnum.Team == sessionType || SessionTypeEnum.SUPER_TEAM == sessionType) {
                avatarResId = R.drawable.nim_avatar_group;
            }

            Drawable drawable = context.getResources().getDrawable(avatarResId);
            // If the resource is not a BitmapDrawable the method returns null.
            if (drawable instanceof BitmapDrawable) {
                avatarBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }

        return avatarBitmap;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        String nick = null;
        // Only P2P and Team sessions look up a name; other types keep nick null.
        if (sessionType == SessionTypeEnum.P2P) {
            nick = NimUserInfoCache.getInstance().getAlias(account);
        } else if (sessionType == SessionTypeEnum.Team) {
            nick = TeamDataCache.getInstance().getTeamNick(sessionId, account);
            // A team member with no team nickname falls back to the user's alias.
            if (TextUtils.isEmpty(nick)) {
                nick = NimUserInfoCache.getInstance().getAlias(account);
            }
        }
        // 返回null，交给sdk处理
        if (TextUtils.isEmpty(nick)) {
            return null;
        }

        return nick;
    }
}

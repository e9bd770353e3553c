// Stand-in for the NIM SDK's options. The local IM reads the notification config, the storage root
// and the user info provider; the rest concerned the real SDK's network and storage.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public boolean sessionReadAck;
    public boolean animatedImageThumbnailEnabled;
    public boolean asyncInitSDK;
    public boolean shouldConsiderRevokedMessageUnreadCount;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
    public MixPushConfig mixPushConfig;
}

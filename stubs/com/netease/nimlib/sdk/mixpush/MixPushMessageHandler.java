// Stand-in for the NIM SDK's handler of vendor push notifications. No vendor push client is in this
// build, so no vendor notification reaches it.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    boolean cleanMixPushNotifications(int pushType);
}

// Stand-in for the NIM SDK's vendor push service. There is no FCM client in this build, so no intent
// comes from an FCM notification and there is no payload to read.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public class MixPushService {
    public boolean isFCMIntent(Intent intent) {
        return false;
    }

    public String parseFCMPayload(Intent intent) {
        return null;
    }
}

// Stand-in for the NIM SDK's vendor push entry: keeps the handler; no vendor push client is in this build.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler h) {
        handler = h;
    }
}

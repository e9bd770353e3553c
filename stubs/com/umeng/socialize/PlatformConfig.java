// Stand-in for Umeng share SDK's PlatformConfig: the target apps' keys are not used by the plain share.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}

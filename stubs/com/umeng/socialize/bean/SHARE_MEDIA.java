// Stand-in for Umeng share SDK's SHARE_MEDIA: the share targets, with the app each needs.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"), WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"), QQ("QQ", "com.tencent.mobileqq");

    public final String label;
    public final String packageName;

    SHARE_MEDIA(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }
}

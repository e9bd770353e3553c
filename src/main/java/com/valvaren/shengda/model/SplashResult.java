/*
 * Startup payload: an id and key, the minimum recording lengths, and three share setups (moments,
 * WeChat friends, QQ).
 */
package com.valvaren.shengda.model;

public class SplashResult {
    private String id;
    private String key;
    /**
     * May be null if the payload leaves it out, so callers should check it before reading the
     * limits.
     */
    private LimitSecondDtoBean limitSecondDto;
    private WxShareConfigBean wxShareConfig;
    private WxChatShareConfigBean wxChatShareConfig;
    private QqShareConfigBean qqShareConfig;

    public String getId() { return id; }
    public String getKey() { return key; }
    public LimitSecondDtoBean getLimitSecondDto() { return limitSecondDto; }
    public WxShareConfigBean getWxShareConfig() { return wxShareConfig; }
    public WxChatShareConfigBean getWxChatShareConfig() { return wxChatShareConfig; }
    public QqShareConfigBean getQqShareConfig() { return qqShareConfig; }

    /**
     * 各类录音的最短秒数及不足时的提示
     */
    public static class LimitSecondDtoBean {
        /**
         * Each minimum is in seconds and pairs with the text shown when a recording is too short.
         * An int that is never set stays 0, which sets no minimum at all.
         */
        private int accostMinSecond;
        private String accostMinText;
        private int questionMinSecond;
        private String questionMinText;
        private int selfSoundMinSecond;
        private String selfSoundMinText;

        public int getAccostMinSecond() { return accostMinSecond; }
        public String getAccostMinText() { return accostMinText; }
        public int getQuestionMinSecond() { return questionMinSecond; }
        public String getQuestionMinText() { return questionMinText; }
        public int getSelfSoundMinSecond() { return selfSoundMinSecond; }
        public String getSelfSoundMinText() { return selfSoundMinText; }
    }

    /**
     * Shared shape of every share target: a title, text, an image and the link opened from the
     * shared card. The three subclasses add no fields. They exist only so each target has its own
     * type.
     */
    public static class ShareConfigBean {
        private String title;
        private String content;
        private String imageUrl;
        private String gotoUrl;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getImageUrl() { return imageUrl; }
        public String getGotoUrl() { return gotoUrl; }
    }

    //朋友圈
    public static class WxShareConfigBean extends ShareConfigBean {
    }

    //微信好友
    public static class WxChatShareConfigBean extends ShareConfigBean {
    }

    /**
     * QQ share settings, built the same way as the two WeChat ones.
     */
    public static class QqShareConfigBean extends ShareConfigBean {
    }
}

/*
 * Process-wide singleton holding six listener class-name strings: report, WeChat contact, chat
 * back, user info, report-and-shield and online state. Configuration code stores each name with a
 * setter and other code reads it back with the matching getter. Each getter returns null until its
 * setter has been called. Setters replace the previous value and do no locking.
 */
package com.netease.nim.uikit.listener;

public class NimModuleContact {
    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static NimModuleContact instance;
    private String mReportListenerClassName;
    private String mWeChatContactListenerClassName;
    private String mChatBackListenerClassName;
    private String mUserInfoLisenterClassName;
    private String mReportAndShieldListenerClassname;
    private String mOnLineStateListenerClassname;


    /**
     * Private so that getInstance is the only way to obtain the shared object.
     */
    private NimModuleContact() {

    }

    public String getReportListenerClassName() {
        return mReportListenerClassName;
    }

    public void setReportListenerClassName(String reportListenerClassName) {
        this.mReportListenerClassName = reportListenerClassName;
    }

    public String getWeChatContactListenerClassName() {
        return mWeChatContactListenerClassName;
    }

    public void setWeChatContactListenerClassName(String weChatContactListenerClassName) {
        this.mWeChatContactListenerClassName = weChatContactListenerClassName;
    }

    public String getChatBackListenerClassName() {
        return mChatBackListenerClassName;
    }

    public void setChatBackListenerClassName(String chatBackListenerClassName) {
        this.mChatBackListenerClassName = chatBackListenerClassName;
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an object.
     */
    public static NimModuleContact getInstance() {
        if (instance == null) {
            synchronized (NimModuleContact.class) {
                if (instance == null) {
                    instance = new NimModuleContact();
                }
            }
        }
        return instance;
    }

    public void setUserInfoListenerClassName(String userInfoLisenterClassName) {
        this.mUserInfoLisenterClassName = userInfoLisenterClassName;
    }

    public String getUserInfoListenerClassName() {
        return mUserInfoLisenterClassName;
    }

    public void setReportAndShieldListenerClassName(String reportAndShieldListenerClassname) {
        this.mReportAndShieldListenerClassname = reportAndShieldListenerClassname;
    }

    public String getReportAndShieldListenerClassName() {
        return mReportAndShieldListenerClassname;
    }

    /**
     * Reads the value stored by setGetOnlineStateListenerClassName, despite the doubled "Get" in
     * both names.
     */
    public String getGetOnlineStateListenerClassName() {
        return mOnLineStateListenerClassname;
    }

    public void setGetOnlineStateListenerClassName(String onlineStateListenerClassname) {
        this.mOnLineStateListenerClassname = onlineStateListenerClassname;
    }
}

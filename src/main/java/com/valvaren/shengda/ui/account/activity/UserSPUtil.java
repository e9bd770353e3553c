/*
 * Stores the signed-in user's profile and session values in one private SharedPreferences file
 * named by USERINFO, and reads them back with fixed defaults. Each setter writes one key through a
 * single Editor created in the constructor and commits at once, so the value is stored when the
 * setter returns. Getters read straight from the preferences and return an empty string, 0, false
 * or true when a key is absent. Besides the fixed keys, phone numbers themselves serve as keys for
 * registration flags, and clearData() wipes everything together.
 */
package com.valvaren.shengda.ui.account.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valvaren.shengda.base.app.MyApplication;

public class UserSPUtil{
    /**
     * 将用户id，图片地址，昵称等操作写到SP中
     */
    private SharedPreferences spUserinfo = null;
    /**
     * One editor shared by every setter. Each put is followed by its own commit, so no change
     * waits for a later call.
     */
    private SharedPreferences.Editor editorUserinfo = null;
    private static final String USERINFO = "user_info_for_longin";
    private static final String USERID = "user_id_for_longin";                  //用户id
    private static final String SESSIONID = "user_session_for_longin";          //用户sessionId
    private static final String USER_AVATOR_URL="user_info_avator_link";        //头像url
    private static final String MATCH_ACCOST_STATE = "user_can_matchAccostStatus";  // 缘分贴状态
    private static final String SUPER_ACCOST = "user_can_super_accost";
    private static final String USER_NICK = "user_info_nick_name";             //用户昵称
    private static final String USER_SEX = "user_info_sex";                     //用户性别
    private static final String ISFINISHIED = "isFinishied";                    //是否完成的标志
    private static final String DEVICETOKEN = "android_device_devicetoken";
    private static final String USER_TRUELOVESAID = "user_info_truelovesaid";   //缘份宣言
    private static final String USER_MOBILE = "user_info_mobile";               //用户手机号
    private static final String USER_IMAGE = "user_info_image";                 //用户图片
    private static final String USER_BIRTHDAY = "user_info_birthday";           //出生日期



    public UserSPUtil() {
        super();
        // Needs MyApplication.getContext() to be available when constructed. Every instance opens
        // the same file, so values written through one instance are visible to the others.
        spUserinfo = MyApplication.getContext().getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        editorUserinfo = spUserinfo.edit();
    }
    /**
     * Returns its argument unchanged, so callers can store and use the value in one expression.
     * The other String and int setters do the same.
     */
    public String setUserSessionId(String userSessionId) {
        editorUserinfo.putString(SESSIONID, userSessionId);
        // commit() writes synchronously on the calling thread. Its boolean result is ignored here
        // and in the other setters, so a failed write goes unnoticed.
        editorUserinfo.commit();
        return userSessionId;
    }
    public String setAccountId(String message) {
        editorUserinfo.putString(USERID, message);
        editorUserinfo.commit();
        return message;
    }
    public String setUserAvatorUrl(String userAvatorUrl) {
        editorUserinfo.putString(USER_AVATOR_URL, userAvatorUrl);
        editorUserinfo.commit();
        return userAvatorUrl;
    }

    public String setUserBirthday(String birthday) {
        editorUserinfo.putString(USER_BIRTHDAY, birthday);
        editorUserinfo.commit();
        return birthday;
    }
    public String setImage(String image) {
        editorUserinfo.putString(USER_IMAGE, image);
        editorUserinfo.commit();
        return image;
    }
    public String getUserBirthday() {
        return spUserinfo.getString(USER_BIRTHDAY, "");
    }

    public String setUserNickName(String userNickName) {
        editorUserinfo.putString(USER_NICK, userNickName);
        editorUserinfo.commit();
        return userNickName;
    }

    public String getUserNickName() {
        return spUserinfo.getString(USER_NICK, "");
    }


    /**
     * Stores an int flag under SUPER_ACCOST, separate from the MATCH_ACCOST_STATE flag below.
     */
    public int setUserCanAccost(int can_super_accost) {
        editorUserinfo.putInt(SUPER_ACCOST, can_super_accost);
        editorUserinfo.commit();
        return can_super_accost;
    }

    /**
     * Returns 0 both when 0 was stored and when nothing was ever stored, so callers cannot tell
     * the two cases apart. The same holds for getUserCanMatchAccost().
     */
    public int getUserCanAccost() {
        return spUserinfo.getInt(SUPER_ACCOST, 0);
    }

    public int setUserCanMatchAccost(int canMatchAccost) {
        editorUserinfo.putInt(MATCH_ACCOST_STATE, canMatchAccost);
        editorUserinfo.commit();
        return canMatchAccost;
    }

    public int getUserCanMatchAccost() {
        return spUserinfo.getInt(MATCH_ACCOST_STATE, 0);
    }

    public String setUserMobile(String mobile) {
        editorUserinfo.putString(USER_MOBILE, mobile);
        editorUserinfo.commit();
        return mobile;
    }
    public String setTrueLoveSaid(String trueLoveSaid) {
        editorUserinfo.putString(USER_TRUELOVESAID, trueLoveSaid);
        editorUserinfo.commit();
        return trueLoveSaid;
    }
    public String getUserMobile() {
        return spUserinfo.getString(USER_MOBILE, "");
    }
    public String getTrueLoveSaid() {
        return spUserinfo.getString(USER_TRUELOVESAID, "");
    }

    public String setUserSex(String userSex) {
        editorUserinfo.putString(USER_SEX, userSex);
        editorUserinfo.commit();
        return userSex;
    }

    public String getUserSex() {
        return spUserinfo.getString(USER_SEX, "");
    }

    public String getUserAvatorUrl() {
        return spUserinfo.getString(USER_AVATOR_URL, "");
    }

    public String getUserSessionId() {
        return spUserinfo.getString(SESSIONID, "");
    }

    public String getAccountId() {
        return spUserinfo.getString(USERID, "");
    }

    public String getImage() {
        return spUserinfo.getString(USER_IMAGE, "");
    }

    /**
     * Unlike the other String setters, this one returns nothing.
     */
    public void setDeviceToken(String deviceToken) {
        editorUserinfo.putString(DEVICETOKEN, deviceToken);
        editorUserinfo.commit();
    }

    public String getDeviceToken() {
        return spUserinfo.getString(DEVICETOKEN, "");
    }

    /**
     * 设置是否已完成
     */
    public void setIsfinishied(boolean isFinished) {
        editorUserinfo.putBoolean(ISFINISHIED, isFinished);
        editorUserinfo.commit();
    }

    /**
     * 是否已经完成，默认为false
     */
    public boolean getIsFinished() {
        // Reports false until set to true, including after clearData().
        return spUserinfo.getBoolean(ISFINISHIED, false);
    }

    /**
     * 设置此账户是否注册过
     */
    public void setPhoneRegister(String phone, boolean isRegister) {
        // A null or empty phone is always recorded as registered, whatever value the caller passes
        // for isRegister.
        if (TextUtils.isEmpty(phone)) {
            isRegister = true;
        }
        // The phone number itself is the key, so these flags live in the same file as the fixed
        // keys above and are removed by clearData().
        editorUserinfo.putBoolean(phone, isRegister);
        editorUserinfo.commit();
    }

    /**
     * 获取是否注册过
     */
    public boolean getIsPhoneRegister(String phone) {
        // A null or empty phone returns true without reading the file, matching how
        // setPhoneRegister stores such input.
        if (TextUtils.isEmpty(phone)) {
            return true;
        }
        // A number that was never recorded also reads as registered. Only an earlier
        // setPhoneRegister(phone, false) with a non-empty phone makes this return false.
        return spUserinfo.getBoolean(phone, true);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Removes every key in the file, including the session id, device token and per-phone
        // flags, not only the profile fields. All getters then return their defaults.
        editorUserinfo.clear();
        editorUserinfo.commit();
    }

}

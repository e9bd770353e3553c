/*
 * Current signed-in user, with a getter and a setter for each stored field.
 */
package com.valvaren.shengda.model;

import com.valvaren.shengda.ui.account.activity.UserSPUtil;

import java.util.List;

/**
 * 当前登录用户，字段与UserSPUtil中保存的一致
 */
public class User {
    private String accountId;
    private String sessionId;
    private String mobile;
    private String nickName;
    private String sex;
    private String birthday;
    private String photoUrl;
    /**
     * setImages keeps the caller's own list, so later changes made through that list show up here.
     */
    private List<String> images;
    private String trueLoveSaids;

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public String getTrueLoveSaids() { return trueLoveSaids; }
    public void setTrueLoveSaids(String trueLoveSaids) { this.trueLoveSaids = trueLoveSaids; }

    //资料是否已完善，只保存在UserSPUtil中
    public boolean isFinished() { return new UserSPUtil().getIsFinished(); }
}

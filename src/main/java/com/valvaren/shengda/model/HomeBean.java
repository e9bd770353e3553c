/*
 * Serializable card for one user, with mixed types: age and vipStatus are ints, while distance,
 * authStatus and the status flags are strings. The two nested classes are Serializable too.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {
    private String accountId;
    private String nickName;
    private String sex;
    private int age;
    private String authStatus;
    private int vipStatus;
    private String cityName;
    private String distance;
    private String onlineStatus;
    private String profession;
    private String personalSignature;
    private List<String> images;
    private SoundBean sound;
    /**
     * Uses UserBean.SoundBean, a separate type from the nested SoundBean used by sound.
     */
    private UserBean.SoundBean selfSound;
    private String accostStatus;
    private String type;
    private String score;//分页游标
    private List<NewBulletScreensBean> newBulletScreens;

    public String getAccountId() { return accountId; }
    public String getNickName() { return nickName; }
    public String getSex() { return sex; }
    public int getAge() { return age; }
    public String getAuthStatus() { return authStatus; }
    public int getVipStatus() { return vipStatus; }
    public String getCityName() { return cityName; }
    public String getDistance() { return distance; }
    public String getOnlineStatus() { return onlineStatus; }
    public String getProfession() { return profession; }
    public String getPersonalSignature() { return personalSignature; }
    public List<String> getImages() { return images; }
    public SoundBean getSound() { return sound; }
    public UserBean.SoundBean getSelfSound() { return selfSound; }
    public String getAccostStatus() { return accostStatus; }
    public String getType() { return type; }
    public String getScore() { return score; }
    public List<NewBulletScreensBean> getNewBulletScreens() { return newBulletScreens; }

    /**
     * A url and an int seconds value. It is Serializable so it can travel with the outer object.
     */
    public static class SoundBean implements Serializable {
        private String url;
        private int seconds;

        public String getUrl() { return url; }
        public int getSeconds() { return seconds; }
    }

    /**
     * 弹幕：问答或动态
     */
    public static class NewBulletScreensBean implements Serializable {
        private String type;
        private String question;
        private String content;
        private String voiceUrl;
        private String avatarGif;
        private List<String> images;

        public String getType() { return type; }
        public String getQuestion() { return question; }
        public String getContent() { return content; }
        public String getVoiceUrl() { return voiceUrl; }
        public String getAvatarGif() { return avatarGif; }
        public List<String> getImages() { return images; }
    }
}

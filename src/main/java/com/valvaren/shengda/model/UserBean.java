/*
 * Full profile of a user. It also serves the member page through UserInfoBean. The interface
 * methods map onto fields: getRealPersonAuthStatus returns authStatus, getUserPhoto returns images
 * and getVipDeadline returns vipDeadline, while getVipStatus works out a "true"/"false" string
 * from vipDto. Because UserInfoBean extends Serializable, the object can be serialized whole. This
 * is why the nested bean types used in its fields implement Serializable themselves.
 */
package com.valvaren.shengda.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class UserBean implements UserInfoBean {
    private String accountId;
    private String mobile;
    private String nickName;
    private String sex;
    /**
     * Kept apart from birthday. Each has its own setter, and setting one does not update the
     * other.
     */
    private int age;
    private String birthday;
    /**
     * Province and city are numeric codes and default to 0 when missing. cityName carries the
     * display text for them.
     */
    private int province;
    private int city;
    private String cityName;
    private String profession;
    private String personalSignature;
    private List<String> personalLabel;
    private List<String> images;
    private String smartPhotos;//"TRUE"/"FALSE"
    private String authStatus;
    /**
     * Recorded voice clip. It is null when the user has none.
     */
    private SoundBean sound;
    private String question;
    private List<QuestionsBean> questions;
    private int canSuperAccost;
    /**
     * Membership state lives in vipDto.status. vipDeadline is a separate string returned as it
     * stands.
     */
    private VipDtoBean vipDto;
    private String vipDeadline;
    private AlertBean alert;

    public String getAccountId() { return accountId; }
    public String getMobile() { return mobile; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getSex() { return sex; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public int getProvince() { return province; }
    public void setProvince(int province) { this.province = province; }
    public int getCity() { return city; }
    public void setCity(int city) { this.city = city; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getProfession() { return profession; }
    public void setProfession(String profession) { this.profession = profession; }
    public String getPersonalSignature() { return personalSignature; }
    public void setPersonalSignature(String personalSignature) { this.personalSignature = personalSignature; }
    public List<String> getPersonalLabel() { return personalLabel; }
    /**
     * The same list is exposed through getUserPhoto, so setImages changes both.
     */
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public String getSmartPhotos() { return smartPhotos; }
    /**
     * getRealPersonAuthStatus returns this same field, so setAuthStatus changes what both report.
     */
    public String getAuthStatus() { return authStatus; }
    public void setAuthStatus(String authStatus) { this.authStatus = authStatus; }
    public SoundBean getSound() { return sound; }
    public void setSound(SoundBean sound) { this.sound = sound; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public List<QuestionsBean> getQuestions() { return questions; }
    public int getCanSuperAccost() { return canSuperAccost; }
    public VipDtoBean getVipDto() { return vipDto; }
    public AlertBean getAlert() { return alert; }

    @Override
    public String getRealPersonAuthStatus() { return authStatus; }

    @Override
    public List<String> getUserPhoto() { return images; }

    @Override
    public String getVipDeadline() { return vipDeadline; }

    /**
     * It is "true" only when vipDto exists and its status is 1. For example, vipDto null gives
     * "false", status 1 gives "true" and status 2 gives "false".
     */
    @Override
    public String getVipStatus() { return String.valueOf(vipDto != null && vipDto.getStatus() == 1); }

    /**
     * 问答，与QuentionContentBean同形
     */
    public static class QuestionsBean extends QuentionContentBean implements MultiItemEntity {
        /**
         * The value a multi-type list adapter reads through getItemType to choose a row layout. It
         * is 0 unless setItemType is called.
         */
        private int itemType;

        @Override
        public int getItemType() { return itemType; }
        public void setItemType(int itemType) { this.itemType = itemType; }
    }

    public static class SoundBean implements Serializable {
        private String soundUrl;
        /**
         * Length of the clip in whole seconds.
         */
        private int seconds;

        public String getSoundUrl() { return soundUrl; }
        public int getSeconds() { return seconds; }
    }

    public static class VipDtoBean implements Serializable {
        private int status;//1 会员
        /**
         * Returned raw. Nothing in this class reads it.
         */
        private int matchAccostStatus;
        private String text;
        private String btnName;
        private String gotoUrl;
        private List<String> backColors;

        public int getStatus() { return status; }
        public int getMatchAccostStatus() { return matchAccostStatus; }
        public String getText() { return text; }
        public String getBtnName() { return btnName; }
        public String getGotoUrl() { return gotoUrl; }
        public List<String> getBackColors() { return backColors; }
    }

    public static class AlertBean implements Serializable {
        private String text;
        private String gotoUrl;

        public String getText() { return text; }
        public String getGotoUrl() { return gotoUrl; }
    }
}

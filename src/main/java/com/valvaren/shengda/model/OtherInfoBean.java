/*
 * Profile of another user, read-only. sound and vipDto reuse nested types from UserBean. It is not
 * Serializable, unlike HomeBean.
 */
package com.valvaren.shengda.model;

import java.util.List;

public class OtherInfoBean {
    private String accountId;
    private String nickName;
    private String sex;
    /**
     * age is an int, while birthday, distance and the status values remain strings.
     */
    private int age;
    private String birthday;
    private String provinceName;
    private String cityName;
    private String distance;
    private String onlineStatus;
    private String profession;
    private String personalSignature;
    private List<String> personalLabel;
    private List<String> images;
    private String authStatus;
    private UserBean.SoundBean sound;
    private String question;
    private List<QuestionsBean> questions;
    private UserBean.VipDtoBean vipDto;
    private String accostStatus;//NO/WAIT/MATCH

    public String getAccountId() { return accountId; }
    public String getNickName() { return nickName; }
    public String getSex() { return sex; }
    public int getAge() { return age; }
    public String getBirthday() { return birthday; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getDistance() { return distance; }
    public String getOnlineStatus() { return onlineStatus; }
    public String getProfession() { return profession; }
    public String getPersonalSignature() { return personalSignature; }
    public List<String> getPersonalLabel() { return personalLabel; }
    public List<String> getImages() { return images; }
    public String getAuthStatus() { return authStatus; }
    public UserBean.SoundBean getSound() { return sound; }
    public String getQuestion() { return question; }
    public List<QuestionsBean> getQuestions() { return questions; }
    public UserBean.VipDtoBean getVipDto() { return vipDto; }
    public String getAccostStatus() { return accostStatus; }

    /**
     * Adds no members of its own, so each question carries exactly the fields of
     * UserBean.QuestionsBean under a type local to this bean.
     */
    public static class QuestionsBean extends UserBean.QuestionsBean {
    }
}

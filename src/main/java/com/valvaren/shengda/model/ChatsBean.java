package com.valvaren.shengda.model;

import java.util.List;

/**
 * Chat list row with read-only fields. Every scalar, including age, distance, visit count and
 * message time, is kept as a String, and medals reuse MedalBean.
 */
public class ChatsBean {
    private String msgId;
    private String accountId;
    private String nickName;
    private String headImg;
    private String sex;
    private String age;
    private String income;
    private String profession;
    private String city;
    private String distance;
    private String realPersonAuthStatus;
    /**
     * Stored as text, so it must be parsed before times can be compared or sorted.
     */
    private String msgTimeMillis;
    private String visitCount;
    /**
     * Uses the same MedalBean type as ChatLockBean and can be null when unassigned.
     */
    private List<MedalBean> lightMedalDtoList;

    public String getMsgId() { return msgId; }
    public String getAccountId() { return accountId; }
    public String getNickName() { return nickName; }
    public String getHeadImg() { return headImg; }
    public String getSex() { return sex; }
    public String getAge() { return age; }
    public String getIncome() { return income; }
    public String getProfession() { return profession; }
    public String getCity() { return city; }
    public String getDistance() { return distance; }
    public String getRealPersonAuthStatus() { return realPersonAuthStatus; }
    public String getMsgTimeMillis() { return msgTimeMillis; }
    public String getVisitCount() { return visitCount; }
    public List<MedalBean> getLightMedalDtoList() { return lightMedalDtoList; }
}

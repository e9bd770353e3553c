/*
 * Post record. Unlike DynamicBean, topicId and likeNum are ints and the liked flag is a boolean.
 */
package com.valvaren.shengda.model;

import java.util.List;

public class MovingDateBean {
    private int topicId;
    private String nickName;
    private String avatarGif;
    private String sex;
    private int age;
    private String authStatus;
    private int vipStatus;
    private String content;
    private List<String> images;
    private String sound;
    private int likeNum;
    private boolean checkLiked;
    private String createTime;
    private long createTimeMillis;

    public int getTopicId() { return topicId; }
    public String getNickName() { return nickName; }
    public String getAvatarGif() { return avatarGif; }
    public String getSex() { return sex; }
    public int getAge() { return age; }
    public String getAuthStatus() { return authStatus; }
    public int getVipStatus() { return vipStatus; }
    public String getContent() { return content; }
    public List<String> getImages() { return images; }
    public String getSound() { return sound; }
    public int getLikeNum() { return likeNum; }
    /**
     * Together with setCheckLiked, lets a caller update the like count and flag locally; nothing
     * here keeps the two consistent.
     */
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
    public boolean isCheckLiked() { return checkLiked; }
    public void setCheckLiked(boolean checkLiked) { this.checkLiked = checkLiked; }
    public String getCreateTime() { return createTime; }
    /**
     * Creation time is held twice, as display text and as a long for calculations.
     */
    public long getCreateTimeMillis() { return createTimeMillis; }
}

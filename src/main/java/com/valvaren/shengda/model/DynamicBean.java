package com.valvaren.shengda.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable post record holding strings and string lists. Only userLiked has a setter, so
 * toggling a like updates that flag, while likeNum keeps its received value.
 */
public class DynamicBean implements Serializable {
    private String topicId;
    private String accountId;
    private String nickName;
    private String avatarGif;
    private String vipStatus;
    private String position;
    private String medalName;
    private String content;
    /**
     * Null until assigned; callers must check it before iterating.
     */
    private List<String> imgURLList;
    private String likeNum;
    private String userLiked;//"true"/"false"
    private String createTime;

    public String getTopicId() { return topicId; }
    public String getAccountId() { return accountId; }
    public String getNickName() { return nickName; }
    public String getAvatarGif() { return avatarGif; }
    public String getVipStatus() { return vipStatus; }
    public String getPosition() { return position; }
    public String getMedalName() { return medalName; }
    public String getContent() { return content; }
    public List<String> getImgURLList() { return imgURLList; }
    public String getLikeNum() { return likeNum; }
    public String getUserLiked() { return userLiked; }
    /**
     * The value is stored as text exactly as given; no boolean conversion happens here.
     */
    public void setUserLiked(String userLiked) { this.userLiked = userLiked; }
    public String getCreateTime() { return createTime; }
}

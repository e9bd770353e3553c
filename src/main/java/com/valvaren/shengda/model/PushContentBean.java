/*
 * Content of a push message: a type, a title, a body, a sender's nickname and avatarGif, an image
 * and a gotoUrl target.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;

/**
 * 推送消息内容
 */
public class PushContentBean implements Serializable {
    /**
     * Only type and avatarGif lack setters, so code that builds or edits a message can't change
     * them.
     */
    private String type;
    private String title;
    private String messageBody;
    private String nickName;
    private String avatarGif;
    private String imgUrl;
    private String gotoUrl;

    public String getType() { return type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessageBody() { return messageBody; }
    public void setMessageBody(String messageBody) { this.messageBody = messageBody; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatarGif() { return avatarGif; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getGotoUrl() { return gotoUrl; }
    public void setGotoUrl(String gotoUrl) { this.gotoUrl = gotoUrl; }
}

package com.valvaren.shengda.model;

/**
 * Friend row. lastMsg holds raw text that the caller must parse, and lastMsgTime is a string.
 */
public class FriendListBean {
    private String accountId;
    private String nickName;
    private String lastMsg;//最近一条消息的json
    private String lastMsgTime;

    public String getAccountId() { return accountId; }
    public String getNickName() { return nickName; }
    public String getLastMsg() { return lastMsg; }
    public String getLastMsgTime() { return lastMsgTime; }
}

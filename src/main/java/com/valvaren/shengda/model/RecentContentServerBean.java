/*
 * Latest message of a conversation, split into a msgType, a body and a separate attach payload;
 * each field has a getter and a setter.
 */
package com.valvaren.shengda.model;

/**
 * 服务器返回的最近一条消息，由fastjson按setter填充
 */
public class RecentContentServerBean {
    private String msgType;
    private String body;
    private String attach;

    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getAttach() { return attach; }
    public void setAttach(String attach) { this.attach = attach; }
}

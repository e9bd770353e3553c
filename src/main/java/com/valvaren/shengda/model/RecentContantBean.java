/*
 * Implements the NetEase IM RecentContact interface over plain fields, so contact data set from
 * strings can be used where SDK contacts are expected. Setters take raw values: setMsgType maps a
 * type name to MsgTypeEnum, setTime parses a decimal millisecond string, and setAttachment keeps
 * the raw attachment JSON, which getAttachment parses on each call. Several interface members
 * return fixed values: the session type is always P2P, the tag and unread count are always 0, and
 * the extension is always null, with setExtension and setTag doing nothing.
 */
package com.valvaren.shengda.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.session.extension.CustomAttachment;
import com.netease.nim.uikit.session.extension.ReplyAgreeAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * 最近联系人列表的展示
 */

public class RecentContantBean implements RecentContact {


    private String contactId;//用户信息的id
    private String convType;//聊天类型
    private String msgType;//消息类型
    private String body;//最近一条消息的内容
    private String attach;//消息附件信息，attachment对象的序列化后的字符串
    private String customApnsText;//自定义推送文案
    private String msgidServer;//服务器端消息id
    private String fromAccount;//发送者用户id
    private String fromNick;//发送者用户昵称
    private long timeStamp;//整型，毫秒数时间戳
    private MsgTypeEnum msgTypeEnum;//自定义
    private MsgStatusEnum msgStatusEnum;//自定义
    private String eventType;//事件类型
    private String msgTimestamp;//消息的时间戳


    @Override
    public String getContactId() {
        return contactId;
    }



    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        // Fixed regardless of convType, so every instance reports a one-to-one session.
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getRecentMessageId() {
        return msgidServer;
    }

    public void setRecentMessageId(String msgidServer) {
        this.msgidServer=msgidServer;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgTypeEnum;
    }

    /**
     * Only AUDIO, TEXT, IMAGE and CUSTOM_P2P_MSG are recognised, matched case-sensitively; any
     * other name leaves msgTypeEnum as it was, null on a fresh bean, and a null name throws
     * NullPointerException.
     */
    public void setMsgType(String msgType) {

        if (msgType.equals("AUDIO")){//声音
            this.msgTypeEnum=MsgTypeEnum.audio;
        }
        if (msgType.equals("TEXT")){//text
            this.msgTypeEnum=MsgTypeEnum.text;
        }
        if (msgType.equals("IMAGE")){//图片
            this.msgTypeEnum=MsgTypeEnum.image;
        }
        if (msgType.equals("CUSTOM_P2P_MSG")){//自定义消息
            this.msgTypeEnum=MsgTypeEnum.custom;
        }
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatusEnum;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        this.msgStatusEnum=status;
    }

    @Override
    public String getContent() {
        return body;
    }

    public void setContent(String content) {
        this.body=content;
    }

    @Override
    public long getTime() {
        return timeStamp;
    }

    /**
     * Parses a decimal string such as "1234" into 1234 milliseconds; a null or non-numeric string
     * throws NumberFormatException.
     */
    public void setTime(String timeStamp) {
        this.timeStamp=Long.parseLong(timeStamp);
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {

    }

    @Override
    public MsgAttachment getAttachment() {
        // A new attachment is built on every call, so two calls on the same JSON return different
        // objects.
        CustomAttachment attachment = null;

        try {
            JSONObject jsonObject = JSON.parseObject(attach);
            String type = jsonObject.getString("type");
            LogUtil.e("CustomAttachParser", "" + type);
            // Only type MATCH yields an attachment, a ReplyAgreeAttachment filled from the whole
            // JSON object; any other type leaves it null. A null or unparseable attach string or a
            // missing type raises an exception that the catch swallows, so the method returns
            // null.
            switch (type) {
                case "MATCH"://应答好友
                    attachment = new ReplyAgreeAttachment();
                    break;

            }

            if (attachment != null)
                attachment.fromJson(jsonObject);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    public void setAttachment(String attach) {
        this.attach=attach;
    }

    @Override
    public long getTag() {
        // Always 0, and setTag discards its argument, so no tag can be kept on this bean.
        return 0;
    }

    @Override
    public void setTag(long tag) {

    }

    @Override
    public int getUnreadCount() {
        // Always 0, so this bean never reports unread messages whatever its content.
        return 0;
    }
}

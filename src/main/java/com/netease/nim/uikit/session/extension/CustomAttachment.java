/*
 * Base for the custom chat attachments. Each object keeps an integer type code plus a
 * receiver-side text and a sender-side text, whose defaults the constructor picks from the type.
 * Subclasses supply parseData and packData. fromJson passes incoming JSON to parseData, and toJson
 * wraps packData's output with the type through CustomAttachParser.packData. Setters ignore empty
 * text, so the defaults survive missing fields.
 */
package com.netease.nim.uikit.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {
    /**
     * One of the CustomAttachmentType codes, fixed by the subclass constructor and written out as
     * "type" by toJson.
     */
    protected int type;
    // JSON 字段名
    static final String JSON_REFUND_RECEIVE = "key_refund_receive";
    static final String JSON_REFUND_SEND = "key_refund_send";
    static final String JSON_WEIXIN = "weChatNum";
    static final String JSON_TIP = "tips";
    static final String JSON_MESSAGE = "message";


    // 接收方文案
    private CharSequence receivedMessage;
    // 发送方文案
    private CharSequence sendMessage;

    /**
     * type must be assigned first because both default-text methods switch on it. For example,
     * type 2 gives the receiver text saying the request was refused.
     */
    CustomAttachment(int type) {
        this.type = type;
        receivedMessage = getDefaultReceivedContent();
        sendMessage = getDefaultSendContent();
    }

    /**
     * 返回默认的发送方的文案
     */
    private CharSequence getDefaultSendContent() {
        // Codes outside 1 to 4 fall to the default branch and get an empty string.
        switch (type) {
            case CustomAttachmentType.Guess:
                return "请求与你交换微信";
            case CustomAttachmentType.Refund_Exchange:
                return "我已拒绝你的请求";
            case CustomAttachmentType.Reply_Agree:
            case CustomAttachmentType.Agree_Exchange:
                return "已发送微信给TA";
            default:
                return "";

        }
    }

    /**
     * 返回默认的接收方的文案
     */
    private CharSequence getDefaultReceivedContent() {
        switch (type) {
            case CustomAttachmentType.Guess:
                return "对方请求跟你交换微信";
            case CustomAttachmentType.Refund_Exchange:
                return "对方已拒绝你的请求";
            case CustomAttachmentType.Reply_Agree:
            case CustomAttachmentType.Agree_Exchange:
                return "好的，快来加好友";
            default:
                return "";

        }
    }


    /**
     * 展示给外部的发送方文案
     */

    public CharSequence getOuterShowSendContent() {

        // Fixed per type and independent of the stored sendMessage, so setSendMessage does not
        // change what this method returns.
        switch (type) {
            case CustomAttachmentType.Guess:
                return "请求与TA交换微信";
            case CustomAttachmentType.Refund_Exchange:
                return "我已拒绝和TA交换微信";
            case CustomAttachmentType.Reply_Agree:
            case CustomAttachmentType.Agree_Exchange:
                return "已发送微信给TA";
            default:
                return "";
        }
    }

    public CharSequence getReceivedMessage() {
        return receivedMessage;
    }

    /**
     * A null or empty argument leaves the current text as it is. Parsed JSON without "message"
     * therefore keeps the constructor's default.
     */
    public void setReceivedMessage(CharSequence receivedMessage) {
        if (!TextUtils.isEmpty(receivedMessage)) {
            this.receivedMessage = receivedMessage;
        }
    }

    public CharSequence getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(CharSequence sendMessage) {
        if (!TextUtils.isEmpty(sendMessage)) {
            this.sendMessage = sendMessage;
        }
    }

    /**
     * A null object is skipped, so subclasses' parseData never has to handle null.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // For a GuessAttachment this yields JSON with "message" set to its received text and
        // "type" set to 1.
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    public int getType() {
        return type;
    }
}

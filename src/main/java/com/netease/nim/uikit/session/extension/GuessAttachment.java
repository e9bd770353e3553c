/*
 * Exchange-request attachment of type Guess whose only payload is the received text, stored under
 * "message".
 */
package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 消息聊天自定义消息体
 */
public class GuessAttachment extends CustomAttachment {

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    /**
     * The text goes through setReceivedMessage, so a null or empty argument keeps the default
     * request text.
     */
    public GuessAttachment(String receivedMessage) {
        this();
        setReceivedMessage(receivedMessage);
    }

    @Override
    protected void parseData(JSONObject data) {
        setReceivedMessage(data.getString(JSON_MESSAGE));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Only the received text is written, so a custom sender text set with setSendMessage is
        // not stored in the JSON.
        data.put(JSON_MESSAGE, getReceivedMessage());
        return data;
    }

}

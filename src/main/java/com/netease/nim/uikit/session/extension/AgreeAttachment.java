/*
 * Custom attachment built with the Agree_Exchange type code that carries a tip next to the message
 * text. It reads and writes the "message" and "tips" keys. CustomAttachParser builds
 * AgreeExchangeAttachment for this code, so this class only parses JSON when fromJson is called on
 * it directly.
 */
package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 消息聊天自定义消息体
 */
public class AgreeAttachment extends CustomAttachment {
    // 消息内容
    public String tip;

    public AgreeAttachment() {
        super(CustomAttachmentType.Agree_Exchange);

    }

    public AgreeAttachment(String tip) {
        this();
        this.tip = tip;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing or empty "message" is ignored by setReceivedMessage, which keeps the default
        // text.
        setReceivedMessage(data.getString(JSON_MESSAGE));
        tip = data.getString(JSON_TIP);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(JSON_MESSAGE, getReceivedMessage());
        data.put(JSON_TIP, tip);
        return data;
    }
}

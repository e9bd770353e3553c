package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 同意回复信息
 */

public class ReplyAgreeAttachment extends CustomAttachment {

    public ReplyAgreeAttachment() {
        // Type 4 marks this attachment. Only the received text is packed, under "message"; the
        // send text is not serialized.
        super(4);
    }

    public ReplyAgreeAttachment(String receivedMessage){
        this();
        setReceivedMessage(receivedMessage);
    }

    @Override
    protected void parseData(JSONObject data) {
        String content = data.getString("message");
        setReceivedMessage(content);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("message", getReceivedMessage());
        return object;
    }
}

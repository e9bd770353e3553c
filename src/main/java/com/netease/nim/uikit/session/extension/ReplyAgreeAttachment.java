package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 同意回复信息
 */

public class ReplyAgreeAttachment extends CustomAttachment {

    public ReplyAgreeAttachment() {
        // Reply_Agree marks this attachment. Only the received text is packed, under "message";
        // the send text is not serialized.
        super(CustomAttachmentType.Reply_Agree);
    }

    public ReplyAgreeAttachment(String receivedMessage){
        this();
        setReceivedMessage(receivedMessage);
    }

    @Override
    protected void parseData(JSONObject data) {
        setReceivedMessage(data.getString(JSON_MESSAGE));
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(JSON_MESSAGE, getReceivedMessage());
        return object;
    }
}

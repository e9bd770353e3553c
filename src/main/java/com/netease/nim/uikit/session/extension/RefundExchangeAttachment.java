package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 退款成功信息
 */

public class RefundExchangeAttachment extends CustomAttachment {

    public RefundExchangeAttachment() {
        // Refund_Exchange marks this attachment. parseData and packData use the same two keys, so
        // packed data parses back to the same texts.
        super(CustomAttachmentType.Refund_Exchange);
    }

    @Override
    protected void parseData(JSONObject data) {
        String receivedMessage = data.getString(JSON_REFUND_RECEIVE);
        String sendMessage = data.getString(JSON_REFUND_SEND);
        setReceivedMessage(receivedMessage);
        setSendMessage(sendMessage);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(JSON_REFUND_RECEIVE, getReceivedMessage());
        object.put(JSON_REFUND_SEND, getSendMessage());
        return object;
    }
}

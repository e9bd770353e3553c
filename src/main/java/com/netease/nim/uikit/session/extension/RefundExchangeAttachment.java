package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 退款成功信息
 */

public class RefundExchangeAttachment extends CustomAttachment {

    public RefundExchangeAttachment() {
        // Type 2 marks this attachment. parseData and packData use the same two keys, so packed
        // data parses back to the same texts.
        super(2);
    }

    @Override
    protected void parseData(JSONObject data) {
        String receivedMessage = data.getString("key_refund_receive");
        String sendMessage = data.getString("key_refund_send");
        setReceivedMessage(receivedMessage);
        setSendMessage(sendMessage);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("key_refund_receive", getReceivedMessage());
        object.put("key_refund_send", getSendMessage());
        return object;
    }
}

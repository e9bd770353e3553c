/*
 * Agree_Exchange attachment that carries a WeChat number under "weChatNum" next to the message
 * text. CustomAttachParser creates it for type code 3, and MsgViewHolderAgree shows the number and
 * copies it to the clipboard.
 */
package com.netease.nim.uikit.session.extension;

import com.alibaba.fastjson.JSONObject;

public class AgreeExchangeAttachment extends CustomAttachment {
    // 消息内容
    public String agreeWeixin;

    public AgreeExchangeAttachment() {
        super(CustomAttachmentType.Agree_Exchange);

    }

    public AgreeExchangeAttachment(String wx) {
        this();
        this.agreeWeixin = wx;
    }

    @Override
    protected void parseData(JSONObject data) {
        setReceivedMessage(data.getString(JSON_MESSAGE));
        // A missing "weChatNum" key makes getString return null, so agreeWeixin becomes null and
        // the view shows no number.
        agreeWeixin = data.getString(JSON_WEIXIN);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(JSON_MESSAGE, getReceivedMessage());
        data.put(JSON_WEIXIN, agreeWeixin);
        return data;
    }
}

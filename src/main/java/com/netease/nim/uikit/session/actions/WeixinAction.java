/*
 * Input-panel action that sends a WeChat exchange request when clicked. The request is a custom
 * message carrying a new GuessAttachment to the current account.
 */
package com.netease.nim.uikit.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.extension.GuessAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class WeixinAction extends BaseAction{
    private static final String TAG = "LocationAction";

    public WeixinAction() {
        super(R.drawable.nim_message_plus_weixin_selector, R.string.input_panel_weixin);
    }

    @Override
    public void onClick() {
        GuessAttachment attachment = new GuessAttachment();
        // Nothing overrides the text here, so content is the Guess default received text that
        // CustomAttachment's constructor picked.
        String content = attachment.getReceivedMessage().toString();
        // The session type is always P2P here, whatever session this action belongs to.
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P,content, attachment));
    }
}

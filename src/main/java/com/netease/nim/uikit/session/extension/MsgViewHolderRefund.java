/*
 * Shows a custom message's text in an incoming or an outgoing bubble according to message
 * direction, reading the received or sent text from its CustomAttachment.
 */
package com.netease.nim.uikit.session.extension;

import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.custom.BubbleTextView;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * 退款成功信息 holder
 */

public class MsgViewHolderRefund extends MsgViewHolderBase {

    private BubbleTextView tvRefundIn, tvRefundOut;
    private CustomAttachment refundExchangeAttachment;

    @Override
    protected int getContentResId() {
        return R.layout.msg_view_holder_refund;
    }

    @Override
    protected void inflateContentView() {
        tvRefundIn = (BubbleTextView) view.findViewById(R.id.tv_custom_refund_tip_in);
        tvRefundOut = (BubbleTextView) view.findViewById(R.id.tv_custom_refund_tip_out);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null){
            return;
        }
        // Refund and reply-agree messages reach this holder; a null attachment leaves the views
        // untouched.
        refundExchangeAttachment = (CustomAttachment)message.getAttachment();

        // Both visibilities are set on every bind, so the view never shows both bubbles, whatever
        // state it was left in.
        if (isReceivedMessage()){
            tvRefundIn.setVisibility(View.VISIBLE);
            tvRefundOut.setVisibility(View.GONE);

            tvRefundIn.setText(refundExchangeAttachment.getReceivedMessage());
        }else{
            tvRefundIn.setVisibility(View.GONE);
            tvRefundOut.setVisibility(View.VISIBLE);

            // Sent messages show getSendMessage, which RefundExchangeAttachment fills from
            // JSON_REFUND_SEND when parsed.
            tvRefundOut.setText(refundExchangeAttachment.getSendMessage());
        }
    }

    @Override
    protected boolean isMiddleItem() {
        return false;
    }
}

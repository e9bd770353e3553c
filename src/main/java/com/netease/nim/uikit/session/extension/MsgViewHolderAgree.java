/*
 * Shows an AgreeExchangeAttachment message in the chat list. inflateContentView finds the views
 * and hooks up the copy icon. bindContentView fills them for the current message, and onClick
 * copies the WeChat number from the attachment bound last. Received messages show the message text
 * and the number; sent ones hide that block and show the time followed by the send text.
 */
package com.netease.nim.uikit.session.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

public class MsgViewHolderAgree extends MsgViewHolderBase implements View.OnClickListener {

    private TextView tvMessage;
    private TextView tvWx;
    private TextView tvTip;
    private ImageView ivCopy;
    /**
     * Kept from the latest bind so that onClick copies the number of the message this holder
     * currently shows.
     */
    private AgreeExchangeAttachment agreeAttachment;

    private RelativeLayout rlReceived;

    @Override
    protected boolean isMiddleItem() {
        // Sent messages are laid out as middle items, while received ones use the normal side
        // layout.
        return !isReceivedMessage();
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_view_holder_agree;
    }

    @Override
    protected void inflateContentView() {
        tvMessage = (TextView) view.findViewById(R.id.tv_agree_message);
        tvWx = (TextView) view.findViewById(R.id.tv_agree_wx);
        ivCopy = (ImageView) view.findViewById(R.id.iv_agree_copy);
        rlReceived = (RelativeLayout) view.findViewById(R.id.ll_agree_wx);
        tvTip = (TextView) view.findViewById(R.id.tv_agree_tip);
        ivCopy.setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {

        // Returning early leaves the views and agreeAttachment as the previous bind set them when
        // the holder is reused.
        if (message.getAttachment() == null) {
            return;
        }
        // Any other attachment class in this holder would throw ClassCastException here.
        agreeAttachment = (AgreeExchangeAttachment) message.getAttachment();
        if (isReceivedMessage()) {
            rlReceived.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            tvMessage.setText(agreeAttachment.getReceivedMessage());
            tvWx.setText(agreeAttachment.agreeWeixin);
        } else {
            rlReceived.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            // The pattern gives date and 24-hour time to the second, and the send text follows
            // after one space.
            String time=TimeUtil.getDateTimeString(message.getTime(), "yyyy-MM-dd HH:mm:ss");
            StringBuilder builder=new StringBuilder();
            builder.append(time).append(" ").append(agreeAttachment.getSendMessage());
            tvTip.setText(builder);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_agree_copy) {
            // Copies the number of the last bound attachment; if no bind has set one yet,
            // agreeAttachment is still null.
            ClipboardUtil.clipboardCopyText(context, agreeAttachment.agreeWeixin);
            Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
        }

    }
}

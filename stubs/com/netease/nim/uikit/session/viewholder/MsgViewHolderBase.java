// Stand-in for the NIM chat kit's message view holder: one row of the chat list, placed left for
// received messages, right for sent ones and in the middle for middle items.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected View view;
    protected Context context;
    protected IMMessage message;
    protected MsgAdapter adapter;
    protected int position;

    View create(MsgAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(inflate(row));
        row.setTag(this);
        view = row;
        inflateContentView();
        return row;
    }

    void bind(IMMessage m, int p) {
        message = m;
        position = p;
        ((LinearLayout) view).setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL : isReceivedMessage() ? Gravity.START : Gravity.END);
        bindContentView();
    }

    protected View inflate(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getContentResId(), parent, false);
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }
}

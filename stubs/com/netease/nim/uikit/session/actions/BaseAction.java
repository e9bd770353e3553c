// Stand-in for the NIM chat kit's input panel action: an icon and title on the chat screen, run with
// the screen's activity and session.
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class BaseAction {
    private final int iconResId;
    private final int titleId;
    private Activity activity;
    private String account;
    private SessionTypeEnum sessionType;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    /** Set by the chat screen; index is the action's place, encoded in its request codes. */
    public void setContainer(Activity activity, String account, SessionTypeEnum sessionType, int index) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.index = index;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The account of the chat's other side. */
    public String getAccount() {
        return account;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public abstract void onClick();

    /** Gets the result of a request made with makeRequestCode, with the action's own code. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    protected void sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }
}

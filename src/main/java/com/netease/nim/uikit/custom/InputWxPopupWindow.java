/*
 * Popup for entering a number. Cancel dismisses it. Confirm trims the text, shows a toast when it
 * is empty, and otherwise hands it to OnAgreeClickListener while leaving the popup open.
 * setWeChatNumber prefills the field.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.netease.nim.uikit.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 同意交换微信时填写自己微信号的弹窗
 */
public class InputWxPopupWindow extends BasePopupWindow {
    private EditText etWeChat;
    // 预先填入的微信号，用来判断提交的号码是否有变化
    private String weChatNumber;
    private OnAgreeClickListener onAgreeClickListener;

    public InputWxPopupWindow(Context context) {
        super(context);
        etWeChat = findViewById(R.id.et_nim_pop_input_wx);
        findViewById(R.id.tv_nim_pop_input_wx_cancel).setOnClickListener(v -> dismiss());
        // 确定只通知监听者，由监听者关闭弹窗
        findViewById(R.id.tv_nim_pop_input_wx_sure).setOnClickListener(v -> {
            // Surrounding spaces are removed, so "  abc " is passed on as "abc", and input of only
            // spaces counts as empty.
            String input = etWeChat.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                Toast.makeText(getContext(), "请输入你的微信号", Toast.LENGTH_SHORT).show();
            } else if (onAgreeClickListener != null) {
                onAgreeClickListener.onAgree(input);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_input_wx);
    }

    public void setWeChatNumber(String weChatNumber) {
        this.weChatNumber = weChatNumber;
        etWeChat.setText(weChatNumber);
    }

    /**
     * Returns the value last passed to setWeChatNumber, not the text currently typed.
     */
    public String getWeChatNumber() {
        return weChatNumber;
    }

    public void setOnAgreeClickListener(OnAgreeClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
    }

    public interface OnAgreeClickListener {
        void onAgree(String weChatAccount);
    }
}

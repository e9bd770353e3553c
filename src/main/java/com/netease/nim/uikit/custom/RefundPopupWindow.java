/*
 * Confirmation popup. Cancel dismisses it, and confirm calls onRefund on the listener if one is
 * set; the popup is never closed here on confirm.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 拒绝交换微信的确认弹窗
 */
public class RefundPopupWindow extends BasePopupWindow {
    private OnRefundClickListener onRefundClickListener;

    public RefundPopupWindow(Context context) {
        super(context);
        findViewById(R.id.tv_nim_pop_refund_cancel).setOnClickListener(v -> dismiss());
        // 确定只通知监听者，由监听者关闭弹窗
        findViewById(R.id.tv_nim_pop_refund_sure).setOnClickListener(v -> {
            if (onRefundClickListener != null) {
                onRefundClickListener.onRefund();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_refund);
    }

    /**
     * May be called after construction, because the click handler reads the field only when the
     * click happens.
     */
    public void setOnRefundClickListener(OnRefundClickListener onRefundClickListener) {
        this.onRefundClickListener = onRefundClickListener;
    }

    public interface OnRefundClickListener {
        void onRefund();
    }
}

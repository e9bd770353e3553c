/*
 * Prompt whose confirm button leads to RealVerifyActivity. Confirm checks MyApplication.user
 * first: when it is null, OnePassUtil's flow starts and the popup stays open; otherwise the
 * activity opens and the popup is dismissed. Cancel only dismisses.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.account.activity.OnePassUtil;
import com.valvaren.shengda.ui.mine.activity.RealVerifyActivity;

import razerdp.basepopup.BasePopupWindow;

public class RealVerifyPop extends BasePopupWindow {
    private Context context;
    private TextView tvConsent;
    private TextView tvCancel;

    public RealVerifyPop(Context context) {
        super(context);
        this.context = context;
        buildView();
    }

    private void buildView() {
        tvConsent = findViewById(R.id.tv_popup_verfy_consent);
        tvCancel = findViewById(R.id.tv_popup_verfy_cancel);
        tvCancel.setOnClickListener(v -> dismiss());

        tvConsent.setOnClickListener(v -> {
            // With a null user only onePass runs, and the popup is not dismissed on this path.
            if (MyApplication.user == null) {
                new OnePassUtil(context).onePass();
            } else {
                Intent intent = new Intent(context, RealVerifyActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_real_layout);
    }

}

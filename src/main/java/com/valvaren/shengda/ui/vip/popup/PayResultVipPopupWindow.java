/*
 * Shows the outcome of a VIP payment: showResult swaps the header image and chooses between the
 * success section and the failure text. Views are bound in the constructor, so showResult can be
 * called at any point after construction. The jump and close buttons both dismiss the popup, and
 * an outside tap closes it as well.
 */
package com.valvaren.shengda.ui.vip.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

public class PayResultVipPopupWindow extends BasePopupWindow implements View.OnClickListener
{
    private Context mContext;
    private
    Button btnJump;
    private
    ImageView ivClose;
    private
    ImageView ivHead;
    private
    TextView tvStatus;
    private
    TextView tvDesc;
    private
    TextView tvEquity;
    private
    RelativeLayout rlSuccess;
    private
    TextView tvFail;

    public PayResultVipPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Outside taps close this popup, unlike the prompts that block until an action is taken.
        setOutSideDismiss(true);
        bindView();
        bindListener();
    }

    private
    void bindView() {
        btnJump = findViewById(R.id.btn_vip_pay_jump);
        ivClose = findViewById(R.id.iv_vip_pay_result_close);
        ivHead = findViewById(R.id.iv_vip_pay_result_head);
        tvStatus = findViewById(R.id.tv_vip_pay_result_status);
        tvDesc = findViewById(R.id.tv_vip_pay_result_desc);
        tvEquity = findViewById(R.id.tv_vip_pay_result_equity);
        rlSuccess = findViewById(R.id.rl_vip_pay_result_success);
        tvFail = findViewById(R.id.tv_vip_pay_result_fail);
    }

    private
    void bindListener() {
        btnJump.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvEquity.setOnClickListener(this);
    }


    /**
     * true shows the success image and section and hides the failure text; false does the reverse,
     * e.g. showResult(false) hides rlSuccess and shows tvFail.
     */
    public
    void showResult(boolean payResult) {
        if (payResult) {
            ivHead.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_pay_result_success));
            rlSuccess.setVisibility(View.VISIBLE);
            // INVISIBLE keeps both sections' space reserved, so the card keeps one size in either
            // state.
            tvFail.setVisibility(View.INVISIBLE);
        } else {
            ivHead.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_vip_pay_result_fail));
            rlSuccess.setVisibility(View.INVISIBLE);
            tvFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_vip_pay_result_layout);
    }

    @Override
    public
    void onClick(View v) {
        // Jump and close both only dismiss the popup; neither starts any further screen here.
        switch (v.getId()) {
            case R.id.btn_vip_pay_jump: {
                dismiss();
                break;
            }
            case R.id.iv_vip_pay_result_close: {
                dismiss();
                break;
            }
        }
    }
}

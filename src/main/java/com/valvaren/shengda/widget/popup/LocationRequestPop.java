/*
 * Shows a location-permission prompt with an ensure control and two cancel controls, and reports
 * the choice through an optional OnPopupWindowSelectListener. isPressEnsure records whether ensure
 * was tapped since the last show, and the dismiss(boolean) override reads it, so each dismissal
 * that reaches it reports cancel unless ensure was pressed. Without a listener, ensure instead
 * calls BaseActivity.startAppSettings when the context is a BaseActivity.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.valvaren.shengda.R;
import com.valvaren.shengda.listener.OnPopupWindowSelectListener;
import com.valvaren.shengda.widget.library.base.mvp.BaseActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ClassName LocationRequestPop
 * @Description 申请定位
 */
public class LocationRequestPop extends BasePopupWindow {
    private Context mContext;
    private ImageView ivCancel;
    private TextView tvEnsure;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private OnPopupWindowSelectListener onPopupWindowSelectListener;
    /**
     * False after every show; only the ensure tap sets it to true, and it stays true until the
     * next show.
     */
    private boolean isPressEnsure;

    public LocationRequestPop(Context context) {
        super(context);
        mContext = context;
        isPressEnsure = false;
        // Outside taps are set not to dismiss, which leaves the three controls as the visible ways
        // to close it.
        setOutSideDismiss(false);
        buildView();
    }

    private void buildView() {
        tvTitle = findViewById(R.id.tv_pop_location_request_title);
        tvContent = findViewById(R.id.tv_pop_location_request_content);
        tvEnsure = findViewById(R.id.tv_pop_location_request_ensure);
        ivCancel = findViewById(R.id.iv_pop_location_request_cancel);
        tvCancel = findViewById(R.id.tv_pop_location_request_cancle);

        tvEnsure.setOnClickListener(v -> {
            // Set before dismiss so the dismiss override does not also report cancel.
            isPressEnsure = true;
            if (onPopupWindowSelectListener != null) {
                onPopupWindowSelectListener.onSelectEnsure();
            } else {
                // The settings result comes back under
                // PermissionSetPopup.Pop_Permission_Request_Code; with a context that is not a
                // BaseActivity, ensure only closes the popup.
                if (mContext instanceof BaseActivity)
                    ((BaseActivity) mContext).startAppSettings(PermissionSetPopup.Pop_Permission_Request_Code);
            }

            dismiss();
        });

        ivCancel.setOnClickListener(v -> {
            isPressEnsure = false;
            dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            isPressEnsure = false;
            dismiss();
        });
    }

    public OnPopupWindowSelectListener getOnPopupWindowSelectListener() {
        return onPopupWindowSelectListener;
    }

    public void setOnPopupWindowSelectListener(OnPopupWindowSelectListener onPopupWindowSelectListener) {
        this.onPopupWindowSelectListener = onPopupWindowSelectListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_location_request_layout);
    }

    @Override
    public void dismiss(boolean allowAnimate) {
        // onSelectCancel fires after the window is told to close, and only when ensure was not
        // tapped.
        super.dismiss(allowAnimate);
        if (!isPressEnsure) if (onPopupWindowSelectListener != null)
            onPopupWindowSelectListener.onSelectCancel();
    }

    @Override
    public void showPopupWindow(int offsetX, int offsetY) {
        super.showPopupWindow(offsetX, offsetY);
        // Reset after super.showPopupWindow, so a popup reopened after an ensure tap reports
        // cancel again on its next close.
        isPressEnsure = false;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        isPressEnsure = false;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        isPressEnsure = false;
    }

    /**
     * These setters do nothing if the view lookup returned null.
     */
    public void setContentGravity(int gravity) {
        if (tvContent != null) tvContent.setGravity(gravity);
    }

    public void setTitle(CharSequence title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void setTitle(@StringRes int title) {
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        if (tvContent != null) tvContent.setText(content);
    }

    /**
     * Sets the content text from a string resource, the resource counterpart of setContent.
     */
    public void setContext(@StringRes int content) {
        if (tvContent != null) tvContent.setText(content);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }
}

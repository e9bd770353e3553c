/*
 * Shows a two-button confirm popup that reuses the permission-dialog layout. By default it asks
 * whether to save changes, and its confirm button reads "Save". Each button dismisses the popup
 * and then calls the matching method on the optional OnEditHintListener. The setters can replace
 * the default texts after construction. A tap outside the popup closes it without calling either
 * callback.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

public class EditHintPop extends BasePopupWindow {
    private Context mContext;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvEnsure;

    private OnEditHintListener onEditHintListener;

    public EditHintPop(Context context) {
        super(context);
        // Tapping outside only dismisses the popup, and neither onPopCancel nor onDoEnsureStep
        // runs in that case.
        setOutSideDismiss(true);
        buildView();
    }

    private void buildView() {
        tvTitle = findViewById(R.id.tv_pop_permission_title);
        tvContent = findViewById(R.id.tv_pop_permission_content);
        tvCancel = findViewById(R.id.tv_pop_permission_cancel);
        tvEnsure = findViewById(R.id.tv_pop_permission_ensure);

        // The content and confirm texts are defaults set right after binding, so a later
        // setContent or setEnsureText call replaces them. The title keeps whatever the layout
        // defines.
        tvContent.setText("是否保存修改？");
        tvEnsure.setText("保存");
        // The popup is dismissed before the listener runs, so a callback that opens another dialog
        // does not overlap this one. A null listener just means the popup closes.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onEditHintListener != null) {
                onEditHintListener.onPopCancel();
            }
        });
        tvEnsure.setOnClickListener(v -> {
            dismiss();
            if (onEditHintListener != null) {
                onEditHintListener.onDoEnsureStep();
            }
        });
    }

    public void setTitle(CharSequence text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void setContent(CharSequence text) {
        // A null argument is ignored and the current prompt stays. An empty string is applied and
        // clears the text.
        if (null != text) {
            tvContent.setText(text);
        }
    }

    public void setCancelText(CharSequence cancelText) {
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
    }

    public void setEnsureText(CharSequence ensureText) {
        if (tvEnsure != null) {
            tvEnsure.setText(ensureText);
        }
    }

    public OnEditHintListener getOnEditHintListener() {
        return onEditHintListener;
    }

    public void setOnEditHintListener(OnEditHintListener onEditHintListener) {
        this.onEditHintListener = onEditHintListener;
    }

    /**
     * Callers get one callback for each button, and only after the popup has already begun to
     * dismiss.
     */
    public interface OnEditHintListener {
        /**
         * pop弹窗点击取消
         */
        void onPopCancel();

        /**
         * pop弹窗点击确定
         */
        void onDoEnsureStep();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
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

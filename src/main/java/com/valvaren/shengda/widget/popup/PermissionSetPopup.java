/*
 * Permission prompt with a title, a message and cancel and confirm buttons; the title, the message
 * and its gravity can be changed after construction. Confirm asks the hosting activity to open the
 * app settings screen, if the context is a BaseActivity, passing Pop_Permission_Request_Code, then
 * notifies the listener and closes. Cancel closes first and then notifies. Both showing and
 * dismissing fade with the default alpha animation.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.listener.OnPopupWindowSelectListener;
import com.valvaren.shengda.widget.library.base.mvp.BaseActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 权限申请提示
 */

public class PermissionSetPopup extends BasePopupWindow {

    //弹框结果
    public static final int Pop_Permission_Request_Code = 0x30;

    /**上下文*/
    private Context mContext;


    /**Pop点击事件*/
    private OnPopupWindowSelectListener onPopupWindowSelectListener;

    //View
    private TextView tvTitle, tvContent, tvCancel, tvEnsure;

    public PermissionSetPopup(Context context) {
        super(context);
        this.mContext = context;
        // Outside taps do not close the prompt, so the choice is made through the buttons.
        setOutSideDismiss(false);
        buildView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

    /**
     * 加载View
     */
    private void buildView() {
        tvTitle = findViewById(R.id.tv_pop_permission_title);
        tvContent = findViewById(R.id.tv_pop_permission_content);
        tvCancel = findViewById(R.id.tv_pop_permission_cancel);
        tvEnsure = findViewById(R.id.tv_pop_permission_ensure);
        // Cancel dismisses before calling onSelectCancel, while confirm calls onSelectEnsure first
        // and dismisses last.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onPopupWindowSelectListener != null) {
                onPopupWindowSelectListener.onSelectCancel();
            }
        });

        // The settings screen only opens when the context is a BaseActivity; with any other
        // context only the listener runs. The request code lets that activity match the result to
        // this prompt.
        tvEnsure.setOnClickListener(v -> {
            // 至AppSetting setting
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).startAppSettings(Pop_Permission_Request_Code);
            }
            if (onPopupWindowSelectListener != null) {
                onPopupWindowSelectListener.onSelectEnsure();
            }
            dismiss();
        });
    }


    /**
     * Each setter skips the call when its view was not found in the layout, so none of them throws
     * on a missing view.
     */
    public void setContentGravity(int gravity) {
        if (tvContent != null) {
            tvContent.setGravity(gravity);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Fades in; the dismiss animation uses the same helper with false for the reverse fade.
        return getDefaultAlphaAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    /*******Listener*********/

    public OnPopupWindowSelectListener getOnPopupWindowSelectListener() {
        return onPopupWindowSelectListener;
    }

    /**
     * 设置选择监听
     * @param onPopupWindowSelectListener 监听
     */
    public void setOnPopupWindowSelectListener(OnPopupWindowSelectListener onPopupWindowSelectListener) {
        this.onPopupWindowSelectListener = onPopupWindowSelectListener;
    }

    public void setTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setContent(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }
}

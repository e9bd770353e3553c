/*
 * Shows a server-defined system notice built from SystemNotifyAlertBean, with an optional title,
 * scrolling text, image and one or two buttons. The constructor binds the views, wires the buttons
 * and reveals only the sections the bean fills in, and a false canClose makes the popup ignore
 * outside touches. Each button click opens that button's gotoUrl through ActivitySkipUtils when
 * one is set, then dismisses.
 */
package com.valvaren.shengda.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.SystemNotifyAlertBean;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;

import razerdp.basepopup.BasePopupWindow;

public class SystemNotifyPop extends BasePopupWindow {
    private LinearLayout ll_notify_content;
    private TextView tv_notify_content;
    private TextView tv_popup_notify_title;
    private ImageView iv_notify_pic;
    private ScrollView sc_notify_content;
    private String url;
    private TextView tv_popup_notify_cancel;
    private TextView tv_popup_notify_consent;
    private Activity mActivity;
    private SystemNotifyPop.ConfirmLisenter confirmLisenter;
    private SystemNotifyAlertBean systemNotifyAlertBean ;

    public void setonConfirmLisenter(SystemNotifyPop.ConfirmLisenter confirmLisenter) {
        this.confirmLisenter = confirmLisenter;
    }
    /**
     * A null bean or a null canClose leaves the outside-dismiss defaults from BasePopupWindow
     * untouched; only an explicit false locks the popup.
     */
    public SystemNotifyPop(Activity context, SystemNotifyAlertBean systemNotifyAlertBean) {
        super(context);
        mActivity = context;
        this.systemNotifyAlertBean = systemNotifyAlertBean;
        buildView();
        if (systemNotifyAlertBean != null && systemNotifyAlertBean.getCanClose() != null){
            if (!systemNotifyAlertBean.getCanClose()){
                this.setOutSideDismiss(false);
                this.setOutSideTouchable(false);
            }
        }

    }

    private void buildView() {
        tv_popup_notify_title = (TextView)findViewById(R.id.tv_popup_notify_title);
        ll_notify_content = (LinearLayout)findViewById(R.id.ll_notify_content);
        iv_notify_pic = (ImageView)findViewById(R.id.iv_notify_pic);
        sc_notify_content = (ScrollView)findViewById(R.id.sc_notify_content);
        tv_notify_content = (TextView)findViewById(R.id.tv_popup_notify_content);
        tv_popup_notify_consent = (TextView)findViewById(R.id.tv_popup_notify_consent);
        tv_popup_notify_cancel = (TextView)findViewById(R.id.tv_popup_notify_cancel);
        // Cancel maps to the second entry of the buttons list; it is only made visible when the
        // list has two or more entries.
        tv_popup_notify_cancel.setOnClickListener(view -> {
            // With no bean, or a null or empty buttons list, the click does nothing and the popup
            // stays open.
            if (systemNotifyAlertBean != null && systemNotifyAlertBean.getButtons() != null && systemNotifyAlertBean.getButtons().size() != 0){
                if (!TextUtils.isEmpty(systemNotifyAlertBean.getButtons().get(1).getGotoUrl())){
                    ActivitySkipUtils.onInterceptUrl(mActivity,systemNotifyAlertBean.getButtons().get(1).getGotoUrl(),false);
                    dismiss();
                }else {
                    dismiss();
                }
            }


        });
        // Consent maps to the first entry of the buttons list; an empty gotoUrl just dismisses
        // without navigating.
        tv_popup_notify_consent.setOnClickListener(view -> {
            if (systemNotifyAlertBean != null && systemNotifyAlertBean.getButtons() != null && systemNotifyAlertBean.getButtons().size() != 0){
                if (!TextUtils.isEmpty(systemNotifyAlertBean.getButtons().get(0).getGotoUrl())){
                    ActivitySkipUtils.onInterceptUrl(mActivity,systemNotifyAlertBean.getButtons().get(0).getGotoUrl(),false);
                    dismiss();
                }else {
                    dismiss();
                }
            }

        });
        setVisiAble();
    }

    /**
     * Each section is only switched to visible when its field is non-empty; sections without data
     * keep the visibility the layout gives them.
     */
    private void setVisiAble() {
        if (systemNotifyAlertBean != null){
            // 是否包含内容
            if (systemNotifyAlertBean.getContent() != null && !TextUtils.isEmpty(systemNotifyAlertBean.getContent())){
                tv_notify_content.setVisibility(View.VISIBLE);
                sc_notify_content.setVisibility(View.VISIBLE);
                tv_notify_content.setText(systemNotifyAlertBean.getContent());
            }
            // 是否包含图片
            if (systemNotifyAlertBean.getImgUrl() != null && !TextUtils.isEmpty(systemNotifyAlertBean.getImgUrl())){
                iv_notify_pic.setVisibility(View.VISIBLE);
                // Glide loads the image asynchronously into iv_notify_pic, tied to mActivity's
                // lifecycle.
                Glide.with(mActivity)
                        .load(systemNotifyAlertBean.getImgUrl()).into(iv_notify_pic);
            }
            // 是否包含标题
            if (systemNotifyAlertBean.getTitle() != null && !TextUtils.isEmpty(systemNotifyAlertBean.getTitle())){
                tv_popup_notify_title.setVisibility(View.VISIBLE);
                tv_popup_notify_title.setText(systemNotifyAlertBean.getTitle() );
            }
            // 是否包含按钮
            if (systemNotifyAlertBean.getButtons() != null && systemNotifyAlertBean.getButtons().size() != 0){
                // With two or more buttons, entry 0 labels consent and entry 1 labels cancel, and
                // any further entries are ignored; a single button shows consent only.
                if (systemNotifyAlertBean.getButtons().size() > 1){
                    tv_popup_notify_cancel.setVisibility(View.VISIBLE);
                    tv_popup_notify_consent.setVisibility(View.VISIBLE);
                    tv_popup_notify_consent.setText(systemNotifyAlertBean.getButtons().get(0).getName() );
                    tv_popup_notify_cancel.setText(systemNotifyAlertBean.getButtons().get(1).getName() );
                }else {
                    tv_popup_notify_consent.setVisibility(View.VISIBLE);
                    tv_popup_notify_consent.setText(systemNotifyAlertBean.getButtons().get(0).getName() );
                }

            }
        }

    }

    public interface ConfirmLisenter{
         void jump(String url);
    }


    /**
     * Inflates pop_system_notify_layout as the popup content; the views looked up in buildView
     * come from this layout.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_system_notify_layout);
    }

}

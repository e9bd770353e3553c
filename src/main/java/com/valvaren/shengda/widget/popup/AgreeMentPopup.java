/*
 * Shows the service agreement popup in which the user accepts or refuses the terms. Two buttons
 * pass the choice to a listener, and the body text carries links to the privacy policy and user
 * agreement pages. The constructor binds the views and builds the text in one pass, so the strings
 * are read once for each instance. Neither button dismisses the popup, and back presses and
 * outside taps are ignored, so it stays up until the listener or other code calls dismiss. With no
 * listener set, both buttons do nothing.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.ui.web.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 服务协议同意选择
 */
public class AgreeMentPopup  extends BasePopupWindow {

    private Context mContext;
    private OnConsentSelectPopupListener listener;

    private TextView tvConsent;
    private TextView tvCancel;
    private TextView tvContent;

    public AgreeMentPopup(Context context) {
        super(context);
        mContext = context;
        setOutSideDismiss(false);
        bindView();
    }

    /**
     * Called from the constructor after super(), when the layout from onCreateContentView is
     * already in place for findViewById.
     */
    private void bindView(){
        tvConsent = findViewById(R.id.tv_popup_agreement_consent);
        tvCancel = findViewById(R.id.tv_popup_agreement_cancel);
        tvContent = findViewById(R.id.tv_popup_agreement_content);

        // The listener field is read at click time, so a listener set after construction still
        // takes effect.
        tvConsent.setOnClickListener(view -> {
            if (listener != null){ listener.selectedConsent(); }
        });

        tvCancel.setOnClickListener(view -> {
            if (listener != null){ listener.selectedCancel(); }
        });

        setTxtPartyClick();
    }

    /**
     * Same linking as the refusal popup but on service_agreement_scheme. Each head string is
     * linked only at its first occurrence and is skipped when indexOf returns -1.
     */
    private void setTxtPartyClick(){
        final String str = mContext.getString(R.string.service_agreement_scheme);
        SpannableString textSpanned = new SpannableString(str);

        final String importantStr01 = mContext.getString(R.string.service_head_01);
        final String importantStr02 = mContext.getString(R.string.service_head_02);
        int start01 = str.indexOf(importantStr01);
        // Example: with text "Accept Terms and Privacy" and service_head_01 as "Privacy", start01
        // is 17 and the span runs from 17 to 24.
        int start02 = str.indexOf(importantStr02);

        // One colour value, shared by both spans.
        final @ColorInt int colorClick = Color.parseColor("#38A9F7");

        if (start01 >= 0) {
            textSpanned.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(colorClick);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View v) {
                    // Looked up from ApiModel at tap time, so the page opened is whichever address
                    // is current then.
                    String url = ApiModel.getInstance().getPrivacyPolicyUrl();
                    WebViewActivity.lanuch(mContext, url);
                }
            }, start01, start01 + importantStr01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Independent of the first check, so either link can exist without the other.
        if (start02 >= 0) {
            textSpanned.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(colorClick);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View v) {
                    String url = ApiModel.getInstance().getUserAgreementUrl();
                    WebViewActivity.lanuch(mContext, url);
                }
            }, start02, start02 + importantStr02.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvContent.setText(textSpanned);
        // 设置后这两个方法后,文本点击事件才会生效
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View onCreateContentView() {
        // The layout must contain the three ids looked up in bindView.
        return createPopupById(R.layout.popup_agreement_layout);
    }

    public void setOnConsentSelectPopupListener(OnConsentSelectPopupListener consentSelectPopupListener){
        listener = consentSelectPopupListener;
    }

    public OnConsentSelectPopupListener getOnConsentSelectPopupListener(){
        return listener;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true without dismissing uses up back, so the popup stays open until something
        // calls dismiss.
        return true;
    }

    public interface OnConsentSelectPopupListener {
        void selectedConsent();
        void selectedCancel();
    }
}

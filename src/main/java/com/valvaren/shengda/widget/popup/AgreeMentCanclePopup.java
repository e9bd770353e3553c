/*
 * Shows a popup about the service agreement after the user refuses it, with one button and a body
 * text that holds two links. The button dismisses the popup first and then reports selectedCancel
 * to the listener, and this class never calls selectedConsent. Outside taps and back presses both
 * leave the popup open, so the button is the only way to close it that this class offers. Each
 * link reads its address from ApiModel at click time, so a later change there takes effect without
 * rebuilding the text.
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
 * @Description 服务协议拒绝提示
 */
public class AgreeMentCanclePopup  extends BasePopupWindow {

    private Context mContext;
    private OnConsentSelectPopupListener listener;

    private TextView tvConsent;
    private TextView tvContent;

    public AgreeMentCanclePopup(Context context) {
        super(context);
        mContext = context;
        // Tapping outside the popup does not close it.
        setOutSideDismiss(false);
        bindView();
    }

    private void bindView(){
        tvConsent = findViewById(R.id.tv_popup_disagree_consent);
        tvContent = findViewById(R.id.tv_popup_disagree_content);

        tvConsent.setOnClickListener(view -> {
            // The popup is dismissed before the callback, so the listener runs while the popup is
            // already closing.
            dismiss();
            if (listener != null) {
                listener.selectedCancel();
            }
        });

        setTxtPartyClick();
    }

    /**
     * Both phrases are searched for in service_agreement_point. Only the first occurrence of each
     * becomes a link, and a phrase that indexOf does not find (-1) gets no span.
     */
    private void setTxtPartyClick(){
        final String str = mContext.getString(R.string.service_agreement_point);
        SpannableString textSpanned = new SpannableString(str);

        final String importantStr01 = mContext.getString(R.string.service_head_01);
        final String importantStr02 = mContext.getString(R.string.service_head_02);
        int start01 = str.indexOf(importantStr01);
        // Example: text "See Privacy and Terms" with phrases "Privacy" and "Terms" gives start01 4
        // (span 4 to 11) and start02 16 (span 16 to 21).
        int start02 = str.indexOf(importantStr02);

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
                    // Read from the ApiModel singleton on each tap, not stored when the text is
                    // built.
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
                    // The second link opens the user agreement address, read from ApiModel on each
                    // tap like the first.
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
        // The layout must contain the two ids looked up in bindView.
        return createPopupById(R.layout.popup_disagreement_layout);
    }

    public void setOnConsentSelectPopupListener(OnConsentSelectPopupListener consentSelectPopupListener){
        listener = consentSelectPopupListener;
    }

    public OnConsentSelectPopupListener getOnConsentSelectPopupListener(){
        return listener;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true without dismissing uses up the back press, so back does not close the
        // popup.
        return true;
    }

    public interface OnConsentSelectPopupListener {
        void selectedConsent();
        void selectedCancel();
    }
}

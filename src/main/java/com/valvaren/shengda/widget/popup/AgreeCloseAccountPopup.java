/*
 * Shows a popup that asks the user to confirm closing their account, with two buttons that pass
 * the choice to a listener. The constructor binds the views, wires the buttons and builds the body
 * text, where one phrase becomes a blue link that opens a web page. Each click reads the listener
 * field when it fires, so the listener can be set at any time after construction, and with no
 * listener set the buttons do nothing. Neither button dismisses the popup, so what happens next is
 * up to the listener.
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
import com.valvaren.shengda.ui.web.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 注销协议同意选择
 */
public class AgreeCloseAccountPopup  extends BasePopupWindow {

    /**
     * Kept for loading string resources and for starting the web page from the link span.
     */
    private Context mContext;
    private OnConsentSelectPopupListener listener;

    private TextView tvConsent;
    private TextView tvCancel;
    private TextView tvContent;

    public AgreeCloseAccountPopup(Context context) {
        super(context);
        mContext = context;
        setOutSideDismiss(false);
        // bindView must run after super(), because findViewById searches the layout that
        // onCreateContentView hands to the base class.
        bindView();
    }

    private void bindView(){
        tvConsent = findViewById(R.id.tv_popup_closeaccount_consent);
        tvCancel = findViewById(R.id.tv_popup_closeaccount_cancel);
        tvContent = findViewById(R.id.tv_popup_closeaccount_content);

        tvConsent.setOnClickListener(view -> {
            if (listener != null){ listener.selectedConsent(); }
        });

        tvCancel.setOnClickListener(view -> {
            if (listener != null){ listener.selectedCancel(); }
        });

        setTxtPartyClick();
    }

    /**
     * Builds the body from confirm_closeaccount and makes only the first occurrence of
     * important_point clickable.
     */
    private void setTxtPartyClick(){
        final String str = mContext.getString(R.string.confirm_closeaccount);
        SpannableString textSpanned = new SpannableString(str);

        final String importantStr = mContext.getString(R.string.important_point);
        // indexOf gives -1 when the phrase is absent, and the check below then skips the link;
        // e.g. text "Read the notice now" with phrase "notice" gives start 9 and end 15.
        int start = str.indexOf(importantStr);
        int end = start + importantStr.length();

        // Parsed once and captured by the span, so every redraw uses the same colour.
        final @ColorInt int colorClick = Color.parseColor("#38A9F7");

        if (start >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
            textSpanned.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(colorClick);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View v) {
                    WebViewActivity.lanuch(mContext, "https://static.appsite.example/nfop/logout/index.htm");
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
        // The layout must hold the three ids read in bindView, or findViewById returns null and
        // wiring the clicks fails.
        return createPopupById(R.layout.popup_closeaccount_layout);
    }

    public void setOnConsentSelectPopupListener(OnConsentSelectPopupListener consentSelectPopupListener){
        listener = consentSelectPopupListener;
    }

    public OnConsentSelectPopupListener getOnConsentSelectPopupListener(){
        return listener;
    }

    /**
     * Callbacks for the two buttons, each run on click while the popup is still showing.
     */
    public interface OnConsentSelectPopupListener {
        void selectedConsent();
        void selectedCancel();
    }
}

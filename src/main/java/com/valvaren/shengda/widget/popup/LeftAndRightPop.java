/*
 * Shows a two-button dialog with an optional title and a content text, and passes left and right
 * taps to a LeftOrRightLisenter. Outside taps are set not to close it, and the buttons do not
 * dismiss it on their own, so the listener decides when it closes.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ClassName LeftAndRightPop
 */
public class LeftAndRightPop extends BasePopupWindow {

    private TextView tv_popup_left_right_title;
    private TextView tv_popup_left_right_content;
    private TextView tv_popup_left_right_consent;
    private TextView tv_popup_left_right_cancel;
    private LeftOrRightLisenter leftOrRightLisenter;

    /**
     * A null or empty title hides the title view.
     */
    public LeftAndRightPop(Context context, String title) {
        super(context);
        buildView(title);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
    }

    /**
     * The left button is the cancel view and the right button is the consent view; these setters
     * only change their labels.
     */
    public void setLeftButton(String value) {
        tv_popup_left_right_cancel.setText(value);
    }

    public void setRightButton(String value) {
        tv_popup_left_right_consent.setText(value);
    }

    public void setOnLeftOrRightLisenter(LeftOrRightLisenter leftOrRightLisenter) {
        this.leftOrRightLisenter = leftOrRightLisenter;
    }

    private void buildView(String title) {
        tv_popup_left_right_title = findViewById(R.id.tv_popup_left_right_title);
        tv_popup_left_right_content = findViewById(R.id.tv_popup_left_right_content);
        tv_popup_left_right_consent = findViewById(R.id.tv_popup_left_right_consent);
        tv_popup_left_right_cancel = findViewById(R.id.tv_popup_left_right_cancel);
        if (TextUtils.isEmpty(title)) {
            tv_popup_left_right_title.setVisibility(View.GONE);
        } else {
            tv_popup_left_right_title.setVisibility(View.VISIBLE);
            tv_popup_left_right_title.setText(title);
        }
        // The listener is read at tap time, so it must be set with setOnLeftOrRightLisenter before
        // either button is tapped.
        tv_popup_left_right_cancel.setOnClickListener(v -> leftOrRightLisenter.left());
        tv_popup_left_right_consent.setOnClickListener(v -> leftOrRightLisenter.right());
    }

    public void setContent(String content) {
        tv_popup_left_right_content.setText(content);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_left_right_layout);
    }

    public interface LeftOrRightLisenter {
        void left();

        void right();
    }
}

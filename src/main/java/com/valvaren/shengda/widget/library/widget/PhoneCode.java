/*
 * Lays a row of digit boxes under a transparent, number-only EditText in a FrameLayout. Every text
 * change copies the typed characters into the boxes, one per box, then tells the listener either
 * that the code is complete or that input is still going on. Callers read the code, clear it, or
 * bring up the keyboard through the hidden EditText.
 */
package com.valvaren.shengda.widget.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框: 每位数字一个格子, 输入由覆盖其上的透明 EditText 接收
 */
public class PhoneCode extends FrameLayout {

    /**
     * Sets both the number of boxes and the maximum input length.
     */
    private static final int CODE_LENGTH = 4;

    private final EditText editText;
    private final TextView[] codeViews = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels. It also gives the stroke width (a quarter) and the corner
        // radius (a half). For example, at density 3 this is 24px, so the stroke is 6px and the
        // corners are 12px.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(24);
            GradientDrawable box = new GradientDrawable();
            box.setStroke(margin / 4, Color.GRAY);
            box.setCornerRadius(margin / 2f);
            tv.setBackground(box);
            // Zero width with weight 1 gives each box an equal share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(tv, lp);
            codeViews[i] = tv;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at CODE_LENGTH characters, so code.length() below never
        // exceeds the number of boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setBackground(null);
        // Transparent text, no background and a hidden cursor make the EditText invisible, while
        // it still takes touches and focus above the boxes.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Added after the row so it sits on top and receives the taps.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the typed length are cleared, so deleting a digit empties its
                    // box. With "12", the boxes read 1, 2, empty, empty.
                    codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // The boxes are updated even when no listener is set.
                if (onInputListener == null) return;
                // showNullCode also triggers this watcher, so the listener gets onInputting with
                // an empty code.
                if (code.length() == CODE_LENGTH) {
                    onInputListener.onSuccess(code);
                } else {
                    onInputListener.onInputting();
                }
            }
        });
    }

    public String getPhoneCode() {
        return editText.getText().toString();
    }

    public boolean getEditHasFocus() {
        return editText.hasFocus();
    }

    /**
     * 清空已输入的验证码
     */
    public void showNullCode() {
        editText.setText("");
    }

    public void showSoftInput() {
        // Focus is requested first, so the keyboard is shown for the focused EditText.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        /**
         * 输满位数
         */
        void onSuccess(String code);

        void onInputting();
    }
}

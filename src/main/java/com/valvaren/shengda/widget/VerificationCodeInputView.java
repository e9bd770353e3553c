/*
 * Code entry view made of CODE_LENGTH bordered boxes with an EditText of the same height layered
 * over them. The EditText has no background, transparent text and no cursor, so it takes taps and
 * keyboard input while the boxes show the digits. Each text change redraws the boxes through
 * showCode. It then calls onComplete once all digits are in, or onInput otherwise.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：一排方格显示每一位，下面压着一个透明的 EditText 接收输入；
 * 输满 CODE_LENGTH 位回调 onComplete，未输满时每次变化回调 onInput
 */
public class VerificationCodeInputView extends FrameLayout {

    private static final int CODE_LENGTH = 4;

    /**
     * Public so callers can reach it, for example to pass it to getEtFocus.
     */
    public EditText mEditText;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private OnInputListener mListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int boxSize = (int) (48 * density);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.parseColor("#161616"));
            // Zero width with weight 1 splits the row equally among the boxes, and each box is
            // inset 8 dp on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            params.leftMargin = params.rightMargin = (int) (8 * density);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, boxSize));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter blocks input beyond CODE_LENGTH, so afterTextChanged never sees more
        // digits than there are boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                // The boxes are redrawn even when no listener is set.
                if (mListener == null) return;
                if (s.length() == CODE_LENGTH) {
                    mListener.onComplete(s.toString());
                } else {
                    mListener.onInput();
                }
            }
        });
        // Added after the boxes, so it is drawn over them and receives the touches.
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, boxSize));
        // First render: all boxes empty, with the first one outlined as the next to fill.
        showCode("");
    }

    private void showCode(String code) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            // The box at index code.length() is the next slot: with "12" box 2 is marked, and with
            // all four digits no box is.
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(6 * density);
            // Casting density to int gives a stroke of 3 px at density 3.
            border.setStroke((int) density, Color.parseColor(i == code.length() ? "#161616" : "#DDDDDD"));
            mBoxes[i].setBackground(border);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public void getEtFocus(EditText editText) {
        // Makes the given field focusable, focuses it and asks the input method to show the
        // keyboard. Nothing is shown if no InputMethodManager is returned.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }
}

/*
 * Picks a clear icon at construction. After each text change and focus change, it puts the icon in
 * the right compound slot only while the field is focused and non-empty. A touch released over
 * that slot empties the text, which in turn hides the icon.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标（布局里的 drawableRight/End，未设置时用系统图标），点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tries the relative end slot, then the absolute right slot, then a system icon. The icon
        // from XML is thereafter shown only by updateClearIcon.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) mClearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set once here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // The field is not focused yet, so this first call hides the icon even if XML set text or
        // a right drawable.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) return;
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip lies between the icon's left edge and the right padding.
        // getTotalPaddingRight includes the icon width and drawable padding. With width 600, total
        // right padding 80 and padding 20, a hit needs 520 < x < 580. The y coordinate is not
        // checked.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}

// Stand-in for TitleBar (com.hjq.bar): a bar with left, title and right texts set from the layout (app:leftTitle,
// app:title, app:rightTitle, app:leftIcon, app:rightIcon) whose clicks go to the OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvaren.shengda.R;

public class TitleBar extends FrameLayout {
    private final TextView left, title, right;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        left = item(a.getString(R.styleable.TitleBar_leftTitle), Gravity.START | Gravity.CENTER_VERTICAL, 15);
        title = item(a.getString(R.styleable.TitleBar_title), Gravity.CENTER, 17);
        right = item(a.getString(R.styleable.TitleBar_rightTitle), Gravity.END | Gravity.CENTER_VERTICAL, 15);
        left.setCompoundDrawablesRelativeWithIntrinsicBounds(a.getDrawable(R.styleable.TitleBar_leftIcon), null, null, null);
        right.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, a.getDrawable(R.styleable.TitleBar_rightIcon), null);
        a.recycle();
    }

    private TextView item(CharSequence text, int gravity, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        left.setOnClickListener(listener::onLeftClick);
        title.setOnClickListener(listener::onTitleClick);
        right.setOnClickListener(listener::onRightClick);
        return this;
    }
}

/*
 * Popup holding a single delete label built in code. showAsUpView stores the tag's position and
 * text and shows the popup centered above the anchor. A click on the label dismisses the popup and
 * passes those stored values to the listener.
 */
package com.valvaren.shengda.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 长按标签时在标签上方弹出的"删除"气泡，点击回调 OnDeleteTagListener
 */
public class TagDeletePop extends PopupWindow {

    private final TextView tvDelete;
    private OnDeleteTagListener mListener;
    private int mPosition;
    private String mTag;

    public TagDeletePop(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        tvDelete = new TextView(context);
        tvDelete.setText("删除");
        tvDelete.setTextColor(Color.WHITE);
        tvDelete.setTextSize(13);
        tvDelete.setGravity(Gravity.CENTER);
        tvDelete.setPadding((int) (14 * density), (int) (6 * density), (int) (14 * density), (int) (6 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC161616"));
        background.setCornerRadius(4 * density);
        tvDelete.setBackground(background);
        // The listener receives the values stored by the most recent showAsUpView call.
        tvDelete.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onDeleteTagLabel(mPosition, mTag);
        });
        setContentView(tvDelete);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with outside touches and a transparent background, so a tap outside or the
        // back key dismisses the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnDeleteTagListener(OnDeleteTagListener listener) {
        mListener = listener;
    }

    /**
     * 在 anchor 上方居中显示
     */
    public void showAsUpView(View anchor, int position, String tag) {
        mPosition = position;
        mTag = tag;
        // Measured by hand because the content has no size before the popup is shown.
        tvDelete.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - tvDelete.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup below the anchor, so shifting up by both heights puts it
        // just above. An anchor of 100x40 and a popup of 60x30 give x 20 and y -70.
        int y = -anchor.getHeight() - tvDelete.getMeasuredHeight();
        showAsDropDown(anchor, x, y);
    }

    public interface OnDeleteTagListener {
        void onDeleteTagLabel(int position, String tag);
    }
}

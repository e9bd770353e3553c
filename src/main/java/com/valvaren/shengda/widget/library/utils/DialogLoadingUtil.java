/*
 * Keeps one loading dialog and its activity in static fields. Showing a new dialog closes the
 * previous one first, and close always clears both fields so the activity is not held afterwards.
 */
package com.valvaren.shengda.widget.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载对话框: 再次显示时先关闭上一个
 */
public class DialogLoadingUtil {

    private static Dialog mDialog;
    private static Activity mActivity;

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, null);
    }

    public static void showLoadingDialog(Context context, String message) {
        closeLoadingDialog();
        // The old dialog is already closed at this point, so a non-activity or finishing context
        // leaves no dialog at all.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        int padding = SizeUtil.dipTopx(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC gives about 80% opaque black behind the spinner and the optional
        // message.
        background.setColor(0xCC000000);
        background.setCornerRadius(SizeUtil.dipTopx(context, 8));
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(0, padding / 2, 0, 0);
            content.addView(tv);
        }
        mActivity = (Activity) context;
        mDialog = new Dialog(context);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(false);
        // The window background is made transparent so only the rounded panel shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
    }

    public static void closeLoadingDialog() {
        // Dismiss is skipped when the activity is already destroyed; the fields are cleared either
        // way.
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mActivity = null;
    }
}

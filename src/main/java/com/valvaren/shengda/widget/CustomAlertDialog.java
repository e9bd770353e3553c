/*
 * The Builder creates the dialog in its constructor, and each setter writes straight to that
 * dialog. show() displays it and returns it, so the caller can dismiss it later.
 */
package com.valvaren.shengda.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 只有一条提示和一个确认按钮的对话框，用 Builder 创建并显示
 */
public class CustomAlertDialog extends AlertDialog {

    /**
     * The private constructor means only the Builder can create this dialog.
     */
    private CustomAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final CustomAlertDialog dialog;

        public Builder(Context context) {
            dialog = new CustomAlertDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
            // Uses the positive button slot. AlertDialog dismisses the dialog after the click even
            // when the listener is null.
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public CustomAlertDialog show() {
            dialog.show();
            return dialog;
        }
    }
}

// Stand-in for the NIM chat kit's item menu dialog: a list of items, each closing the dialog and
// running its listener.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomAlertDialog extends Dialog {
    private final LinearLayout items;

    public CustomAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        setContentView(items);
    }

    public void addItem(CharSequence title, OnItemClickListener listener) {
        TextView item = new TextView(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setTextSize(16);
        item.setText(title);
        item.setOnClickListener(v -> {
            dismiss();
            listener.onClick();
        });
        items.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnItemClickListener {
        void onClick();
    }
}

// Stand-in for Android-PickerView's BasePickerView: a bottom dialog with a cancel / title / submit bar over the wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private final LinearLayout container, wheels;
    private final Dialog dialog;
    private View clickView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        int pad = dp(16);
        container = new LinearLayout(options.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setClickable(true);
        RelativeLayout bar = new RelativeLayout(options.context);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = text(options.textContentCancel, options.textSizeSubmitCancel, options.textColorCancel, pad);
        TextView title = text(options.textContentTitle, options.textSizeTitle, options.textColorTitle, 0);
        TextView submit = text(options.textContentConfirm, options.textSizeSubmitCancel, options.textColorConfirm, pad);
        bar.addView(cancel, rule(RelativeLayout.ALIGN_PARENT_START));
        bar.addView(title, rule(RelativeLayout.CENTER_IN_PARENT));
        bar.addView(submit, rule(RelativeLayout.ALIGN_PARENT_END));
        container.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        wheels = new LinearLayout(options.context);
        wheels.setBackgroundColor(options.bgColorWheel);
        wheels.setPadding(pad, 0, pad, 0);
        container.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout root = new FrameLayout(options.context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.setOnClickListener(v -> dismiss());
        // Always shows in a Dialog, whereas the library by default attaches the picker to the
        // activity's decor view and uses a Dialog only in dialog mode.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData(clickView);
            dismiss();
        });
    }

    private int dp(int value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density);
    }

    private TextView text(String value, int sizeSp, int color, int pad) {
        TextView view = new TextView(options.context);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private static RelativeLayout.LayoutParams rule(int verb) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(verb);
        return lp;
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextColor(options.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                options.context.getResources().getDisplayMetrics()));
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the selection to the listener; v is the view passed to show(View). */
    protected abstract void returnData(View v);

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Never null here; the library returns null unless the picker was built in dialog mode.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}

/*
 * Shows a small popup with two actions on another user's account. Report opens the report screen
 * for the stored account id. Block hands that id to an optional listener. Both handlers read the
 * id and listener when tapped, so callers set them before the user can tap. Each action closes the
 * popup, and ReportDropPop_ViewBinding wires the buttons to the handlers.
 */
package com.valvaren.shengda.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.BaseCustomPopupWindow;
import com.valvaren.shengda.ui.chats.activity.ReportActivity;

public class ReportDropPop extends BaseCustomPopupWindow {

    @BindView(R.id.tv_pop_report_drop_report)
    TextView tvReportBtn;
    @BindView(R.id.tv_pop_report_drop_block)
    TextView tvBlockBtn;

    private String mOtherAccountId;

    /**
     * Callback for the block action; the id it receives is null if setOtherAccountId was never
     * called, because the field starts unset.
     */
    public interface OnLoatheListener{
        void OnLoatheUser(String otherAccountId);
    }

    private OnLoatheListener onLoatheListener;

    public ReportDropPop(Activity context) {
        super(context);
    }

    @Override
    public View initContentView() {
        // The layout is inflated with a null parent, so layout params on its root are not applied;
        // the window size comes from beforeSetContentView instead.
        return LayoutInflater.from(mActivity).inflate(R.layout.pop_report_drop_layout, null);
    }

    @Override
    public void beforeSetContentView() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable background, together with focusable and outside-touchable, lets a
        // touch outside the window or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void afterSetContentView() {

    }

    @Override
    public float getBgAlpha() {
        // Handed to the base class as the background alpha: 0.5 here, against 0.4 in
        // ReportTopicPop.
        return 0.5f;
    }

    @OnClick(R.id.tv_pop_report_drop_report)
    public void doReport(View view) {
        ReportActivity.launcherReport(mActivity, mOtherAccountId);
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_drop_block)
    public void doBlock(View view){
        // Blocking is optional; with no listener registered the tap only closes the popup.
        if (onLoatheListener != null){
            onLoatheListener.OnLoatheUser(mOtherAccountId);
        }
        dismiss();
    }

    public String getOtherAccountId() {
        return mOtherAccountId;
    }

    public void setOtherAccountId(String otherAccountId) {
        this.mOtherAccountId = otherAccountId;
    }

    public OnLoatheListener getOnLoatheListener() {
        return onLoatheListener;
    }

    public void setOnLoatheListener(OnLoatheListener onLoatheListener) {
        this.onLoatheListener = onLoatheListener;
    }
}

/*
 * Shows a face-detection confirm dialog built on BaseCustomPopupWindow, with a title, a message,
 * and cancel and confirm buttons. The TextView fields and the two click handlers are connected by
 * FaceDetectPop_ViewBinding. The popup is sized to 80% of the full display width, cannot be
 * focused, and does not close on outside touches. Each button dismisses the popup first and then
 * reports to the optional OnPopupWindowSelectListener.
 */
package com.valvaren.shengda.widget.popup;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.BaseCustomPopupWindow;
import com.valvaren.shengda.listener.OnPopupWindowSelectListener;

public class FaceDetectPop extends BaseCustomPopupWindow {

    /**
     * These annotated fields are package-private rather than private, because the binding class
     * assigns them directly.
     */
    @BindView(R.id.tv_pop_face_detect_title)
    TextView tvTitle;
    @BindView(R.id.tv_pop_face_detect_content)
    TextView tvContent;
    @BindView(R.id.tv_pop_face_detect_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pop_face_detect_ensure)
    TextView tvEnsure;
    private OnPopupWindowSelectListener onPopupWindowSelectListener;

    public FaceDetectPop(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View initContentView() {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against a container. The popup's size comes from beforeSetContentView instead.
        return LayoutInflater.from(mActivity).inflate(R.layout.pop_face_detect_layout, null);
    }

    public OnPopupWindowSelectListener getOnPopupWindowSelectListener() {
        return onPopupWindowSelectListener;
    }

    public void setOnPopupWindowSelectListener(OnPopupWindowSelectListener onPopupWindowSelectListener) {
        this.onPopupWindowSelectListener = onPopupWindowSelectListener;
    }

    public void setTitle(CharSequence title) {
        // These setters check for null, so a call made before the views are bound, or after
        // unbind, does nothing instead of throwing.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setContent(CharSequence content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setEnusreTxt(CharSequence txt) {
        if (tvEnsure != null) {
            tvEnsure.setText(txt);
        }
    }

    public void setCancelTxt(CharSequence txt) {
        if (tvCancel != null) {
            tvCancel.setText(txt);
        }
    }

    @OnClick(R.id.tv_pop_face_detect_cancel)
    public void doCancel(View view) {
        // The popup is dismissed before the listener is notified, the same order as in doEnsure.
        dismiss();
        if (onPopupWindowSelectListener != null) {
            onPopupWindowSelectListener.onSelectCancel();
        }
    }

    @OnClick(R.id.tv_pop_face_detect_ensure)
    public void doEnsure(View view) {
        dismiss();
        if (onPopupWindowSelectListener != null) {
            onPopupWindowSelectListener.onSelectEnsure();
        }
    }

    @Override
    public void beforeSetContentView() {
        setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.custom_corner_shape));
        // With outside touches disabled and focus off, the user can close the dialog only through
        // its two buttons.
        setOutsideTouchable(false);
        setFocusable(false);
        Point outPoint = new Point();
        // getRealSize measures the whole display, including system bars. For a 1080-pixel-wide
        // display the width is (int)(1080 * 0.8) = 864, and the cast truncates any fraction.
        mActivity.getWindowManager().getDefaultDisplay().getRealSize(outPoint);
        setWidth((int) (outPoint.x * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void afterSetContentView() {
    }

    @Override
    public float getBgAlpha() {
        // This returns 1f, full opacity, as the background alpha value the base class requests.
        return 1f;
    }
}

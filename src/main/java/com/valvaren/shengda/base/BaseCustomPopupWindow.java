/*
 * Base popup that builds its content view from a subclass, binds ButterKnife views to it, and dims
 * the host activity's window while shown. Construction runs initContentView, binding,
 * beforeSetContentView, setContentView and afterSetContentView in that order. Showing through
 * showAtLocation or the four-argument showAsDropDown applies getBgAlpha as window alpha when
 * dimming is on. dismiss restores full opacity and can hide the soft keyboard for a view a
 * subclass returns.
 */
package com.valvaren.shengda.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BaseCustomPopupWindow extends PopupWindow {

    //是否需要设置背景模糊
    protected boolean isDimBehind = true;

    protected Activity mActivity;

    /**
     * The abstract hooks run inside this constructor, before a subclass's own field initializers
     * have run, so they can't rely on those fields.
     */
    public BaseCustomPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;

        initRootView();
    }

    /**
     * Binding happens before beforeSetContentView, so that hook can already use the bound views.
     */
    private void initRootView() {
        //创建contentView对象
        View contentView = initContentView();
        //绑定ButterKnife框架
        ButterKnife.bind(this, contentView);
        //设置contentView之前的操作
        beforeSetContentView();
        //设置contentView
        setContentView(contentView);
        //设置contentView之后的操作
        afterSetContentView();
    }

    public abstract View initContentView();

    public abstract float getBgAlpha();

    public abstract void beforeSetContentView();

    public abstract void afterSetContentView();

    /**
     * 切换背景的透明度
     */
    public void backgroundAlpha(float alpha) {
        //设置弹出层后面的背景为灰色
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Alpha applies to the whole activity window, where 1 means opaque; dismiss passes 1 to
        // undo the dim.
        lp.alpha = alpha;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void setBackgroundDim() {
        if (isDimBehind) {
            float bgAlpha = getBgAlpha();
            // Values outside 0 to 1 are ignored: 0.5 dims the window to half, while 1.5 or -1
            // leaves it unchanged.
            if (bgAlpha >= 0 && bgAlpha <= 1) {
                backgroundAlpha(bgAlpha);
            }
        }
    }

    /**
     * Subclasses return the view whose window token is used to hide the keyboard on dismiss; null
     * here skips that step.
     */
    protected View hideSoftInputByView() {
        return null;
    }

    //****************************************PopupWindow的回调方法*********************************************//

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackgroundDim();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackgroundDim();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //获取需要隐藏软键盘的view
        View currentEditText = hideSoftInputByView();
        if (currentEditText != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
            }
        }
    }

    //****************************************全局变量的get set方法*********************************************//

    public boolean isDimBehind() {
        return isDimBehind;
    }

    /**
     * The flag is read when the popup is shown, so a change applies from the next show; dismiss
     * resets the window either way.
     */
    public void setDimBehind(boolean dimBehind) {
        isDimBehind = dimBehind;
    }
}

/*
 * Shows an app update prompt whose body and close control follow an AppUpdateBean passed to
 * setAppUpdateBean. The update button picks a download directory based on storage permission and
 * card presence, starts a background download of the bean's full URL, and dismisses the popup
 * unless the update is forced. For a forced update the close control is hidden, back is swallowed
 * and outside taps do not dismiss, so the popup stays on screen. isClickUpdate records whether a
 * download was started during the current showing, and every show call clears it.
 */
package com.valvaren.shengda.widget.popup;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.AppUpdateBean;
import com.valvaren.shengda.service.ApkDownloadUtils;
import com.valvaren.shengda.service.InstallUtils;
import com.valvaren.shengda.widget.library.utils.FileUtils;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 检查app更新提示弹窗
 */
public class AppUpdatePop extends BasePopupWindow {

    private Activity mActivity;
    private TextView tvUpdateDesc;
    private TextView tvUpdateBtn;

    /**
     * Set only once a download has actually been handed off, not on every tap of the button.
     */
    private boolean isClickUpdate;//是否点击了更新
    private AppUpdateBean mAppUpdateBean;

    private TextView ivDismiss;

    public AppUpdatePop(Activity context) {
        super(context);
        mActivity = context;
        isClickUpdate = false;
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        buildView();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isClickUpdate){
                }
            }
        });
    }

    private void buildView(){
        tvUpdateDesc = findViewById(R.id.tv_pop_update_content);
        tvUpdateBtn = findViewById(R.id.tv_pop_update_btn);
        ivDismiss = findViewById(R.id.iv_pop_update_dismiss);
        ivDismiss.setOnClickListener(view -> {
            dismiss();
        });

        tvUpdateBtn.setOnClickListener(view -> {
            // With write permission and a card present, the directory is the external storage
            // root. In every other case it is the app's external cache path, and that result is
            // checked for emptiness below.
            String localPath = "";
            //需要判断是否有读写手机存储的权限
            boolean successStorage = PermissionUtils.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (successStorage) {
                if (FileUtils.hasSdcard()) {
                    localPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    localPath = FileUtils.getExternalCachePath(mActivity);
                }
            } else {
                localPath = FileUtils.getExternalCachePath(mActivity);
            }

            // The download starts only when a directory was found and a bean has been set.
            // Otherwise there is no toast and isClickUpdate stays false.
            if (!TextUtils.isEmpty(localPath) && mAppUpdateBean != null) {
                ApkDownloadUtils.getInstance().downLoadFile(mAppUpdateBean.getFullUrl(), localPath);
                ToastUtils.showShort("已在后台静默下载");

                // 记录用户有点击下载
                isClickUpdate = true;
            }

            // Checked after the download attempt, so a forced update keeps the popup open even
            // after the download has begun.
            boolean isReForced = InstallUtils.isForcibleUpgrade(mAppUpdateBean);

            //不是强制更新，关闭弹窗
            if (!isReForced) {
                dismiss();
            }
        });
    }

    /**
     * The views already exist from the constructor, so calling this before or while the popup
     * shows updates the text and close control at once.
     */
    public void setAppUpdateBean(AppUpdateBean mAppUpdateBean) {
        this.mAppUpdateBean = mAppUpdateBean;
        if (mAppUpdateBean != null) {
            String desc = getLocalDesc(mAppUpdateBean.getDesc());
            //强制更新/普通更新，内容显示的字符串
            if (tvUpdateDesc != null){
                tvUpdateDesc.setText(desc);
            }

            if (ivDismiss != null){
                // A forced update hides the close control, leaving the update button as the only
                // action.
                boolean isReForced = InstallUtils.isForcibleUpgrade(mAppUpdateBean);
                if (isReForced) {
                    ivDismiss.setVisibility(View.GONE);
                } else {
                    ivDismiss.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //字符串转译
    private String getLocalDesc(String desc) {
        // Turns each two-character sequence of backslash and n into a real line break, so "Fix
        // A\nFix B" with a literal backslash becomes two lines. Null or empty input gives an empty
        // string.
        if (TextUtils.isEmpty(desc)) return "";
        return desc.replace("\\n", "\n");
    }

    @Override
    public void showPopupWindow() {
        // Each show overload calls the base method first and then resets isClickUpdate, so a
        // prompt shown again starts as not clicked.
        super.showPopupWindow();
        initAttribute();
    }

    @Override
    public void showPopupWindow(int x, int y) {
        super.showPopupWindow(x, y);
        initAttribute();
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        initAttribute();
    }

    private void initAttribute(){
        isClickUpdate = false;
    }

    //重写onDispatchKeyEvent方法
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        //如果按下返回键，就终止事件往下传递。
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed for every update, forced or not. Only the close control, or an
            // update tap when the update is not forced, dismisses the popup.
            return true;
        }
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_check_app_update_layout);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

}

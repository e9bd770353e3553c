/*
 * Base activity that registers each instance in MyApplication.activities from onCreate to
 * onDestroy, tracks whether it is resumed, and reports resume and pause to Umeng analytics. It can
 * bind LoopRequestService and unbinds only when a bind succeeded. To install a downloaded APK it
 * stores the file and destination, then requests the install-packages permission. On denial on
 * Android O and later it opens the unknown-sources settings screen and retries the install if that
 * screen returns with the permission granted. It also estimates from the visible window frame
 * whether the soft keyboard is open.
 */
package com.valvaren.shengda.base.app;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.valvaren.shengda.service.InstallUtils;
import com.valvaren.shengda.service.LoopRequestService;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.widget.library.base.mvp.BaseActivity;
import com.valvaren.shengda.widget.library.base.mvp.BasePresenter;
import com.valvaren.shengda.widget.library.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public abstract class BaseCustomActivity<T extends BasePresenter> extends BaseActivity {

    /**
     * True only between onResume and the next onPause, onStop or onDestroy; callers read it
     * through isActResumed.
     */
    private boolean isResumed;

    protected boolean isBindService = false;// 用于标记service是否被绑定到activity

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                LoopRequestService.WorkBinder workBinder = (LoopRequestService.WorkBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the activity is already listed while the base class sets
        // up; it is removed again in onDestroy.
        MyApplication.activities.add(this);
        super.onCreate(savedInstanceState);
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isResumed = false;
        MyApplication.activities.remove(this);
    }

    /**
     * 获取 activity 是否处于 Resumed 生命周期
     */
    public boolean isActResumed() {
        return isResumed;
    }

    /**
     * 绑定服务
     */
    protected void bindService() {
        Intent intent = new Intent(this, LoopRequestService.class);
        // bindService reports whether the bind started; the flag keeps unbindService from
        // unbinding a connection that was never bound, which the platform rejects with an
        // exception.
        isBindService = bindService(intent, connection, BIND_AUTO_CREATE);
    }

    /**
     * 解绑服务
     */
    protected void unbindService() {
        if (isBindService) {
            unbindService(connection);
            isBindService = false;
        }
    }

    /**
     * 是否 有权限
     *
     * @param grantResults 权限申请结果
     * @return true 有 ; false 没有
     */
    public boolean hasAllPermissionGranted(int[] grantResults) {
        // An empty array has no denied entry, so it yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void closePreviousMainAct() {
        // Finishes only the first MainActivity found in the shared list.
        for (Activity activity : MyApplication.activities) {
            if (activity instanceof MainActivity) {
                activity.finish();
                break;
            }
        }
    }

    // 动态代码申请安装位置权限结果标识
    private static final int REQUEST_INSTALL_APK = 999;
    private File mFile;
    private String mDestFileDir;
    private String mFileName;

    // 申请安装未知来源应用的权限
    public void requireInstallPermissionForApk(File srcFile, String destFileDir, String destFileName) {
        // Kept in fields because the install runs later, from the permission or settings callback.
        mFile = srcFile;
        mDestFileDir = destFileDir;
        mFileName = destFileName;
        String[] permissions = new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES};
        ActivityCompat.requestPermissions(BaseCustomActivity.this, permissions, REQUEST_INSTALL_APK);
    }

    // 真正进行新版本APK的安装
    private void installApk() {
        // Returns silently unless requireInstallPermissionForApk stored all three values on this
        // instance.
        if (mFile == null || TextUtils.isEmpty(mDestFileDir) || TextUtils.isEmpty(mFileName))
            return;
        InstallUtils.installNewestApk(this, mFile, mDestFileDir, mFileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_INSTALL_APK) {
            if (hasAllPermissionGranted(grantResults)) {
                installApk();
            } else {
                // 权限被拒绝时跳去设置界面进行授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Reached only on Android O and later; below O a denial ends the flow with no
                    // install.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // Request code 105 ties the settings screen's return to onActivityResult.
                    startActivityForResult(intent, 105);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            // The settings screen's result code is ignored; the current permission state alone
            // decides whether to install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 如果注册了权限则表示获得了安装权限
                if (getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                }
            } else if (PermissionUtils.isPermissionGranted(this, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                installApk();
            }
        }
    }

    public boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        Point realDisplay = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(realDisplay);
        // A frame that shrinks by more than a sixth of the real screen height counts as a
        // keyboard: on a 1920-pixel-tall screen the threshold is 320, so a root bottom of 1920
        // with a visible bottom of 1100 gives 820 and returns true.
        int keyboardThreshold = realDisplay.y / 6;
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return (heightDiff > keyboardThreshold);
    }

}

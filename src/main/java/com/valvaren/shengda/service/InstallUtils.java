/*
 * Compares the update info with the installed version, and installs a downloaded APK through the
 * system package installer.
 */
package com.valvaren.shengda.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.valvaren.shengda.model.AppUpdateBean;

import java.io.File;

/**
 * 版本更新判断与 APK 安装
 */
public class InstallUtils {

    /**
     * 服务端版本号高于本机且有下载地址时为新版本
     */
    public static boolean isNewVersion(AppUpdateBean bean) {
        // Needs a download URL and a strictly higher versionCode. With server 12 and installed 12
        // it returns false, and with 13 against 12 it returns true.
        return bean != null && !TextUtils.isEmpty(bean.getFullUrl()) && bean.getVersionCode() > AppUtils.getAppVersionCode();
    }

    public static boolean isForcibleUpgrade(AppUpdateBean bean) {
        return bean != null && bean.isForceUpdate();
    }

    /**
     * 把下载好的文件改名为 destDir/destName，再通过 MyFileProvider（authority 为 包名.fileprovider）调起系统安装
     */
    public static void installNewestApk(Activity activity, File srcFile, String destDir, String destName) {
        File apk = new File(destDir, destName);
        if (!srcFile.equals(apk)) {
            // Removes any older file with the target name first, so it does not block the rename.
            // If the rename still fails, the method returns without starting an install.
            apk.delete();
            if (!srcFile.renameTo(apk)) return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI. Without it the
        // install fails on N and above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}

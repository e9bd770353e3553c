/*
 * Downloads an update APK at most one at a time and hands the finished file to the topmost live
 * page so it can ask to install. downLoadFile works out a file name, sets isDownloading, streams
 * the response body into a .tmp file on an IO thread, then on the main thread clears the flag and
 * calls requireInstallPermissionForApk. Failures only clear the flag and print the stack trace.
 * The activity list kept in MyApplication is the only way the code reaches the UI.
 */
package com.valvaren.shengda.service;

import android.app.Activity;
import android.text.TextUtils;

import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 新版本 APK 后台下载：下载到 localPath/ShengdaDownload 下的临时文件，完成后交给最上层页面申请安装
 */
public class ApkDownloadUtils {

    private static ApkDownloadUtils instance;
    /**
     * Set before the request starts and cleared in both the success and the error callbacks. Any
     * call made while it is true is ignored.
     */
    private boolean isDownloading;

    private ApkDownloadUtils() {
    }

    /**
     * Synchronized, so threads that call it at the same time still get one shared instance.
     */
    public static synchronized ApkDownloadUtils getInstance() {
        if (instance == null) {
            instance = new ApkDownloadUtils();
        }
        return instance;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * 正在下载或地址为空时不做任何事
     */
    public void downLoadFile(String url, String localPath) {
        if (isDownloading || TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath)) return;
        File destDir = new File(localPath, MyApplication.DownloadDirectoryName);
        // A URL ending in "/" yields an empty name. That fails the ".apk" test below, so the file
        // is saved as "shengda.apk" with "shengda.apk.tmp" as its temp file.
        String name = url.substring(url.lastIndexOf('/') + 1);
        // e.g. ".../shengda_1.3.6.apk?t=1" is saved as "shengda_1.3.6.apk"
        int query = name.indexOf('?');
        String destName = query >= 0 ? name.substring(0, query) : name;
        if (!destName.endsWith(".apk")) destName = "shengda.apk";
        // The body is written to the .tmp file first. The final name is applied only later, by the
        // installer step.
        File temp = new File(destDir, destName + ".tmp");
        // destName is reassigned above, so the lambda needs this unchanging copy to capture.
        String finalName = destName;
        isDownloading = true;
        // subscribeOn puts the request and writeFile on the IO scheduler. observeOn then sends the
        // callbacks to the main thread, where the activity calls must run.
        ApiModel.getInstance().downloadFileFromServer(url)
                .map(body -> writeFile(body, temp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    isDownloading = false;
                    BaseCustomActivity top = topActivity();
                    // If no suitable page exists, the downloaded .tmp file stays and no install
                    // prompt appears.
                    if (top != null) {
                        top.requireInstallPermissionForApk(file, destDir.getAbsolutePath(), finalName);
                    }
                }, e -> {
                    isDownloading = false;
                    e.printStackTrace();
                });
    }

    private static BaseCustomActivity topActivity() {
        // The scan runs from the end of the list backward and skips finishing pages and those that
        // aren't BaseCustomActivity. It returns the last usable entry, or null.
        for (int i = MyApplication.activities.size() - 1; i >= 0; i--) {
            Activity activity = MyApplication.activities.get(i);
            if (activity instanceof BaseCustomActivity && !activity.isFinishing()) {
                return (BaseCustomActivity) activity;
            }
        }
        return null;
    }

    private static File writeFile(ResponseBody body, File file) throws Exception {
        File dir = file.getParentFile();
        // Creates the folder on the first download. If that fails it throws, which lands in the
        // error callback and clears isDownloading.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        // Try-with-resources closes both streams even when a read or write throws.
        try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        }
        return file;
    }
}

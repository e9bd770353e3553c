// Stand-in for Umeng share SDK's ShareAction: shares the link's text to the target app with an
// ACTION_SEND intent; when the target app isn't installed the listener gets onError.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = {};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The share board: a list of the display list's targets. */
    public void open() {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < labels.length; i++) labels[i] = displayList[i].label;
        new AlertDialog.Builder(activity).setItems(labels, (d, which) -> setPlatform(displayList[which]).share()).show();
    }

    public void share() {
        listener.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(platform, new Throwable(platform.label + "未安装"));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(platform.packageName)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, web.toText()));
        listener.onResult(platform);
    }
}

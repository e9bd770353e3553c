/*
 * Builds a popup from its layout, loads an image URL into the photo view, and wires up two
 * buttons. Cancel only dismisses. Ensure opens this app's notification settings and then
 * dismisses. Showing and dismissing both use the default alpha animation.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 引导开启消息通知：显示对方的照片，"去开启"打开本应用的通知设置
 */
public class OpenNotifyPop extends BasePopupWindow {

    public OpenNotifyPop(Context context, String imageUrl) {
        super(context);
        ImageView ivPhoto = findViewById(R.id.iv_helpers_open_notify_photo);
        Glide.with(context).load(imageUrl).into(ivPhoto);
        findViewById(R.id.tv_helpers_open_notify_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_helpers_open_notify_ensure).setOnClickListener(v -> {
            Intent intent;
            // From API 26, the per-app notification settings screen exists and takes the package
            // name as an extra. Older versions fall back to the app details screen, addressed by a
            // package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            }
            // NEW_TASK lets the start succeed even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.helpers_pop_open_notify);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }
}

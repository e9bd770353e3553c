/*
 * Base activity for screens built around a shared header bar. onCreate colours the status bar,
 * inflates the subclass layout, seeds the header title, binds ButterKnife and then runs the
 * subclass hooks in a fixed order. Helpers fill the left and right header slots, switch to a
 * transparent status bar with a spacer view, build image Uris for camera and crop output, and open
 * app settings or other activities. The header helpers find their views by id, so they work only
 * after setContentView with a layout that contains the header.
 */
package com.valvaren.shengda.widget.library.base.mvp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.utils.FileUtils;

import java.io.File;

import butterknife.ButterKnife;

/**
 * 顺序: setContentView -> ButterKnife 绑定 -> initBundleData -> initView -> initListener -> initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that returns false keeps its own status bar colour, such as the transparent
        // one from setImmersiveStatusBar, instead of being repainted with black_background.
        if (isNeedColorStatusBar()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_background));
        }
        setContentView(getContentView());
        // Looked up only after setContentView, because the header exists once the layout is
        // inflated; layouts without a header return null and are left alone.
        TextView headerTitle = findViewById(R.id.tv_headerview_center_txt);
        if (headerTitle != null) {
            // 页面在清单里的 label, 没有则为应用名; initView 里的 setHeaderTitle 会覆盖
            headerTitle.setText(getTitle());
        }
        // Binding after setContentView lets the annotated fields resolve against the inflated
        // views, and binding before the hooks lets the hooks use those fields.
        ButterKnife.bind(this);
        initBundleData(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    /**
     * @param savedInstanceState 重建时的状态, 首次创建为 null (此时从 getIntent() 取参数)
     */
    protected void initBundleData(Bundle savedInstanceState) {
    }

    /**
     * 是否由基类给状态栏着色, 沉浸式页面返回 false
     */
    protected boolean isNeedColorStatusBar() {
        return true;
    }

    /**
     * 内容延伸到透明状态栏下, 可在 super.onCreate 之前调用
     *
     * @param isDarkText 状态栏文字是否为深色
     * @return 设置到 decorView 上的 systemUiVisibility
     */
    protected int setImmersiveStatusBar(boolean isDarkText) {
        // This flag is needed for setStatusBarColor to take effect; a transparent colour plus
        // LAYOUT_FULLSCREEN lets content draw under the bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light-bar flag exists only from API 23, so older devices keep light text. Example:
        // isDarkText true on API 23 returns LAYOUT_FULLSCREEN | LAYOUT_STABLE | LIGHT_STATUS_BAR;
        // on API 22 it returns only the first two.
        if (isDarkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
        return flags;
    }

    public int getStatusBarHeight() {
        // Reads the platform's own status_bar_height dimension by name; when the resource is not
        // found the height is 0 and a spacer collapses.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 占位 view 的高度设为状态栏高度
     */
    protected void dealStatusBar(View positionView) {
        // The view must already have layout params, which it has once inflated inside a parent;
        // only the height is changed.
        ViewGroup.LayoutParams lp = positionView.getLayoutParams();
        lp.height = getStatusBarHeight();
        positionView.setLayoutParams(lp);
    }

    public View getContentRootView() {
        return findViewById(android.R.id.content);
    }

    public void setHeaderTitle(String title) {
        TextView tv = findViewById(R.id.tv_headerview_center_txt);
        tv.setText(title);
        tv.setVisibility(View.VISIBLE);
    }

    public void setHeaderTitle(int titleRes) {
        setHeaderTitle(getString(titleRes));
    }

    public void setHeaderLeftLogo(int drawableRes, View.OnClickListener listener) {
        setHeaderLeftLogo(ContextCompat.getDrawable(this, drawableRes), listener);
    }

    public void setHeaderLeftLogo(Drawable drawable, View.OnClickListener listener) {
        setHeaderLogo(R.id.iv_headerview_left_logo, R.id.fl_headerview_left_logo_container, drawable, listener);
    }

    public void setHeaderRightLogo(int drawableRes, View.OnClickListener listener) {
        setHeaderRightLogo(ContextCompat.getDrawable(this, drawableRes), listener);
    }

    public void setHeaderRightLogo(Drawable drawable, View.OnClickListener listener) {
        setHeaderLogo(R.id.iv_headerview_right_logo, R.id.fl_headerview_right_logo_container, drawable, listener);
    }

    /**
     * Makes both the image and its container visible; clicks are set on the container, not on the
     * image.
     */
    private void setHeaderLogo(int logoId, int containerId, Drawable drawable, View.OnClickListener listener) {
        ImageView logo = findViewById(logoId);
        logo.setImageDrawable(drawable);
        logo.setVisibility(View.VISIBLE);
        View container = findViewById(containerId);
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(listener);
    }

    public void setHeaderRightTxt(String text, View.OnClickListener listener) {
        TextView tv = findViewById(R.id.tv_headerview_right_txt);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(listener);
    }

    public void setHeaderRightTxt(int textRes, View.OnClickListener listener) {
        setHeaderRightTxt(getString(textRes), listener);
    }

    /**
     * 拍照/裁剪输出用的图片 Uri (外部缓存目录下的新文件); 拍照在 7.0 及以上经 FileProvider 提供给相机, 裁剪输出用 file Uri
     */
    protected Uri generateImageUri(boolean isCrop) {
        // Only the path is chosen here and no file is created; the prefix plus the current
        // millisecond keeps names apart, e.g. crop_<millis>.jpg.
        File file = new File(FileUtils.getExternalCachePath(this), (isCrop ? "crop_" : "camera_") + System.currentTimeMillis() + ".jpg");
        // Crop output and pre-7.0 devices get a plain file Uri; from 7.0 a file Uri handed to
        // another app throws, so the camera gets a content Uri instead.
        if (isCrop || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        // The authority is the package name plus .fileprovider and must match a FileProvider
        // declared in the manifest.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    /**
     * 至AppSetting 设置页, 返回时以 requestCode 回调 onActivityResult
     */
    public void startAppSettings(int requestCode) {
        // The package: Uri opens the details page of this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }
}

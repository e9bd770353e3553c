/*
 * Shows one URL in a WebView under a title bar built in code. The bar has a back label and the
 * page title. lanuch passes the URL as an intent extra, and onCreate builds the views and loads
 * it. Non-http navigations inside the page go to ActivitySkipUtils.onInterceptUrl. Back first
 * walks the WebView history before leaving the activity.
 */
package com.valvaren.shengda.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网页页面：标题栏显示网页标题；页面里本应用 scheme 的链接交给 ActivitySkipUtils 打开
 */
public class WebViewActivity extends Activity {

    private static final String TAG_KEY = "WebViewActivity.Tag.key";

    private WebView webView;

    public static void lanuch(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TAG_KEY, url);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int barHeight = dp(48);
        FrameLayout titleBar = new FrameLayout(this);
        titleBar.setBackgroundColor(Color.WHITE);
        TextView tvBack = new TextView(this);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.parseColor("#333333"));
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(dp(16), 0, dp(16), 0);
        tvBack.setOnClickListener(v -> onBackPressed());
        titleBar.addView(tvBack, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        TextView tvTitle = new TextView(this);
        tvTitle.setTextColor(Color.parseColor("#161616"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        // The title spans the bar but keeps 72dp from each side so it does not overlap the back
        // label. Long titles are cut with an ellipsis.
        titleParams.leftMargin = titleParams.rightMargin = dp(72);
        titleBar.addView(tvTitle, titleParams);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the bar text each time the loaded page reports its title. Until then
                // the title is blank.
                tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "http" prefix covers both http and https, and returning false lets the
                // WebView load them itself. Every other scheme is handed to onInterceptUrl with
                // finish false. That navigation is cancelled even when onInterceptUrl handles
                // nothing.
                if (url.startsWith("http")) return false;
                ActivitySkipUtils.onInterceptUrl(WebViewActivity.this, url, false);
                return true;
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        // Height 0 with weight 1 makes the WebView fill all space below the 48dp bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String url = getIntent().getStringExtra(TAG_KEY);
        // A missing or empty extra leaves a blank page with only the title bar.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to nearest. For example, 16dp at density 2.75 gives 44 +
        // 0.5, truncated to 44.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history. The activity closes only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity is torn down. The view must not be used after
        // this.
        webView.destroy();
        super.onDestroy();
    }
}

// Stand-in for SmartRefreshLayout 1.x ClassicsHeader: a spinner and a line of text that follow the pull.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        progress = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size));
        progress.setVisibility(GONE);
        title = new TextView(context);
        title.setTextSize(16);
        title.setPadding(size / 2, 0, 0, 0);
        addView(title);
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }

    public ClassicsHeader setAccentColor(int color) {
        title.setTextColor(color);
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Only a spinner and these three texts appear; the library's header also has an arrow, a
        // last-update time and a finished or failed text.
        progress.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        title.setText(newState == RefreshState.Refreshing ? "正在刷新..."
                : newState == RefreshState.ReleaseToRefresh ? "释放立即刷新" : "下拉可以刷新");
    }
}

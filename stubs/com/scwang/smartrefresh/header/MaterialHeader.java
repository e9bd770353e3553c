// Stand-in for SmartRefreshLayout 1.x MaterialHeader: a round spinner shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams((int) (36 * density), (int) (36 * density), Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        progress.setIndeterminate(newState == RefreshState.Refreshing);
        progress.setAlpha(newState == RefreshState.None ? 0.4f : 1f);
    }
}

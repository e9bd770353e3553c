// Stand-in for SmartRefreshLayout 1.x ClassicsFooter: a line of text that follows the pull-up and the no-more-data flag.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Only these four texts appear; the library's footer also shows a finished or failed text
        // after a load.
        setText(noMoreData ? "没有更多数据了" : newState == RefreshState.Loading ? "正在加载..."
                : newState == RefreshState.ReleaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }
}

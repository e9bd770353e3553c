// Stand-in for SmartRefreshLayout 1.x RefreshLayout: what listeners get to end a refresh or a load.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshState getState();

    RefreshLayout setEnableLoadMore(boolean enabled);
}

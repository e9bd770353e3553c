// Stand-in for SmartRefreshLayout 1.x RefreshFooter: a view below the content that follows the state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void setNoMoreData(boolean noMoreData);
}

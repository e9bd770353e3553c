/*
 * Defers loading until the fragment has a view and is marked visible. Both onViewCreated and
 * setUserVisibleHint call lazyLoad, which fires onLazyLoad the first time both hold and
 * onLazyResume on each later visible call.
 */
package com.valvaren.shengda.widget.library.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 视图已创建且对用户可见时首次回调 onLazyLoad, 之后每次重新可见回调 onLazyResume
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // setUserVisibleHint can arrive before the view exists; returning here leaves the load to
        // onViewCreated.
        if (!isViewCreated || !getUserVisibleHint()) return;
        if (isLoaded) {
            onLazyResume();
        } else {
            isLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a recreated view load again through onLazyLoad instead of
        // onLazyResume.
        isViewCreated = false;
        isLoaded = false;
    }

    public abstract void onLazyLoad();

    public void onLazyResume() {
    }
}

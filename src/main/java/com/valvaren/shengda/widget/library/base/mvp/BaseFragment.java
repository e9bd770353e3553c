/*
 * Base fragment that inflates the subclass layout, binds ButterKnife to it and, once the view
 * exists, calls initView, initListener and initData; getEmptyView builds a shared empty-list
 * placeholder.
 */
package com.valvaren.shengda.widget.library.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvaren.shengda.R;

import butterknife.ButterKnife;

/**
 * 顺序: 加载 getContentView 布局 -> ButterKnife 绑定 -> initView -> initListener -> initData
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again whenever the view is recreated, for example when the fragment comes back from
        // the back stack, so these hooks must tolerate repeated calls.
        initView(view);
        initListener();
        initData();
    }

    public abstract int getContentView();

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void initData();

    /**
     * 列表空数据视图, 以 parent 取布局参数但不添加到 parent
     *
     * @param isAllView 是否占满 parent 的高度
     */
    public View getEmptyView(ViewGroup parent, boolean isAllView) {
        // Inflating with parent gives the view layout params of the parent's type without
        // attaching it, which is why getLayoutParams is not null below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, parent, false);
        ImageView emptyImage = view.findViewById(R.id.iv_empty_image);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.mipmap.ic_list_error_empty);
        if (isAllView) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return view;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}

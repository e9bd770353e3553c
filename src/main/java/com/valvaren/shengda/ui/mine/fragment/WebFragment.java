package com.valvaren.shengda.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;

/**
 * Shows a single image loaded from url.
 */
public class WebFragment extends BaseFragment {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.card_view)
    CardView cardView;
    private String url;

    public WebFragment() {
    }

    public WebFragment(String url) {
        this.url = url;
    }

    @Override
    public void initView(View view) {
        // url is set only through the constructor. centerCrop fills the view, and dontAnimate
        // shows the image without a transition.
        GlideApp.with(getActivity())
                .load(url)
                .centerCrop().dontAnimate()
                .into(ivImage);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}

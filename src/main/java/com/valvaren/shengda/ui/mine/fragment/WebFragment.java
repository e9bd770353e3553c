package com.valvaren.shengda.ui.mine.fragment;

import android.os.Bundle;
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
    private static final String TAG_URL = "tag_web_url";
    private String url;

    public WebFragment() {
    }

    public WebFragment(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_URL, url);
        setArguments(bundle);
    }

    @Override
    public void initView(View view) {
        // url is kept in the arguments, so it survives when the system recreates the fragment.
        // centerCrop fills the view, and dontAnimate shows the image without a transition.
        url = getArguments() != null ? getArguments().getString(TAG_URL) : null;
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

/*
 * Binds each Integer in the list to the image view of a splash page item by loading it with Glide.
 */
package com.valvaren.shengda.ui.splash.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.base.adapter.MyBaseQuickAdapter;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;

import java.util.List;

public class SplashPageAdapter extends MyBaseQuickAdapter<Integer, BaseViewHolder> {


    public SplashPageAdapter(List<Integer> data) {
        super(R.layout.item_splash_page_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.iv_item_splash_page_image);
        // mContext comes from the base quick adapter, and Glide's Integer overload treats the
        // value as an Android resource id.
        GlideApp.with(mContext).load(item).into(imageView);
    }
}

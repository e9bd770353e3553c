/*
 * Loads each banner image url into the row's image view with Glide, using only Glide's default
 * options.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;

import java.util.List;

public class VipBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VipBannerAdapter(@Nullable List<String> data) {
        super(R.layout.item_vippage_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView bannerImg = helper.getView(R.id.iv_privilege_banner);
        Glide.with(mContext)
                .load(item)
                .into(bannerImg);
    }


}

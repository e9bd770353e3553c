/*
 * Shows a list of image URL strings, one item_moving_pic row per URL, each loaded into its
 * ImageView by Glide through the adapter's context.
 */
package com.valvaren.shengda.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;

import java.util.List;

public class MovingPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MovingPicAdapter(List<String> data) {
        super(R.layout.item_moving_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivItemMovingPic = helper.getView(R.id.iv_item_moving_pic);
        Glide.with(mContext).load(item).into(ivItemMovingPic);
    }
}

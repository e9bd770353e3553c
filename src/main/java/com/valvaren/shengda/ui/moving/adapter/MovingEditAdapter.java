/*
 * Shows each image path or URL in the list as a thumbnail with a delete button. Delete removes
 * that string from the adapter's data, but when only one entry is left it shows a toast and
 * removes nothing.
 */
package com.valvaren.shengda.ui.moving.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;

import java.util.List;

public class MovingEditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MovingEditAdapter(@Nullable List<String> data) {
        super(R.layout.item_moving_eidt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView ivPhoto = helper.getView(R.id.iv_item_image_moving_edit_photo);
        ImageView ivDelete = helper.getView(R.id.iv_item_image_moving_edit_delete);
        // thumbnail(0.3f) first shows a 30%-size load, and DiskCacheStrategy.ALL caches both the
        // source and the transformed image.
        GlideApp.with(mContext).load(item)
                .thumbnail(0.3f)
                .placeholder(R.mipmap.ic_photo_default_light)
                .error(R.mipmap.ic_photo_default_light)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPhoto);
        ivDelete.setOnClickListener(v -> {
            // The index is looked up at click time because earlier removals shift positions.
            // indexOf returns the first equal string, so with duplicate paths the first match is
            // removed.
            int index = mData.indexOf(item);
            if (mData.size() == 1) {
                    ToastUtils.showShort("至少一张图片哦～");
            } else if (index != -1) {
                mData.remove(index);
                notifyItemRemoved(index);
            }
        });
    }
}

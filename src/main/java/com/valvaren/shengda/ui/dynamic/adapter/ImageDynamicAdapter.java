/*
 * Backs the image grid of the post editor. Each entry is either a picture path, loaded with Glide
 * and shown with a delete button, or the TAG sentinel string, shown as an add tile. The delete
 * button removes the picture from the shared list, appends a new add tile and notifies the view of
 * both changes. getImageSize and getImages skip the sentinel, so callers see only real pictures.
 */
package com.valvaren.shengda.ui.dynamic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.widget.library.base.adapter.MyBaseQuickAdapter;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 发布动态时选择图片的adapter
 */

public class ImageDynamicAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Sentinel value that marks the add tile; a real path equal to this string would also be
     * treated as the add tile.
     */
    public static final String TAG = ImageDynamicAdapter.class.getSimpleName();
    /**
     * True only while convert is running; the delete listener ignores clicks that arrive while it
     * is set.
     */
    private boolean isBind;

    public ImageDynamicAdapter(List listEntry) {
        super(R.layout.item_image_dynamic_layout, listEntry);
        isBind=true;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivItemImageDynamicPhoto = helper.getView(R.id.iv_item_image_dynamic_photo);
        ImageView ivItemImageDynamicAddSign = helper.getView(R.id.iv_item_image_dynamic_add_sign);
        ImageView ivItemImageDynamicDelete = helper.getView(R.id.iv_item_image_dynamic_delete);
        isBind=true;
        if (TextUtils.equals(item, TAG)) {
            ivItemImageDynamicPhoto.setVisibility(View.INVISIBLE);
            ivItemImageDynamicAddSign.setVisibility(View.VISIBLE);
            ivItemImageDynamicDelete.setVisibility(View.INVISIBLE);
        } else {
            ivItemImageDynamicPhoto.setVisibility(View.VISIBLE);
            ivItemImageDynamicAddSign.setVisibility(View.INVISIBLE);
            ivItemImageDynamicDelete.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(item).
                    thumbnail(0.3f).
                    placeholder(R.mipmap.ic_photo_default_light).
                    error(R.mipmap.ic_photo_default_light).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(ivItemImageDynamicPhoto);
        }
        isBind=false;
        helper.addOnClickListener(R.id.iv_item_image_dynamic_delete);
        ivItemImageDynamicDelete.setOnClickListener(v -> {
            if(isBind){
                return;
            }
            // indexOf finds the first equal path, so when the same path appears twice the earlier
            // copy is removed.
            int pos = mData.indexOf(item);
            // The last remaining picture cannot be deleted; a toast is shown instead.
            if (getImageSize() == 1) {
                ToastUtils.showShort("至少一张图片哦～");
            } else if (pos != -1) {
                // 删除图片
                mData.remove(pos);
                notifyItemRemoved(pos);
                // 增加一个默认图
                mData.add(TAG);
                notifyItemInserted(mData.size() - 1);
                // When the first item is removed, position 0 is also rebound so that it shows the
                // item that moved into it.
                if (pos == 0) {
                    notifyItemChanged(0);
                }
            }
        });
    }

    /**
     * 获取当前图片数目
     *
     * @return 不含加号项的图片数目
     */
    public int getImageSize() {
        // For example, [a, b, TAG] gives 2.
        int size = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).equals(TAG)) {
                size++;
            }
        }
        return size;
    }

    /**
     * 获取图片
     *
     * @return 不含加号项的图片列表
     */
    public List<String> getImages() {
        List<String> list = new ArrayList<>();
        // 遍历
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).equals(TAG)) {
                list.add(mData.get(i));
            }
        }
        return list;
    }
}

/*
 * Shows each image url as a square, center-cropped card sized from the screen width.
 */
package com.valvaren.shengda.ui.mine.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.ui.mine.photo.BGAPhotoPickerUtil;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;

import java.util.List;

/*
    声音card
 */
public class SoundCardStackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SoundCardStackAdapter(@Nullable List<String> data) {
        super(R.layout.item_sound_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivItemSound = helper.getView(R.id.iv_item_sound);
        ivItemSound.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Card side is screen width minus 20dp; e.g. a 1080px screen where 20dp is 60px gives
        // 1020, and dividing by 1f keeps height equal, so 1020x1020.
        int screenWidth = BGAPhotoPickerUtil.getScreenWidth() - DensityUtils.dip2px(mContext, 20);
        ivItemSound.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth / 1f)));
        GlideApp.with(mContext).load(item).centerCrop().dontAnimate().into(ivItemSound);

    }
}

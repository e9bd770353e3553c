/*
 * Fills each cell of the feed grid from a DynamicBean. A cell shows a cover image sized to half
 * the screen width, the poster's avatar and nickname, the like count, and a heart that shows
 * whether the current user liked the post. The heart is registered as a child click target, so
 * taps on it reach the hosting screen's child-click listener.
 */
package com.valvaren.shengda.ui.dynamic.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.DynamicBean;
import com.valvaren.shengda.widget.library.base.adapter.MyBaseQuickAdapter;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description: 动态列表页的adapter
 * <p/>
 */

public class DynamicAdapter extends MyBaseQuickAdapter<DynamicBean, BaseViewHolder> {
    public DynamicAdapter(List<DynamicBean> listEntry) {
        super(R.layout.item_fg_dynamic_layout, listEntry);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        ImageView ivItemFgDynamicHead = helper.getView(R.id.iv_item_fg_dynamic_head);
        CircleImageView ivFgDynamicUser = helper.getView(R.id.iv_fg_dynamic_user);
        ImageView ivFgDynamicHeart = helper.getView(R.id.iv_fg_dynamic_heart);
        TextView tvFgDynamicContent = helper.getView(R.id.tv_fg_dynamic_content);
        TextView tvFgDynamicLike = helper.getView(R.id.tv_fg_dynamic_like);
        RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) ivItemFgDynamicHead.getLayoutParams();
        // Width is half the screen for a two-column grid. On a 1080-pixel-wide screen the width is
        // 540; the first item gets a height of 648 (×1.2) and every other item 702 (×1.3).
        int width = ScreenUtils.getScreenWidth()/2 ;
        int itemPosition= helper.getAdapterPosition();
        int height;
        if(itemPosition==0){
            height=(int)(width*1.2);
        }else {
            height=(int)(width*1.3);
        }
        headParams.height=height;
        headParams.width=width;
        ivItemFgDynamicHead.setLayoutParams(headParams);

        // Only the first image URL is shown. A null or empty list falls back to the launcher icon,
        // which replaces whatever image the reused view held before.
        List<String> mListPhoto = item.getImgURLList();
        // 动态图片
        if (mListPhoto != null && !mListPhoto.isEmpty()) {
            ImageUtils.loadUrlByGlide(mContext, mListPhoto.get(0), ivItemFgDynamicHead);
        } else {
            ivItemFgDynamicHead.setImageResource(R.mipmap.ic_launcher);
        }
        // 获取头像的URL地址gif小图
        String avatarUrl = item.getAvatarGif();
        // 用户头像
        ImageUtils.loadUrlByGlide(mContext, avatarUrl, R.mipmap.bga_pp_ic_holder_light, ivFgDynamicUser);
        // 用户姓名
        tvFgDynamicContent.setText(item.getNickName());
        // 点赞数量
        tvFgDynamicLike.setText(item.getLikeNum());
        // 是否点赞
        if (NumberUtils.parseBoolean(item.getUserLiked(), false)) {
            // userLiked is a string parsed with a false default, so a missing or unparsable value
            // shows the unliked heart.
            ivFgDynamicHeart.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_selected));
        } else {
            ivFgDynamicHeart.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_list_like_unselected));
        }
        // 点赞点击事件
        helper.addOnClickListener(R.id.iv_fg_dynamic_heart);
    }
}

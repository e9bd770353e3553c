/*
 * Fills placeholder rows from ChatsBean items, loading each head image URL blurred into a circular
 * image view, with a default user icon passed alongside.
 */
package com.valvaren.shengda.ui.chats.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.ChatsBean;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 占位图
 */
public class ChatsPlaceHolderAdapter extends BaseQuickAdapter<ChatsBean, BaseViewHolder> {


    public ChatsPlaceHolderAdapter(List<ChatsBean> data) {
        super(R.layout.item_chats_placeholder, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatsBean bean) {
        CircleImageView iv = holder.getView(R.id.iv_chats_placeholder_head);
        // mContext comes from BaseQuickAdapter and is set when view holders are created, so it is
        // available whenever convert runs; 15 and false go to loadBlurUrlByGlide as given.
        ImageUtils.loadBlurUrlByGlide(mContext, bean.getHeadImg(), R.mipmap.icon_chats_user_default, 15, iv, false);
    }
}

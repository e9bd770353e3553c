/*
 * Lists MedalBean items in the item_chats_look_medal row layout, showing each medal name wrapped
 * in hash signs.
 */
package com.valvaren.shengda.ui.chats.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MedalBean;

import java.util.List;

public class ChatsMedalAdapter extends BaseQuickAdapter<MedalBean, BaseViewHolder> {

    public ChatsMedalAdapter(List<MedalBean> data) {
        super(R.layout.item_chats_look_medal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean item) {

        TextView tvName = helper.getView(R.id.tv_chats_medal_name);
        //勋章
        String medalName = item.getMedalName();
        // A medal named "Star" shows as "#Star#"; a null name becomes "#null#" through string
        // concatenation.
        tvName.setText("#" + medalName + "#");
    }
}

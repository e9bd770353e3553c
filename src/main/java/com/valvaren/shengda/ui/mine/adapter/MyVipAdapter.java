package com.valvaren.shengda.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.model.VipBean;

import java.util.List;

/**
 * 会员特权列表：每行特权名称和说明
 */
public class MyVipAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {

    public MyVipAdapter(List<VipBean> data) {
        super(android.R.layout.simple_list_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean item) {
        helper.setText(android.R.id.text1, item.getName()).setText(android.R.id.text2, item.getContent());
    }
}

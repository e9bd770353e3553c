/*
 * Binds map search places (PoiInfo) to rows that show each place's name and a check icon. The icon
 * is visible only on the row whose layout position equals selectPosition, and selectPos moves that
 * mark.
 */
package com.valvaren.shengda.ui.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;

import java.util.List;

/**
 * Description: RecyclerView 的没有分组的适配器
 * <p/>
 */

public class AreaListAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * 选择的position
     */
    private int selectPosition; // 默认选择第一个

    public AreaListAdapter(List<PoiInfo> mData) {
        super(R.layout.item_area_list_layout, mData);
    }

    /**
     * 重新设定选择的位置
     *
     * @param selectPosition 选择位置
     */
    public void selectPos(int selectPosition) {
        // Every row is redrawn because both the old and the new marked rows must change. Index 0
        // is marked until this is first called, and an index outside the list leaves no row
        // marked.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {

        TextView tvAreaListName = helper.getView(R.id.tv_area_list_name);
        ImageView ivAreaListSelect = helper.getView(R.id.iv_area_list_select);
        // 地点名称
        tvAreaListName.setText(item.getName());
        // 选择图片
        if (selectPosition == helper.getLayoutPosition()) {
            ivAreaListSelect.setVisibility(View.VISIBLE);
        } else {
            ivAreaListSelect.setVisibility(View.INVISIBLE);
        }
    }
}

package com.valvaren.shengda.ui.medal.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.MedalGroupType;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组的勋章列表：类型 2 为分组标题，类型 1 为可多选的勋章
 */
public class MedalGroupAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MedalGroupAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.discover_item_medal);
        addItemType(2, R.layout.discover_item_medal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof MedalBean) {
            helper.getView(R.id.iv_item_medal).setVisibility(View.VISIBLE);
            MedalBeanAdapter.bindMedal(helper, (MedalBean) item);
        } else if (item instanceof MedalGroupType) {
            helper.getView(R.id.iv_item_medal).setVisibility(View.GONE);
            helper.setText(R.id.tv_item_medal, ((MedalGroupType) item).getTypeName());
        }
    }

    public void changeSelectedStatus(int position) {
        MultiItemEntity item = getItem(position);
        if (item instanceof MedalBean) {
            ((MedalBean) item).setSelected(!((MedalBean) item).isSelected());
            notifyItemChanged(position);
        }
    }

    public List<MedalBean> getSelectedMedals() {
        List<MedalBean> selected = new ArrayList<>();
        for (MultiItemEntity item : mData) {
            if (item instanceof MedalBean && ((MedalBean) item).isSelected()) selected.add((MedalBean) item);
        }
        return selected;
    }

    /**
     * 按 id 选中 medals 中的勋章，其余取消
     */
    public void setDefaultSelectMedals(ArrayList<MedalBean> medals) {
        for (MultiItemEntity item : mData) {
            if (item instanceof MedalBean) {
                MedalBean bean = (MedalBean) item;
                boolean selected = false;
                for (MedalBean medal : medals) {
                    selected |= TextUtils.equals(medal.getId(), bean.getId());
                }
                bean.setSelected(selected);
            }
        }
        notifyDataSetChanged();
    }
}

/*
 * A list adapter for medals that stores selection on each MedalBean. Selection changes only
 * through changeSelectedStatus and clearSelectedMedals. getSelectedMedals scans the current data
 * on each call, so its result always matches the beans. Binding applies an optional fixed item
 * width and dims unselected icons through the shared bindMedal helper.
 */
package com.valvaren.shengda.ui.medal.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.MedalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章列表：点击切换选中，最多选 maxSelectCount 个(为 1 时单选替换，小于 1 不限)
 */
public class MedalBeanAdapter extends BaseQuickAdapter<MedalBean, BaseViewHolder> {
    private int itemViewWidth;
    /**
     * Zero by default, and zero places no limit on selections.
     */
    private int maxSelectCount;

    public MedalBeanAdapter(List<MedalBean> data) {
        super(R.layout.discover_item_medal, data);
    }

    public void setItemViewWidth(int itemViewWidth) {
        this.itemViewWidth = itemViewWidth;
        notifyDataSetChanged();
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void changeSelectedStatus(int position) {
        MedalBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        // With a limit of 3, once 3 medals are selected a tap on a fourth is ignored, but tapping
        // a selected one still deselects it. With a limit of 1, a new tap clears the old choice
        // first.
        if (!bean.isSelected() && maxSelectCount == 1) {
            clearSelectedMedals();
        } else if (!bean.isSelected() && maxSelectCount > 1 && getSelectedMedals().size() >= maxSelectCount) {
            return;
        }
        bean.setSelected(!bean.isSelected());
        notifyItemChanged(position);
    }

    public void clearSelectedMedals() {
        for (MedalBean bean : mData) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public List<MedalBean> getSelectedMedals() {
        List<MedalBean> selected = new ArrayList<>();
        for (MedalBean bean : mData) {
            if (bean.isSelected()) selected.add(bean);
        }
        return selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean item) {
        if (itemViewWidth > 0) {
            // A width of 0 or less keeps the layout's own width.
            helper.itemView.getLayoutParams().width = itemViewWidth;
        }
        bindMedal(helper, item);
    }

    /**
     * 图标、名称，未选中的图标半透明
     */
    static void bindMedal(BaseViewHolder helper, MedalBean item) {
        ImageView ivMedal = helper.getView(R.id.iv_item_medal);
        Glide.with(ivMedal).load(item.getImgUrl()).into(ivMedal);
        ivMedal.setAlpha(item.isSelected() ? 1f : 0.4f);
        helper.setText(R.id.tv_item_medal, item.getMedalName());
        // Also sets the item view's selected state, so state-list drawables on the item follow the
        // selection.
        helper.itemView.setSelected(item.isSelected());
    }
}

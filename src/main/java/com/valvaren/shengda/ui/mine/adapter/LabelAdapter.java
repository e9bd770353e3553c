package com.valvaren.shengda.ui.mine.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.LabBean;
import com.valvaren.shengda.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * 系统标签分组：每组一行流式标签，点选的标签加入(再点移出)个人标签列表，并刷新个人标签和数量
 */
public class LabelAdapter extends BaseQuickAdapter<LabBean, BaseViewHolder> {
    //个人标签最多50个(不含输入占位)，满了再点系统标签不选中
    private static final int MAX_COUNT = 50;
    private FlowlabelAdapter personalAdapter;
    private List<String> personalLabels;
    private NumberChangeLisenter numberChangeLisenter;

    public LabelAdapter(List<LabBean> data) {
        super(R.layout.discover_item_label, data);
    }

    /**
     * personalLabels 的最后一项是输入占位，选中的系统标签插在它前面
     */
    public void setPersonalLabAdapter(FlowlabelAdapter personalAdapter, CustomTagFlowLayout personalFlowLayout, List<String> personalLabels) {
        this.personalAdapter = personalAdapter;
        this.personalLabels = personalLabels;
    }

    public void setOnNumberChangeLisenter(NumberChangeLisenter numberChangeLisenter) {
        this.numberChangeLisenter = numberChangeLisenter;
    }

    /**
     * 个人标签里删掉的系统标签在其分组里取消选中
     */
    public void removeSeleted(int groupIndex, int labelIndex, LinearLayoutManager layoutManager) {
        View row = layoutManager.findViewByPosition(groupIndex);
        if (row != null) {
            ((CustomTagFlowLayout) row.findViewById(R.id.flow_item_label)).setTagChecked(labelIndex, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LabBean item) {
        CustomTagFlowLayout flowLayout = helper.getView(R.id.flow_item_label);
        FlowlabelAdapter adapter = new FlowlabelAdapter(mContext, item.getLabels(), FlowlabelAdapter.TAG_TYPE_NONE) {
            @Override
            public boolean setSelected(int position, String label) {
                return personalLabels != null && personalLabels.contains(label);
            }
        };
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String label = item.getLabels().get(position);
                if (personalLabels.contains(label)) {
                    personalLabels.remove(label);
                } else if (personalLabels.size() > MAX_COUNT) {
                    flowLayout.setTagChecked(position, false);
                    return true;
                } else {
                    personalLabels.add(personalLabels.size() - 1, label);
                }
                personalAdapter.notifyDataChanged();
                if (numberChangeLisenter != null) {
                    numberChangeLisenter.numberChanged(personalLabels.size() - 1);
                }
                return true;
            }

            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {
            }
        });
    }

    public interface NumberChangeLisenter {
        void numberChanged(int num);
    }
}

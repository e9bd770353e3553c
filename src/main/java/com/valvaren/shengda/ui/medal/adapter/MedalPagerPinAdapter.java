package com.valvaren.shengda.ui.medal.adapter;

import com.valvaren.shengda.model.MedalBean;

import java.util.List;

/**
 * 单选的勋章列表，选中的勋章由 getSelectedMedalBean 取出
 */
public class MedalPagerPinAdapter extends MedalBeanAdapter {

    public MedalPagerPinAdapter(List<MedalBean> data) {
        super(data);
        setMaxSelectCount(1);
    }

    public MedalBean getSelectedMedalBean() {
        List<MedalBean> selected = getSelectedMedals();
        return selected.isEmpty() ? null : selected.get(0);
    }
}

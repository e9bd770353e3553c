/*
 * Fills the profile tab from an OtherInfoBean: the signature, the question text and a flow of
 * label tags. The data can arrive before or after the view exists. setData stores the bean, and
 * both setData and initData call showData. showData does nothing until the view and the bean are
 * both present, so whichever of the two comes last draws the page.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valvaren.shengda.R;
import com.valvaren.shengda.model.OtherInfoBean;
import com.valvaren.shengda.widget.AutoFlowLayout;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;

/**
 * 他人主页的资料页：关于我、恋爱宣言和标签，资料在 setData 后(或视图建好后)显示
 */
public class UserDataFragment extends BaseFragment {
    private OtherInfoBean bean;

    @Override
    public int getContentView() {
        return R.layout.fragment_mine_data;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        showData();
    }

    public void setData(OtherInfoBean bean) {
        this.bean = bean;
        showData();
    }

    private void showData() {
        View view = getView();
        if (view == null || bean == null) {
            return;
        }
        TextView tvAboutMe = view.findViewById(R.id.tv_fg_mine_aboutme);
        // A null or empty signature shows the about_me_empty string instead.
        tvAboutMe.setText(TextUtils.isEmpty(bean.getPersonalSignature()) ? getString(R.string.about_me_empty) : bean.getPersonalSignature());
        ((TextView) view.findViewById(R.id.tv_fg_mine_lovesaids)).setText(bean.getQuestion());
        // noLabel also guards the loop below, so a null label list is never iterated.
        boolean noLabel = bean.getPersonalLabel() == null || bean.getPersonalLabel().isEmpty();
        view.findViewById(R.id.rl_fg_mine_mylablist_empty).setVisibility(noLabel ? View.VISIBLE : View.GONE);
        AutoFlowLayout labels = view.findViewById(R.id.ll_fg_mine_mylab_list);
        // Old tags are removed first, so a repeated setData call does not add duplicates.
        labels.clearViews();
        for (int i = 0; !noLabel && i < bean.getPersonalLabel().size(); i++) {
            // Inflated against labels without attaching, then added explicitly, so its layout
            // params come from the flow layout.
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.sub_item, labels, false);
            ((TextView) item.findViewById(R.id.tv_attr_tag)).setText(bean.getPersonalLabel().get(i));
            labels.addView(item);
        }
    }
}

/*
 * The top half of a user's home page. It shows the first photo, the nickname and the signature
 * from the UserBean passed to setAboveData. It also has a button that asks the hosting
 * UserHomeActivity to move to the bottom half. The bean is read only in initView, so it must be
 * set beforehand. If no bean is set by then, the views keep their layout defaults.
 */
package com.valvaren.shengda.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.home.activity.UserHomeActivity;
import com.valvaren.shengda.widget.library.base.mvp.BaseFragment;

/**
 * 用户主页上半页：头图、昵称和签名，点"查看动态"切到下半页
 */
public class UserHomeAboveFragment extends BaseFragment {
    private UserBean userBean;

    @Override
    public int getContentView() {
        return R.layout.discover_fragment_user_home_above;
    }

    @Override
    public void initView(View view) {
        if (userBean == null) {
            return;
        }
        // Only the first image is used. A null or empty image list leaves the photo as laid out.
        if (userBean.getImages() != null && !userBean.getImages().isEmpty()) {
            Glide.with(this).load(userBean.getImages().get(0)).into((ImageView) view.findViewById(R.id.iv_user_home_above_photo));
        }
        ((TextView) view.findViewById(R.id.tv_user_home_above_name)).setText(userBean.getNickName());
        ((TextView) view.findViewById(R.id.tv_user_home_above_sign)).setText(userBean.getPersonalSignature());
    }

    @Override
    public void initListener() {
        // Casts the host to UserHomeActivity, so this listener works only inside that activity. It
        // uses getView(), so the view must already exist.
        getView().findViewById(R.id.tv_user_home_above_more).setOnClickListener(v -> ((UserHomeActivity) getActivity()).goBottom());
    }

    @Override
    public void initData() {
    }

    /**
     * Must be called before the fragment is added; otherAccountId is empty on the user's own home.
     */
    public void setAboveData(UserBean userBean, String otherAccountId) {
        this.userBean = userBean;
    }
}

/*
 * Shows the signed-in user's profile page: a pull-to-refresh header with photo, name, sex, age,
 * city, profession, verification and VIP state, above two tabs ("资料" profile data and "动态" posts)
 * paged in an AutoHeightViewPager. initView builds the tabs, initListener creates the presenter,
 * initData requests the post list, and onLazyLoad wires the refresh header; initData and every
 * refresh need the presenter that initListener creates. The presenter answers through the
 * UserInfoContract.View callbacks: showUserInfo fills the header and hands the bean to the data
 * tab, while showUserMovingList and showEmpty feed the posts tab. Fresh data is requested on
 * pull-down, on becoming visible, on resuming while visible, and after a successful login return.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.MedalPagerAdapter;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.medal.adapter.MedalBeanAdapter;
import com.valvaren.shengda.ui.mine.activity.EditInfoActivity2;
import com.valvaren.shengda.ui.mine.activity.RealVerifyActivity;
import com.valvaren.shengda.ui.mine.activity.SettingsActivity;
import com.valvaren.shengda.ui.mine.contract.UserInfoContract;
import com.valvaren.shengda.ui.mine.presenter.UserInfoPresenter;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;
import com.valvaren.shengda.widget.AutoHeightViewPager;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment2 extends BaseLazyFragment implements UserInfoContract.View {

    @BindView(R.id.srf_fg_userinfo_parent)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.civ_fg_mine_photo)
    CircleImageView civFgMinePhoto;
    @BindView(R.id.tv_fg_mine_verify)
    ImageView tvFgMineVerify;
    @BindView(R.id.tv_fg_mine_name)
    TextView tvFgMineName;
    @BindView(R.id.iv_fg_mine_verify)
    ImageView ivFgMineVerify;
    @BindView(R.id.tv_fg_mine_edituserinfo)
    TextView tvFgMineEdituserinfo;
    @BindView(R.id.tv_fg_mine_city)
    TextView tvFgMineCity;
    @BindView(R.id.st_fg_mine_data)
    SlidingTabLayout stFgMineData;
    @BindView(R.id.vp_fg_mine)
    AutoHeightViewPager vpMine;
    @BindView(R.id.iv_mine_setting)
    ImageView ivMineSetting;
    @BindView(R.id.iv_fg_mine_vipstate)
    ImageView ivFgMineVipstate;
    @BindView(R.id.iv_fg_mine_head_back)
    ImageView ivFgMineHeadBack;
    @BindView(R.id.tv_fg_mine_vip_des)
    TextView tvFgMineVipDes;
    @BindView(R.id.tv_fg_mine_open_vip)
    TextView tvFgMineOpenVip;
    @BindView(R.id.cv_fg_mine_vip)
    CardView cvFgMineVip;
    @BindView(R.id.cv_fg_mine)
    FrameLayout cvFgMine;

    /**
     * Created in initListener; refreshUserData checks it for null because setUserVisibleHint can
     * arrive before initListener has run.
     */
    private UserInfoContract.Presenter presenter;

    private MedalPagerAdapter tabAdapter;
    private ArrayList<Fragment> mFragments;
    private MineDataFragment mineDataFragment;
    private MedalBeanAdapter adapterMedal;
    private MineMovingFragment mineMovingFragment;
    /**
     * Last non-null bean passed to showUserInfo; gotoEditInfoAct does nothing until this is set.
     */
    private UserBean userInfoBean;
    /**
     * Reused by setUpDate to show or hide a dot on the settings icon.
     */
    private QBadgeView qBadgeView;
    /**
     * Mirrors the visibility hint so onResume refreshes only while this page is the one shown.
     */
    private boolean isUserSee;

    @BindView(R.id.rl_mine_top)
    RelativeLayout rlMineTop;
    @BindView(R.id.tv_mine_aleart)
    TextView tvMineAleart;
    @BindView(R.id.iv_fg_mine_vip)
    ImageView ivFgMineVip;
    @BindView(R.id.iv_fg_mine_vip_circle)
    ImageView ivFgMineVipCircle;
    @BindView(R.id.rl_fg_mine_age_sex)
    RelativeLayout rlFgMineAgeSex;
    @BindView(R.id.tv_fg_mine_age)
    TextView tvFgMineAge;
    @BindView(R.id.iv_fg_mine_sex)
    ImageView ivFgMineSex;
    @BindView(R.id.rl_fg_mine_city)
    RelativeLayout rlFgMineCity;
    @BindView(R.id.rl_fg_mine_profession)
    RelativeLayout rlFgMineProfession;
    @BindView(R.id.tv_fg_mine_profession)
    TextView tvFgMineProfession;

    @Override
    public int getContentView() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void initView(View view) {
        qBadgeView = new QBadgeView(getActivity());
        // Seeds the flag from the current hint, for the case where setUserVisibleHint is never
        // called again after the view exists.
        isUserSee = getUserVisibleHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Lets children draw outside the container's outline; the call exists only from API
            // 21.
            cvFgMine.setClipToOutline(false);
        }
        tvFgMineEdituserinfo.setText("完善资料");
        // Tab order is fixed: index 0 is the data fragment, index 1 the posts fragment, and the
        // titles list below follows the same order; showUserMovingList rewrites the title at index
        // 1, so reordering here breaks that.
        mFragments = new ArrayList<>();
        mineDataFragment = new MineDataFragment();
        mineMovingFragment = new MineMovingFragment();
        mFragments.add(mineDataFragment);
        mFragments.add(mineMovingFragment);
        List<MedalBean> list = new ArrayList<>();
        MedalBean bean = new MedalBean();
        MedalBean bean1 = new MedalBean();
        bean.setMedalName("资料");
        bean1.setMedalName("动态");
        list.add(bean);
        list.add(bean1);
        tabAdapter = new MedalPagerAdapter(getChildFragmentManager(), mFragments, list);

        vpMine.setAdapter(tabAdapter);
        stFgMineData.setViewPager(vpMine);
        stFgMineData.setCurrentTab(0);
    }

    @Override
    public void initListener() {
        presenter = new UserInfoPresenter(this);
        // Tapping the verification badge opens real-name verification without checking whether
        // anyone is logged in.
        tvFgMineVerify.setOnClickListener( view -> {

                Intent intentVt = new Intent(getActivity(), RealVerifyActivity.class);
                startActivity(intentVt);

        });
    }

    @Override
    public void initData() {
        MyApplication.getContext().isOnLineAudit();
        // First posts request, with both arguments null.
        presenter.getUserMoving(null,null);


    }

    @Override
    public void onLazyLoad() {
        // The refresh header and listener are installed on the first lazy load, not in initView.
        setSmartRefreshBack();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when visible and logged in; a guest resuming the page sends no request.
        if (isUserSee){
            if (MyApplication.user!=null)
            {
                refreshUserData();
            }

        }
    }

    private void setSmartRefreshBack() {
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.theme_blue_deep));
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.black_background));
        refreshLayout.setRefreshHeader(header);
        // Only pull-down refresh is used; load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Each pull fires both requests; showUserInfo or failedLoadUserInfo ends the refresh
        // animation, the posts callbacks do not.
        refreshLayout.setOnRefreshListener(refreshlayout -> {

            //获取资料
            presenter.getUserInfo();
            presenter.getUserMoving(null,null);


        });
    }

    private void loginWithJumpState(int state) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
        // Request code 104 is the one onActivityResult matches; TAG_JUMP_MAIN false asks the login
        // screen not to jump to the main page.
        startActivityForResult(intent, 104);
    }

    @OnClick(R.id.tv_fg_mine_edituserinfo)
    public void editMyInfo(View view) {
        // A guest is sent to login instead of the editor.
        if (MyApplication.user == null) {
            //登录
            loginWithJumpState(2);
            return;
        }
        gotoEditInfoAct();
    }

    private void gotoEditInfoAct() {
        if(userInfoBean!=null)
        {
            Intent intent = new Intent(getActivity(), EditInfoActivity2.class);
            intent.putExtra(EditInfoActivity2.TAG,userInfoBean);
            startActivity(intent);
        }

    }

    @OnClick(R.id.iv_mine_setting)
    public void doViewSettings(View view) {
        startActivity(SettingsActivity.class);
    }

    /**
     * Public so other code can trigger a reload; it does nothing until initListener has created
     * the presenter.
     */
    public void refreshUserData() {
        if (presenter != null) {
            presenter.getUserInfo();
            presenter.getUserMoving(null, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserSee) {
        super.setUserVisibleHint(isUserSee);
        this.isUserSee = isUserSee;
        // Becoming visible fetches both the profile and the post list.
        if (isUserSee){
            //请求资料
            refreshUserData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from login (code 104) re-fetches the profile; the post list is
        // not requested here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    presenter.getUserInfo();
                    break;
            }
        }
    }

















    @Override
    public void showUserInfo( UserBean userInfoBean) {
        // Stops the pull-down spinner if this result answers a refresh.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (userInfoBean != null) {
            // The data tab gets the bean before the header is redrawn.
            mineDataFragment.setData(userInfoBean);

            // The alert banner shows only when the bean carries an alert; tapping it opens that
            // alert's gotoUrl through ActivitySkipUtils.
            if (userInfoBean.getAlert()!=null) {
                rlMineTop.setVisibility(View.VISIBLE);
                tvMineAleart.setText(userInfoBean.getAlert().getText());
                rlMineTop.setOnClickListener(v->{
                    ActivitySkipUtils.onInterceptUrl(getActivity(),userInfoBean.getAlert().getGotoUrl(),false);
                });
            }else {
                rlMineTop.setVisibility(View.GONE);
            }
            this.userInfoBean = userInfoBean;
            List<String> images = userInfoBean.getImages();
            // The first image is the avatar: drawn circle-cropped, drawn again uncropped as the
            // header background, and saved as the app user's photo URL; every image in the list is
            // preloaded.
            if (images!=null&&images.size()>0) {
                GlideApp.with(this).load(images.get(0)).circleCrop().into(civFgMinePhoto);
                GlideApp.with(this).load(images.get(0)).into(ivFgMineHeadBack);
                //图片预加载
                ImageUtils.preloadImages(MyApplication.getContext(),images);
                MyApplication.user.setPhotoUrl(images.get(0));
            }
            String sex = userInfoBean.getSex();
            // Index 0 of the SexEnum array selects the male icon, index 1 the female icon; any
            // other value, null included, clears the icon.
            String[] sexes = getResources().getStringArray(R.array.SexEnum);
            if (TextUtils.equals(sexes[0],sex)){
                ivFgMineSex.setImageResource(R.mipmap.icon_home_sex_male);
            }else if (TextUtils.equals(sexes[1],sex)) {
                ivFgMineSex.setImageResource(R.mipmap.icon_home_sex_female);
            }else {
                ivFgMineSex.setImageBitmap(null);
            }
            String nickName = userInfoBean.getNickName();
            tvFgMineName.setText(nickName);
            int age = userInfoBean.getAge();

            String cityName = userInfoBean.getCityName();
            // The city row is hidden when the name is null or empty; the profession row below
            // follows the same rule.
            if (!TextUtils.isEmpty(cityName)) {
                rlFgMineCity.setVisibility(View.VISIBLE);
                tvFgMineCity.setText(cityName);
            }else {
                rlFgMineCity.setVisibility(View.GONE);
            }
            // Age is always shown, even when it is zero: 25 becomes "25岁", 0 becomes "0岁".
            tvFgMineAge.setText(age+"岁");
            if(!TextUtils.isEmpty(userInfoBean.getProfession())){
                rlFgMineProfession.setVisibility(View.VISIBLE);
                tvFgMineProfession.setText(userInfoBean.getProfession());
            }else {
                rlFgMineProfession.setVisibility(View.GONE);
            }


        }
        // Everything below runs only for a non-null bean.
        if (userInfoBean == null) {
            return;
        }
        // Only the exact string "PASS" shows the verified icons; null, empty or any other status
        // shows the unverified pair.
        if (!TextUtils.isEmpty(userInfoBean.getAuthStatus())) {

            if (userInfoBean.getAuthStatus().equals("PASS")) {
                Glide.with(this)
                        .load(R.mipmap.icon_verify)
                        .into(ivFgMineVerify);
                Glide.with(this)
                        .load(R.mipmap.icon_real_head)
                        .into(tvFgMineVerify);
            }else{
                Glide.with(this)
                        .load(R.mipmap.icon_unverify)
                        .into(ivFgMineVerify);
                Glide.with(this)
                        .load(R.mipmap.icon_unreal_head)
                        .into(tvFgMineVerify);
            }
        }else{
            Glide.with(this)
                    .load(R.mipmap.icon_unverify)
                    .into(ivFgMineVerify);
            Glide.with(this)
                    .load(R.mipmap.icon_unreal_head)
                    .into(tvFgMineVerify);
        }
        int degreeOfCompletion = ActivitySkipUtils.degreeOfCompletion(userInfoBean);
        // A completion of 60 gives "完善资料60%".
        tvFgMineEdituserinfo.setText("完善资料"+degreeOfCompletion+"%");

        // Status 0 hides all three VIP icons and 1 shows them; any other value leaves them as they
        // were.
        if(userInfoBean.getVipDto().getStatus()==0)
        {
            ivFgMineVipstate.setVisibility(View.GONE);
            ivFgMineVipCircle.setVisibility(View.GONE);
            ivFgMineVip.setVisibility(View.GONE);
        }else if(userInfoBean.getVipDto().getStatus() == 1){
            ivFgMineVipstate.setVisibility(View.VISIBLE);
            ivFgMineVipCircle.setVisibility(View.VISIBLE);
            ivFgMineVip.setVisibility(View.VISIBLE);
        }
        // The VIP card appears only when the server supplies a button name.
        if (!TextUtils.isEmpty(userInfoBean.getVipDto().getBtnName())) {
            cvFgMineVip.setVisibility(View.VISIBLE);
            tvFgMineVipDes.setText(userInfoBean.getVipDto().getText());
            tvFgMineOpenVip.setText(userInfoBean.getVipDto().getBtnName());
            // A 200dp corner radius rounds the button's ends fully for any button shorter than
            // 400dp.
            int pixel = DensityUtils.dip2px(getActivity(), 200);
            // At least two colors are needed; the first two form a left-to-right gradient and any
            // extra ones are ignored.
            if (userInfoBean.getVipDto().getBackColors() != null&&userInfoBean.getVipDto().getBackColors().size()>=2) {
                try {
                int[] colors = new int[]{Color.parseColor(userInfoBean.getVipDto().getBackColors().get(0)), Color.parseColor(userInfoBean.getVipDto().getBackColors().get(1))};
                //直接建立GradientDrawable对象
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setCornerRadius(pixel);
                tvFgMineOpenVip.setBackground(gradientDrawable);
                } catch (IllegalArgumentException e) {
                    // An unparsable color leaves the button background as it was.
                }
            }
            // The VIP button opens the bean's gotoUrl; the lambda reads the bean passed to this
            // call.
            tvFgMineOpenVip.setOnClickListener(v -> {
                ActivitySkipUtils.onInterceptUrl(getActivity(), userInfoBean.getVipDto().getGotoUrl(), false);
            });

        }else {
            cvFgMineVip.setVisibility(View.GONE);
        }

    }


    @Override
    public void showThirdPartyShareInfo(Map<String, String> map) {

    }

    @Override
    public void failedLoadUserInfo(Throwable e) {
        // finishRefresh(false) ends the spinner marked as failed.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishLoadMore();
        // The posts tab switches to its empty state.
        mineMovingFragment.showEmptyMoving();
    }

    @Override
    public void showUserMovingList(List<MovingDateBean> datas) {
        // The posts tab title carries the count, so 3 posts read "动态3".
        stFgMineData.setTabTitle(1, "动态" + datas.size());
        mineMovingFragment.setdata(datas);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



















    /**
     * Shows or hides a badge on the settings icon; the null checks skip the call when the views
     * are not bound. A badge number of -1 draws a plain dot with no digits.
     */
    public void setUpDate(boolean isShow) {
        if (isShow){
            if(ivMineSetting!=null){
                qBadgeView.bindTarget(ivMineSetting)
                        .setBadgeNumber(-1);
                qBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
                qBadgeView.setBadgeTextSize(2, false);
                qBadgeView.setGravityOffset(0, 0, false);
                qBadgeView.invalidate();
            }
        }else{
            if(ivMineSetting!=null){
                qBadgeView.bindTarget(ivMineSetting)
                        .setBadgeNumber(0);//数字为0的时候就不显示
                qBadgeView.invalidate();
            }
        }

    }
}

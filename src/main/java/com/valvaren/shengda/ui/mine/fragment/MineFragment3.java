/*
 * Shows the logged-in user's profile page: avatar, nickname, verify icon, profile completion
 * percentage, VIP marks and button, and an optional alert banner at the top. Data comes through
 * the UserInfoContract presenter. refreshUserData, a pull-to-refresh or a return from login calls
 * presenter.getUserInfo, and the answer arrives in showUserInfo or failedLoadUserInfo, which also
 * end a running refresh. isUserSee, set from the pager's visibility hint, decides whether onResume
 * reloads. setUpDate lets outside code show or clear a dot on the settings label.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.home.activity.TureLoveActivity;
import com.valvaren.shengda.ui.mine.ZodiacUtil;
import com.valvaren.shengda.ui.mine.activity.EditInfoActivity2;
import com.valvaren.shengda.ui.mine.activity.MyHomePageActivity;
import com.valvaren.shengda.ui.mine.activity.MymovingListActivity;
import com.valvaren.shengda.ui.mine.activity.RealVerifyActivity;
import com.valvaren.shengda.ui.mine.activity.SettingsActivity;
import com.valvaren.shengda.ui.mine.contract.UserInfoContract;
import com.valvaren.shengda.ui.mine.presenter.UserInfoPresenter;
import com.valvaren.shengda.ui.web.ActivitySkipUtils;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * @description :我的
 */
public class MineFragment3 extends BaseLazyFragment implements UserInfoContract.View {
    @BindView(R.id.tv_mine_aleart)
    TextView tvMineAleart;
    @BindView(R.id.rl_mine_top)
    RelativeLayout rlMineTop;
    @BindView(R.id.iv_fg_mine_vip_circle)
    ImageView ivFgMineVipCircle;
    @BindView(R.id.iv_fg_mine_vip)
    ImageView ivFgMineVip;
    @BindView(R.id.civ_fg_mine_photo)
    CircleImageView civFgMinePhoto;
    @BindView(R.id.iv_fg_mine_verify)
    ImageView ivFgMineVerify;
    @BindView(R.id.tv_fg_mine_name)
    TextView tvFgMineName;
    @BindView(R.id.iv_fg_mine_vipstate)
    ImageView ivFgMineVipstate;
    @BindView(R.id.tv_fg_mine_edituserinfo)
    TextView tvFgMineEdituserinfo;
    @BindView(R.id.tv_fg_mine_vip_des)
    TextView tvFgMineVipDes;
    @BindView(R.id.tv_fg_mine_open_vip)
    TextView tvFgMineOpenVip;
    @BindView(R.id.tv_fg_mine_setting)
    TextView tvFgMineSetting;

    @BindView(R.id.rl_fg_mine_vip)
    RelativeLayout rlFgMineVip;
    @BindView(R.id.rl_fg_mine_homepage)
    RelativeLayout rlFgMineHomepage;
    @BindView(R.id.rl_fg_mine_truelove)
    RelativeLayout rlFgMineTruelove;
    @BindView(R.id.rl_fg_mine_moving)
    RelativeLayout rlFgMineMoving;
    @BindView(R.id.rl_fg_mine_setting)
    RelativeLayout rlFgMineSetting;
    @BindView(R.id.cv_fg_mine)
    FrameLayout cvFgMine;
    @BindView(R.id.srf_fg_userinfo_parent)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView; setUserVisibleHint can run before that, which is why refreshUserData
     * checks it for null.
     */
    private UserInfoContract.Presenter presenter;
    /**
     * Last profile passed to showUserInfo; gotoEditInfoAct hands it to the edit screen and does
     * nothing while it is still null.
     */
    private UserBean userInfoBean;
    /**
     * True while this page is the visible one; onResume reloads only when it is set and a user is
     * logged in.
     */
    private boolean isUserSee;
    /**
     * Created in initView and drawn onto the settings label by setUpDate.
     */
    private QBadgeView qBadgeView;
    @Override
    public int getContentView() {
        return R.layout.fragment_mine3;
    }

    @Override
    public void initView(View view) {
        qBadgeView = new QBadgeView(getActivity());
        presenter = new UserInfoPresenter(this);
        // Takes the current visibility hint, which a pager may deliver before the view is created.
        isUserSee = getUserVisibleHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stops the container from clipping its children to its outline; the method exists
            // only from API 21, hence the version check.
            cvFgMine.setClipToOutline(false);
        }
        // Placeholder until a profile arrives; showUserInfo replaces it with the same text plus
        // the completion percentage.
        tvFgMineEdituserinfo.setText("完善资料");
    }

    @Override
    public void initListener() {
        ZodiacUtil.setTouchDelegate(ivFgMineVerify,40);
        ivFgMineVerify.setOnClickListener((view)->startActivity(new Intent(getActivity(), RealVerifyActivity.class)));
        rlFgMineHomepage.setOnClickListener((view)->ActivityUtils.startActivity(MyHomePageActivity.class));
        rlFgMineMoving.setOnClickListener((view)->ActivityUtils.startActivity(MymovingListActivity.class));
        rlFgMineTruelove.setOnClickListener((view)->ActivityUtils.startActivity(TureLoveActivity.class));
        // Tapping the avatar opens the same home page as the home page row.
        civFgMinePhoto.setOnClickListener((view)->ActivityUtils.startActivity(MyHomePageActivity.class));
    }

    @Override
    public void initData() {
        MyApplication.getContext().isOnLineAudit();
    }

    @Override
    public void onLazyLoad() {
        // The refresh header and pull listener are installed here rather than in initView, so
        // pull-to-refresh works only once the lazy load has run.
        setSmartRefreshBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden page or a logged-out state skips the network call.
        if (isUserSee ) {
            if (MyApplication.user != null) {
                refreshUserData();
            }
        }
    }

    //个人中心刷新时的背景色
    private void setSmartRefreshBack() {
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.theme_blue_deep));
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.black_background));
        refreshLayout.setRefreshHeader(header);
        // Only pull-down refresh is used on this page.
        refreshLayout.setEnableLoadMore(false);
        // A pull reloads the profile and the moving list; showUserInfo or failedLoadUserInfo stops
        // the spinner, while showUserMovingList leaves it alone.
        refreshLayout.setOnRefreshListener((refreshLayout3) -> {
            presenter.getUserInfo();
            presenter.getUserMoving(null, null);
        });
    }



    /**
     * 跳转到登陆页面
     */

    private void loginWithJumpState(int state) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Passes false for TAG_JUMP_MAIN so the login screen returns here instead of jumping to
        // the main screen.
        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
        // Request code 104 is matched in onActivityResult to reload the profile after a successful
        // login.
        startActivityForResult(intent, 104);
    }

    @OnClick(R.id.tv_fg_mine_edituserinfo)
    public void editMyInfo(View v){
        // A logged-in user goes to the edit screen; otherwise the login screen opens for a result.
        if (MyApplication.user != null) {
            gotoEditInfoAct();
        } else {
            loginWithJumpState(2);
        }
    }

    private void gotoEditInfoAct() {
        if (userInfoBean != null) {
            Intent intent = new Intent(getActivity(), EditInfoActivity2.class);
            intent.putExtra(EditInfoActivity2.TAG, userInfoBean);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_fg_mine_setting)
    public void doViewSettings(View v){
        startActivity(SettingsActivity.class);
    }

    /**
     * 刷新用户信息
     */

    public void refreshUserData() {
        if (presenter != null) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so onResume knows whether the page is visible; becoming visible also triggers an
        // immediate reload.
        isUserSee = isVisibleToUser;
        if (isUserSee) {
            refreshUserData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 104 reloads; a cancelled login leaves the page as it was.
        if (resultCode == Activity.RESULT_OK) {//登陆后
            if (requestCode == 104) {
                    presenter.getUserInfo();

            }
        }
    }

    @Override
    public void showUserInfo(UserBean userInfoBean) {
        // Loads started from onResume or a visibility change also land here, so the spinner is
        // finished only when a refresh is actually running.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (userInfoBean != null) {
            // The banner is shown and linked to the alert's URL only when the server sends an
            // alert; otherwise it is hidden.
            if(userInfoBean.getAlert()!=null){
                rlMineTop.setVisibility(View.VISIBLE);
                tvMineAleart.setText(userInfoBean.getAlert().getText());
                rlMineTop.setOnClickListener(view ->
                       ActivitySkipUtils.onInterceptUrl(getActivity(),userInfoBean.getAlert().getGotoUrl(),false)
                );
            }else{
                rlMineTop.setVisibility(View.GONE);
            }
            this.userInfoBean = userInfoBean;

            List<String> images = userInfoBean.getImages();
            // The first image becomes the avatar and is copied to the global user's photo URL;
            // with no images, both keep their old values.
            if (images != null && images.size() > 0) {
                ImageUtils.preloadImages(MyApplication.getContext(), images);
                GlideApp.with(this).load(images.get(0)).circleCrop().into(civFgMinePhoto);
                MyApplication.user.setPhotoUrl(images.get(0));
            }
            String nickName = userInfoBean.getNickName();
            tvFgMineName.setText(nickName);
            // Only the exact value PASS shows the verified icon; a null, empty or any other status
            // shows the unverified one.
            if(!TextUtils.isEmpty(userInfoBean.getAuthStatus())) {
                if (userInfoBean.getAuthStatus().equals("PASS")) {//已认证
                    Glide.with(this).load(R.mipmap.icon_verify).into(ivFgMineVerify);
                } else {
                    Glide.with(this).load(R.mipmap.icon_unverify).into(ivFgMineVerify);
                }
            }else{
                Glide.with(this).load(R.mipmap.icon_unverify).into(ivFgMineVerify);
            }
            int degreeOfCompletion = ActivitySkipUtils.degreeOfCompletion(userInfoBean);
            tvFgMineEdituserinfo.setText("完善资料"+degreeOfCompletion+"%");
            // Status 0 hides the three VIP images and sets the name to white; status 1 shows them
            // and sets the name to #EA4A75; any other value leaves these views as they were.
            if(userInfoBean.getVipDto().getStatus()==0){
                ivFgMineVipstate.setVisibility(View.GONE);
                ivFgMineVipCircle.setVisibility(View.GONE);
                ivFgMineVip.setVisibility(View.GONE);
                tvFgMineName.setTextColor(Color.parseColor("#FFFFFF"));
            }else if(userInfoBean.getVipDto().getStatus()==1){
                ivFgMineVipstate.setVisibility(View.VISIBLE);
                ivFgMineVipCircle.setVisibility(View.VISIBLE);
                ivFgMineVip.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.drawable.circle_shape_yellow).into(ivFgMineVipCircle);
                tvFgMineName.setTextColor(Color.parseColor("#EA4A75"));
            }
            // A non-empty button label from the server shows the VIP button with its text and
            // target; an empty or null label hides it.
            if(!TextUtils.isEmpty(userInfoBean.getVipDto().getBtnName())){
                tvFgMineOpenVip.setVisibility(View.VISIBLE);
                tvFgMineVipDes.setText(userInfoBean.getVipDto().getText());
                tvFgMineOpenVip.setText(userInfoBean.getVipDto().getBtnName());
                // 200dp converted to pixels, e.g. 600px at density 3; GradientDrawable caps the
                // radius at half the shorter side, so the button's ends come out fully rounded.
                int cornerRadius = DensityUtils.dip2px(getActivity(), 200);
                // 渐变需要两个颜色
                if(userInfoBean.getVipDto().getBackColors()!=null&&userInfoBean.getVipDto().getBackColors().size()>1) {
                    try {
                    // Only the first two colours are used, blended left to right; further entries
                    // are ignored.
                    int colors[] = {Color.parseColor(userInfoBean.getVipDto().getBackColors().get(0)), Color.parseColor(userInfoBean.getVipDto().getBackColors().get(1))};
                    GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//方向
                    bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    bgDrawable.setCornerRadius(cornerRadius);
                    tvFgMineOpenVip.setBackground(bgDrawable);
                    } catch (IllegalArgumentException e) {
                        // An unparsable color leaves the button background as it was.
                    }
                }
                tvFgMineOpenVip.setOnClickListener((view ->
                        ActivitySkipUtils.onInterceptUrl(getActivity(),userInfoBean.getVipDto().getGotoUrl(),false)
                ));
            }else{
                tvFgMineOpenVip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showUserMovingList(List<MovingDateBean> userMovingList) {

    }

    @Override
    public void failedLoadUserInfo(Throwable e) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            // Passing false marks the refresh as failed in the header.
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showThirdPartyShareInfo(Map<String, String> map) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * true puts a dot on the settings label and false removes it; the null checks skip the work
     * while the views are not bound.
     */
    public void setUpDate(boolean isShow) {
        if(isShow){
            if(tvFgMineSetting!=null){
                // With QBadgeView, a badge number of -1 draws a dot without a number, and 0 hides
                // the badge.
                qBadgeView.bindTarget(tvFgMineSetting).setBadgeNumber(-1);
                qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
                qBadgeView.setBadgeTextSize(2,false);
                qBadgeView.setGravityOffset(0,0,false);
                qBadgeView.invalidate();
            }
        }else{
            if(tvFgMineSetting!=null){
                qBadgeView.bindTarget(tvFgMineSetting).setBadgeNumber(0);
                qBadgeView.invalidate();
            }
        }
    }
}

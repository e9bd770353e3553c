/*
 * Shows another user's profile: a header with photo, name, age, sex, distance, city, profession
 * and verification badge, above two tabs backed by a profile-data fragment and a posts fragment.
 * The account id, and optionally a HomeBean and an image index, come from the launch Intent or a
 * given Bundle in initBundleData, which must run before initView for the HomeBean's images to
 * reach the header. initData asks the presenter for the profile, and the presenter answers through
 * showUserInfoBean, which fills the header through setUserInfo and hands the same bean to the data
 * fragment. On back press the image index goes back to the caller as the activity result.
 */
package com.valvaren.shengda.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.adapter.MedalPagerAdapter;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.model.OtherInfoBean;
import com.valvaren.shengda.ui.home.contract.UserInfoDetailContract;
import com.valvaren.shengda.ui.home.fragment.OtherMovingFragment;
import com.valvaren.shengda.ui.home.fragment.UserDataFragment;
import com.valvaren.shengda.ui.home.presenter.UserInfoDetailPresenter;
import com.valvaren.shengda.ui.home.record.MediaPlayerManager;
import com.valvaren.shengda.widget.AutoHeightViewPager;
import com.valvaren.shengda.widget.library.widget.flycotab.SlidingTabLayout;
import com.valvaren.shengda.widget.popup.ReportPop;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoNewActivity extends BaseCustomActivity implements UserInfoDetailContract.View {


    @BindView(R.id.position_view_new)
    View positionViewNew;
    @BindView(R.id.iv_userinfonew_back)
    ImageView ivUserinfonewBack;
    @BindView(R.id.iv_userinfonew_more)
    ImageView ivUserinfonewMore;
    @BindView(R.id.linearLayout_new)
    LinearLayout llUserinfoTitle;
    @BindView(R.id.iv_userinfonew_head_back)
    ImageView ivUserinfoHead;
    @BindView(R.id.civ_userinfonew_photo)
    CircleImageView civUserinfonewPhoto;
    @BindView(R.id.iv_userinfonew_verify)
    ImageView ivUserinfonewVerify;
    @BindView(R.id.tv_userinfonew_name)
    TextView tvUserinfonewName;
    @BindView(R.id.tv_userinfonew_verify)
    ImageView tvUserinfonewVerify;
    @BindView(R.id.iv_userinfonew_sex)
    ImageView ivUserinfonewSex;
    @BindView(R.id.tv_userinfonew_age)
    TextView tvUserinfonewAge;
    @BindView(R.id.rl_userinfonew_age_sex)
    RelativeLayout rlUserinfonewAgeSex;
    @BindView(R.id.tv_userinfonew_city)
    TextView tvUserinfonewCity;
    @BindView(R.id.rl_userinfonew_city)
    RelativeLayout rlUserinfonewCity;
    @BindView(R.id.tv_userinfonew_profession)
    TextView tvUserinfonewProfession;
    @BindView(R.id.rl_userinfonew_profession)
    RelativeLayout rlUserinfonewProfession;
    @BindView(R.id.tv_userinonew_distance)
    TextView tvUserinonewDistance;
    @BindView(R.id.st_userinfonew_data)
    SlidingTabLayout stUserinfonewData;
    @BindView(R.id.cv_userinfonew)
    FrameLayout cvUserinfonew;
    @BindView(R.id.vp_userinfonew)
    AutoHeightViewPager vpUserinfonew;

    /**
     * Transition name on the header image; a caller that runs a shared-element transition into
     * this screen must use the same name for its view.
     */
    public static final String IMAGE_TRANSITION_NAME = "transitionImage";

    private RxPermissions rxRecordPermissions;
    private MediaPlayerManager mediaPlayerManager;
    private CompositeDisposable mDisposable;
    private LayoutInflater mLayoutInflater;

    /**
     * Null when the launch carried no "homebean" extra of this type, as with launcherReport;
     * whether it is null decides where the header images come from.
     */
    private HomeBean mHomeInfoFrom;
    /**
     * Found by the same id as positionViewNew, so both fields point at the status bar spacer.
     */
    private View positionView;
    private String viewAccountId;
    /**
     * Latest profile from the server, stored by setUserInfo.
     */
    private OtherInfoBean bean;
    private MedalPagerAdapter tabAdapter;
    private ArrayList<Fragment> mFragments;
    private UserDataFragment userDataFragment;
    private OtherMovingFragment otherMovingFragment;
    private List<String> images;
    /**
     * Index into images kept as a string and parsed by getImagePosition; null or empty means 0.
     */
    private String imageCurrentPosition;

    private boolean isClick;


    private ReportPop reportPop;
    private List<AnimationDrawable> mAnimationDrawables;

    private HashMap<String, String> soundParams;



    /**
     * Sends only the account id, so mHomeInfoFrom stays null and the header images come from the
     * server response; an empty id starts nothing.
     */
    public static void launcherReport(Activity activity, String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        Intent intent = new Intent(activity, UserInfoNewActivity.class);
        intent.putExtra("viewAccountId", accountId);
        activity.startActivity(intent);
    }


    @Override
    protected void initBundleData(Bundle bundle) {
        initUserInfoFromIntent(bundle);
    }

    /**
     * A non-null bundle is read in place of the Intent, using the same three keys.
     */
    private void initUserInfoFromIntent(Bundle bundle) {

        Serializable serializable = null;
        if (bundle == null) {
            Intent intent = getIntent();
            serializable = intent.getSerializableExtra("homebean");
            viewAccountId = intent.getStringExtra("viewAccountId");
            imageCurrentPosition = intent.getStringExtra("imageCurrentPosition");
        } else {
            serializable = bundle.getSerializable("homebean");
            viewAccountId = bundle.getString("viewAccountId");
            imageCurrentPosition = bundle.getString("imageCurrentPosition");
        }

        // A "homebean" value of any other type is ignored, leaving mHomeInfoFrom null.
        if (serializable instanceof HomeBean) {
            mHomeInfoFrom = (HomeBean) serializable;
        }

        // Closes the screen when no user is logged in; finish() does not stop the code that called
        // this method.
        if (MyApplication.user == null || TextUtils.isEmpty(MyApplication.getUserAccountId())) {
            finish();
        }
    }

    @Override
    public void initView() {

        reportPop = new ReportPop(this);
        rxRecordPermissions = new RxPermissions(this);
        mLayoutInflater = LayoutInflater.from(this);
        mDisposable = new CompositeDisposable();
        mediaPlayerManager = MediaPlayerManager.getInstance();
        mAnimationDrawables = new ArrayList<>();
        mFragments = new ArrayList<>();

        settitleBar();

        ViewCompat.setTransitionName(ivUserinfoHead, IMAGE_TRANSITION_NAME);

        // Reads the "key_first_click" flag from the "shengda_class" preferences, false when it was
        // never written.
        isClick = SPUtils.getInstance("shengda_class").getBoolean("key_first_click", false);

        userDataFragment = new UserDataFragment();
        otherMovingFragment = new OtherMovingFragment();

        // List order is tab order: fragment 0 pairs with the first title below and fragment 1 with
        // the second, so both lists must keep the same length and order.
        mFragments.add(userDataFragment);
        mFragments.add(otherMovingFragment);
        List<MedalBean> list = new ArrayList<>();
        MedalBean medal0 = new MedalBean();
        MedalBean medal1 = new MedalBean();
        medal0.setMedalName("资料");
        medal1.setMedalName("动态");
        list.add(medal0);
        list.add(medal1);
        tabAdapter = new MedalPagerAdapter(getSupportFragmentManager(), mFragments, list);
        // The adapter is set before the tab strip is attached below, so the pager already has its
        // pages and titles when setViewPager runs.
        vpUserinfonew.setAdapter(tabAdapter);

        stUserinfonewData.setViewPager(vpUserinfonew);
        stUserinfonewData.setCurrentTab(0);

        // Launch data fills the header before the server answers. imageCurrentPosition is an index
        // into images, e.g. "2" shows the third image; without one the first image is shown.
        if (mHomeInfoFrom != null) {
            images = mHomeInfoFrom.getImages();

            Glide.with(this).load(images.get(getImagePosition())).into(ivUserinfoHead);
            Glide.with(this).load(images.get(getImagePosition())).into(civUserinfonewPhoto);
        }
    }


    private void settitleBar() {

        // Raises the title row above the header image in its parent; the status bar is then made
        // translucent and the spacer sized to keep the title row below it.
        llUserinfoTitle.bringToFront();
        positionView = findViewById(R.id.position_view_new);
        StateAppBar.translucentStatusBar(this);
        dealStatusBar();
    }

    private void dealStatusBar() {

        // Only API 19 and later get the spacer resized; on older versions it keeps its layout
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int statusbarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams params = positionView.getLayoutParams();
            params.height = statusbarHeight;
            positionView.setLayoutParams(params);
        }
    }

    @Override
    public void initData() {
        // The answer arrives later through showUserInfoBean.
        presenter.getUserHomeData(viewAccountId);
    }

    @Override
    public void initListener() {


    }

    @Override
    public int getContentView() {
        return R.layout.activity_userinfonew;
    }

    /**
     * Built during field initialization with this view, so it exists before initData calls it.
     */
    private UserInfoDetailContract.Presenter presenter = new UserInfoDetailPresenter(this);


    @Override
    public void showUserInfoBean(OtherInfoBean result, Integer resultCode) {
        // Code 100 fills the header; 104 shows a centered short toast and closes the screen; any
        // other code changes nothing.
        if (resultCode == 100) {
            setUserInfo(result);
        } else if (resultCode == 104) {
            // The gravity is set on the shared default toast maker before showShort, which is what
            // centers this toast.
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
            ToastUtils.showShort("该用户已被封禁");
            finish();
        }
    }

    // Launches without an image position (e.g. via launcherReport) fall back to the first image
    private int getImagePosition() {
        // For example "2" gives 2 and null or "" gives 0.
        return TextUtils.isEmpty(imageCurrentPosition) ? 0 : Integer.parseInt(imageCurrentPosition);
    }

    private void setUserInfo(OtherInfoBean result) {

        bean = result;

        // An empty name or an age of 0 leaves the text as laid out rather than blanking it.
        if (!TextUtils.isEmpty(bean.getNickName())) {
            tvUserinfonewName.setText(bean.getNickName());
        }
        if (bean.getAge() != 0) {
            tvUserinfonewAge.setText(String.valueOf(bean.getAge()));
        }

        // Four cases over distance and online status: both empty hides the line; distance "1.2"
        // alone shows "1.2km"; online status alone shows only the online label; both show "1.2km ·
        // " followed by the online label.
        if (TextUtils.isEmpty(bean.getDistance()) && TextUtils.isEmpty(bean.getOnlineStatus())) {
            tvUserinonewDistance.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(bean.getDistance()) && TextUtils.isEmpty(bean.getOnlineStatus())) {
            tvUserinonewDistance.setVisibility(View.VISIBLE);
            tvUserinonewDistance.setText(bean.getDistance() + "km");
        } else if (TextUtils.isEmpty(bean.getDistance()) && !TextUtils.isEmpty(bean.getOnlineStatus())) {
            tvUserinonewDistance.setVisibility(View.VISIBLE);
            tvUserinonewDistance.setText("在线");
        } else if (!TextUtils.isEmpty(bean.getDistance()) && !TextUtils.isEmpty(bean.getOnlineStatus())) {
            tvUserinonewDistance.setVisibility(View.VISIBLE);
            tvUserinonewDistance.setText(bean.getDistance() + "km" + " · " + "在线");
        }

        if (!TextUtils.isEmpty(bean.getSex())) {
            // Only the exact values "MALE" and "FEMALE" change the icon; any other value leaves it
            // as laid out.
            if (bean.getSex().equals("MALE")) {

                Glide.with(this).load(R.mipmap.icon_userinfo_male).into(ivUserinfonewSex);
            } else if (bean.getSex().equals("FEMALE")) {

                Glide.with(this).load(R.mipmap.icon_userinfo_female_white).into(ivUserinfonewSex);
            }
        }

        // The badge is only ever made visible here, and only for an auth status of exactly "PASS".
        if (!TextUtils.isEmpty(bean.getAuthStatus()) && bean.getAuthStatus().equals("PASS")) {

            ivUserinfonewVerify.setVisibility(View.VISIBLE);
        }

        // The profession and city rows are hidden when empty and shown otherwise, so a repeated
        // call updates them both ways.
        if (!TextUtils.isEmpty(bean.getProfession())) {
            rlUserinfonewProfession.setVisibility(View.VISIBLE);
            tvUserinfonewProfession.setText(bean.getProfession());
        } else {
            rlUserinfonewProfession.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getCityName())) {
            rlUserinfonewCity.setVisibility(View.VISIBLE);
            tvUserinfonewCity.setText(bean.getCityName());
        } else {
            rlUserinfonewCity.setVisibility(View.GONE);
        }

        // Images from the launch HomeBean win; the server's images are used only when none came
        // with the launch. A profile without images leaves the header as laid out.
        if (mHomeInfoFrom == null) {
            images = bean.getImages();

            if (images != null && !images.isEmpty()) {
                Glide.with(this).load(images.get(getImagePosition())).into(ivUserinfoHead);
                Glide.with(this).load(images.get(getImagePosition())).into(civUserinfonewPhoto);
            }
        }
        // The data tab gets the same bean that filled the header.
        userDataFragment.setData(bean);
    }


    /**
     * This and the next three presenter callbacks have empty bodies, so those results change
     * nothing on this screen.
     */
    @Override
    public void showReportResult(Boolean result) {

    }

    @Override
    public void showShiledResult(Boolean result) {

    }

    @Override
    public void showDisLikeResult(Boolean result) {

    }


    @Override
    public void showSendRecordSuccessInfo(Boolean result) {

    }

    @Override
    public void onBackPressed() {

        //返回当前图片的position给调用方
        int position = getImagePosition();

        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The result is set before finish(), and super.onBackPressed() is not called; launched
        // with index "3" the caller gets 3, launched without one it gets 0.
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any subscriptions held in mDisposable, then releases the media player manager
        // taken in initView.
        mDisposable.clear();
        mediaPlayerManager.release();
    }

}

/*
 * Shows the profile page of the signed-in user. The presenter fetches a UserBean, and showUserInfo
 * fills the avatar, name, sex, verification and VIP views from it. A pull-to-refresh, the fragment
 * becoming visible again or a return from login triggers another fetch. Most entries need
 * MyApplication.user to be non-null. Without it, a click stores a numeric code in jumpType and
 * starts LoginActivity for request 104. After the next successful fetch, setJumpPendingType
 * replays that action and resets jumpType to 0. The share entry asks the presenter for a string
 * map and builds a share panel from it.
 */
package com.valvaren.shengda.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.MovingDateBean;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.home.activity.UserHomePinActivity;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.medal.adapter.MedalBeanAdapter;
import com.valvaren.shengda.ui.mine.MarketUtils;
import com.valvaren.shengda.ui.mine.activity.EditInfoActivity;
import com.valvaren.shengda.ui.mine.activity.FeedBackActivity;
import com.valvaren.shengda.ui.mine.activity.LoatheActivity;
import com.valvaren.shengda.ui.mine.activity.MyVipActivity;
import com.valvaren.shengda.ui.mine.activity.SettingsActivity;
import com.valvaren.shengda.ui.mine.contract.UserInfoContract;
import com.valvaren.shengda.ui.mine.presenter.UserInfoPresenter;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.base.mvp.BaseLazyFragment;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * describe:
 * 我的
 */

public class MineFragment extends BaseLazyFragment implements UserInfoContract.View
{
    @BindView(R.id.tv_fg_userinfo_pre_main)
    TextView tvPreMainBtn;
    @BindView(R.id.tv_fg_userinfo_chat_hint)
    TextView tvChatHint;
    @BindView(R.id.tv_fg_userinfo_vip_date)
    TextView tvVipDate;
    @BindView(R.id.tv_fg_userinfo_medal_desc)
    TextView tvMedalDesc;
    @BindView(R.id.rlv_fg_userinfo_medal_list)
    RecyclerView rlvMedalContent;
    @BindView(R.id.iv_fg_userinfo_edit_btn)
    ImageView ivEditDataBtn;
    @BindView(R.id.tv_fg_userinfo_edit_data)
    TextView tvEditData;
    @BindView(R.id.tv_fg_userinfo_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.iv_fg_userinfo_sign)
    ImageView ivVideoVerifySign;
    @BindView(R.id.iv_fg_userinfo_sex_sign)
    ImageView ivSexSign;
    @BindView(R.id.tv_fg_userinfo_medal_state)
    TextView tvMedalStatus;
    @BindView(R.id.tv_fg_userinfo_data_percent)
    TextView tvDataPercent;
    @BindView(R.id.tv_fg_userinfo_name)
    TextView tvName;
    @BindView(R.id.civ_fg_userinfo_photo)
    CircleImageView civPhoto;
    /**
     * Pull-to-refresh container. Its header and refresh listener are set in setSmartRefreshBack,
     * and showUserInfo or failedLoadUserInfo close its refreshing state.
     */
    @BindView(R.id.srf_fg_userinfo_parent)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_fg_userinfo_vip_container)
    View llVipContainer;
    @BindView(R.id.ctl_fg_userinfo_medal_container)
    View llMedalContainer;
    @BindView(R.id.ll_fg_userinfo_chat_container)
    View llChatContainer;
    @BindView(R.id.ll_fg_userinfo_verify_container)
    View llVerifyContainer;
    @BindView(R.id.ll_fg_userinfo_praise_container)
    View llPraiseContainer;
    @BindView(R.id.ll_fg_userinfo_recom_container)
    View llRecommendContainer;
    @BindView(R.id.ll_fg_userinfo_settings_container)
    View llSettingsContainer;
    @BindView(R.id.ll_fg_userinfo_feedback_container)
    View llFeedBackContainer;

    /**
     * Created in initListener. Both the refresh listener and refreshUserData read it when they
     * fire, not when they are registered.
     */
    private UserInfoContract.Presenter presenter;
    private MedalBeanAdapter adapterMedal;
    /**
     * Last non-null UserBean passed to showUserInfo. Every goto method that needs profile data
     * does nothing while this is still null.
     */
    private UserBean userInfoBean;
    /**
     * Set true in initView and cleared after the first onResume, so only that first resume skips
     * the tab-position check.
     */
    private boolean isFirstLoad;
    /**
     * Pending action to run after login: 1 home page, 2 edit info, 3 VIP, 4 verify, 5 medals, 6
     * chat, 12 customer service, 13 loathe list. 0 means nothing is pending.
     */
    private int jumpType = 0;

    @Override
    public int getContentView()
    {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View v)
    {
        // Resets jumpType for a freshly built view, so a pending action from an earlier view is
        // not replayed.
        jumpType = 0;
        isFirstLoad = true;
        // 修改SmartRefreshLayout的背景
        setSmartRefreshBack();
        initMedals();
    }

    @Override
    public void initListener()
    {
        presenter =  new UserInfoPresenter(this);
    }

    @Override
    public void initData()
    {
        boolean isAudit = MyApplication.getContext().isOnLineAudit();
        llVipContainer.setVisibility(isAudit ? View.GONE : View.VISIBLE);
    }

    /**
     * 修改SmartRefreshLayout的背景
     */
    private void setSmartRefreshBack()
    {
        // Header colors come from the theme_yellow_deep and white color resources. Load-more is
        // turned off below, so only pull-down refresh is active.
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.theme_yellow_deep));
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        // Each pull-down asks the presenter for user info again. The answer arrives in
        // showUserInfo or failedLoadUserInfo, and both of those end the refreshing state.
        refreshLayout.setOnRefreshListener(refreshlayout ->
                presenter.getUserInfo());
    }

    /**
     * 设置用户勋章栏目
     */
    private void initMedals()
    {
        LinearLayoutManager ml = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rlvMedalContent.setLayoutManager(ml);
        // The dp_10 size is used both as the top gap of every medal and as the left gap between
        // medals.
        final int decorateSize = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rlvMedalContent.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                // For three medals the left offsets are 0, dp_10 and dp_10, so the first medal
                // sits flush with the list start and the rest are spaced evenly.
                outRect.top = decorateSize;
                int itemPos = parent.getChildAdapterPosition(view);
                if (itemPos == 0){
                    outRect.left = 0;
                }else {
                    outRect.left = decorateSize;
                }
            }
        });
        // The adapter starts without data. Each cell gets the dp_56 width.
        adapterMedal = new MedalBeanAdapter(null);
        adapterMedal.setItemViewWidth(getResources().getDimensionPixelOffset(R.dimen.dp_56));
        rlvMedalContent.setAdapter(adapterMedal);
        adapterMedal.setOnItemClickListener((adapter, v, pos) ->
        {

        });
    }

    /**
     * Stores the code of the blocked action, then starts login for result 104 with
     * LoginActivity.TAG_JUMP_MAIN set to false. onActivityResult checks the same request code, so
     * the two values must match.
     */
    private void loginWithJumpState(int jumpState)
    {
        jumpType = jumpState;
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
        startActivityForResult(intent, 104);
    }

    @OnClick(R.id.tv_fg_userinfo_pre_main)
    public void preViewHomePage(View view)
    {
        // Login check used by most click handlers: run the action now, or remember it as code 1
        // and log in first.
        if (MyApplication.user != null){
            gotoUserHomeAct();
        }else {
            loginWithJumpState(1);
        }
    }

    private void gotoUserHomeAct()
    {
        // Before the first profile fetch succeeds, userInfoBean is null and the click is ignored.
        // jumpType is still cleared either way.
        if (userInfoBean != null)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag_user_home_bean", userInfoBean);
            ActivityUtils.startActivity(bundle, UserHomePinActivity.class);
        }
        // Clearing here stops a direct call, made while a code is stored, from being replayed
        // later.
        jumpType = 0;
    }

    @OnClick({R.id.iv_fg_userinfo_edit_btn, R.id.tv_fg_userinfo_edit_data})
    public void editMyInfo(View v)
    {
        if (MyApplication.user != null){
            gotoEditInfoAct();
        }else {
            loginWithJumpState(2);
        }
    }

    private void gotoEditInfoAct()
    {
        if (userInfoBean != null)
        {
            Intent intent = new Intent(getActivity(), EditInfoActivity.class);
            intent.putExtra(EditInfoActivity.TAG, userInfoBean);
            startActivity(intent);
        }
        jumpType = 0;
    }

    @OnClick(R.id.ll_fg_userinfo_vip_container)
    public void doCheckMyVip(View v)
    {
        if (MyApplication.user != null){
            gotoUserVipAct();
        }else {
            loginWithJumpState(3);
        }
    }

    private void gotoUserVipAct()
    {
        // Same pattern as the other goto methods: the cached UserBean travels to MyVipActivity
        // under its TAG extra.
        if (userInfoBean != null)
        {
            Intent intent = new Intent(getActivity(), MyVipActivity.class);
            intent.putExtra(MyVipActivity.TAG, userInfoBean);
            startActivity(intent);
        }
        jumpType = 0;
    }

    @OnClick(R.id.ll_fg_userinfo_verify_container)
    public void doVerifyId(View v)
    {
        if (MyApplication.user != null){
            gotoVideoVerifyAct();
        }else {
            loginWithJumpState(4);
        }
    }

    private void gotoVideoVerifyAct()
    {

    }

    @OnClick(R.id.ctl_fg_userinfo_medal_container)
    public void doViewMyMedals(View v)
    {
        if (MyApplication.user != null){
            gotoUserMedalAct();
        }else {
            loginWithJumpState(5);
        }
    }

    private void gotoUserMedalAct()
    {

        jumpType = 0;
    }

    @OnClick(R.id.ll_fg_userinfo_chat_container)
    public void doSetChat(View v)
    {
        if (MyApplication.user != null){
            gotoChatLockAct();
        }else {
            loginWithJumpState(6);
        }
    }

    private void gotoChatLockAct()
    {

    }

    @OnClick(R.id.ll_fg_userinfo_praise_container)
    public void doPraise(View v)
    {
        FragmentActivity activity = getActivity();
        // getActivity() returns null while the fragment is detached. In that case the tap does
        // nothing.
        if (activity != null)
        {
            // Hands this app's own package name to MarketUtils.launchAppDetail, with null as the
            // third argument.
            MarketUtils.launchAppDetail(activity, activity.getPackageName(), null);
        }
    }

    @OnClick(R.id.ll_fg_userinfo_recom_container)
    public void doRecommendFriend(View v)
    {
        // The share panel is not opened here. It opens only when the presenter answers through
        // showThirdPartyShareInfo with a non-null map.
        presenter.getThirdPartyShareInfo();
    }

    private void doThirdPartyShare(Map<String, String> infos)
    {
        if (infos != null)
        {
            String title = infos.get("sharetitle");
            String content = infos.get("sharephrase");
            String thumb = infos.get("shareicon");
            String url = infos.get("shareurl");
            // UMWeb is always built with a non-null link: a missing shareurl key gives an empty
            // string. Title, description and thumbnail are set only when their values are
            // non-empty.
            if (url == null)
            {
                url = "";
            }
            UMWeb web = new UMWeb(url);
            if (!TextUtils.isEmpty(title))
            {
                web.setTitle(title);//标题
            }
            if (!TextUtils.isEmpty(content))
            {
                web.setDescription(content);//描述
            }

            if (!TextUtils.isEmpty(thumb))
            {
                UMImage umImage = new UMImage(getActivity(), thumb);
                web.setThumb(umImage);  //缩略图
            }
            ShareAction action = new ShareAction(getActivity());
            action.withMedia(web);
            // The panel lists only the two WEIXIN targets.
            action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            // Only success and error show a toast. Start and cancel are silent.
            action.setCallback(new UMShareListener()
            {
                @Override
                public void onStart(SHARE_MEDIA share_media)
                {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media)
                {
                    ToastUtils.showRoundRectToast("分享成功了");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable)
                {
                    ToastUtils.showRoundRectToast("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media)
                {

                }
            });
            action.open();
        }
    }

    @OnClick(R.id.ll_fg_userinfo_feedback_container)
    public void doFeedBack(View v)
    {
        startActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.ll_fg_userinfo_settings_container)
    public void doViewSettings(View v)
    {
        startActivity(SettingsActivity.class);
    }

    @OnClick(R.id.ll_fg_userinfo_service_container)
    public void doContactCustomService(View v)
    {
        if (MyApplication.user != null){
            gotoContactCustomService();
        }else {
            loginWithJumpState(12);
        }
    }

    private void gotoContactCustomService()
    {
        // A cancelable dialog that shows the service_email_id string as its message. Confirming
        // starts a mail chooser, and cancel just closes the dialog.
        AlertDialog.Builder adle = new AlertDialog.Builder(getActivity());
        adle.setCancelable(true);
        adle.setTitle(R.string.service_email);
        adle.setMessage(R.string.service_email_id);
        adle.setPositiveButton(R.string.ensure, (dialog, which) ->
                {
                    String uri = getString(R.string.service_email_id);
                    try
                    {
                        // Prefixes the address with the mailto scheme, so ACTION_SENDTO matches
                        // mail apps only. The chooser asks the user to pick one.
                        Uri emailUri = Uri.parse(MailTo.MAILTO_SCHEME + uri);
                        Intent it = new Intent(Intent.ACTION_SENDTO, emailUri);
                        startActivity(Intent.createChooser(it, "请选择邮件类应用"));
                    } catch (Exception ex)
                    {
                        // Any failure while starting the chooser is only printed. The dialog is
                        // still dismissed on the next line.
                        ex.printStackTrace();
                    }
                    dialog.dismiss();
                });
        adle.setNegativeButton(R.string.cancel, null);
        adle.show();
    }

    @OnClick(R.id.ll_fg_userinfo_loathe_container)
    public void doViewLoathe(View v)
    {
        if (MyApplication.user != null){
            gotoLoatheAct();
        }else {
            loginWithJumpState(13);
        }
    }

    private void gotoLoatheAct()
    {
        // Needs no cached profile, so unlike the other goto methods it runs even before the first
        // fetch.
        Intent intent = new Intent(getActivity(), LoatheActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The first resume loads data only for a logged-in user. Later resumes reload only when
        // MainActivity reports tab position 4 as current, so resuming behind another tab does not
        // fetch.
        if (isFirstLoad)
        {
            if (MyApplication.user != null)
            {
                refreshUserData();
            }
            isFirstLoad = false;
        }else if(getActivity() instanceof MainActivity
                && ((MainActivity) getActivity()).getCurrentFragmentPosition() == 4){
            refreshUserData();
        }
    }

    public void refreshUserData()
    {
        // Guards calls that arrive before initListener has created the presenter.
        if (presenter != null)
        {
            presenter.getUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide and show do not get onResume, so becoming visible again
        // triggers the reload here.
        if (!hidden)
        {
            refreshUserData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves the data as it was. Only RESULT_OK for request 104
        // fetches the profile, and that fetch in turn replays the pending jump.
        if(resultCode == Activity.RESULT_OK && requestCode == 104)
        {
            presenter.getUserInfo();
        }
    }

    @Override
    public void showUserInfo(UserBean userInfoBean)
    {
        // The refresh indicator is closed even when the fetch returns a null bean. In that case
        // the views keep their old values.
        if (refreshLayout.getState() == RefreshState.Refreshing)
        {
            refreshLayout.finishRefresh();
        }
        if (userInfoBean != null)
        {
            this.userInfoBean = userInfoBean;
            List<String> headPortraitImages = userInfoBean.getImages();
            // The first image is the avatar, circle-cropped, with icon_madel_head shown while it
            // loads and on error. All images in the list are then preloaded with the application
            // context.
            if (headPortraitImages != null && headPortraitImages.size() > 0)
            {
                GlideApp.with(this)
                        .load(headPortraitImages.get(0))
                        .placeholder(R.mipmap.icon_madel_head)
                        .error(R.mipmap.icon_madel_head)
                        .circleCrop()
                        .into(civPhoto);
                ImageUtils.preloadImages(MyApplication.getContext(), headPortraitImages);
            }
            String sex = userInfoBean.getSex();
            // The SexEnum array must hold at least two entries. A sex equal to entry 0 gets the
            // male icon, entry 1 the female icon, and any other value, including null, clears the
            // image.
            String[] sexes = getResources().getStringArray(R.array.SexEnum);
            if (TextUtils.equals(sexes[0], sex))
            {
                ivSexSign.setImageResource(R.mipmap.icon_home_sex_male);
            } else if (TextUtils.equals(sexes[1], sex))
            {
                ivSexSign.setImageResource(R.mipmap.icon_home_sex_female);
            } else
            {
                ivSexSign.setImageBitmap(null);
            }
            String nickName = userInfoBean.getNickName();
            tvName.setText(nickName);
            tvEditData.setText(getString(R.string.data));
            // VideoVerifyStatus must hold at least four entries. For example, a status equal to
            // entry 2 shows icon_verify, entry 0, 1 or 3 shows icon_unverify, and a null status
            // clears the sign.
            String currentVerifyInfo = userInfoBean.getAuthStatus();
            String[] videoVerifyStatues = getResources().getStringArray(R.array.VideoVerifyStatus);
            // 不属于任何已知认证状态时清除认证标识，否则审核通过显示已认证标识，其余显示未认证标识
            if (!TextUtils.equals(currentVerifyInfo, videoVerifyStatues[0])
                    && !TextUtils.equals(currentVerifyInfo, videoVerifyStatues[3])
                    && !TextUtils.equals(currentVerifyInfo, videoVerifyStatues[1])
                    && !TextUtils.equals(currentVerifyInfo, videoVerifyStatues[2]))
            {
                ivVideoVerifySign.setImageBitmap(null);
            } else
            {
                ivVideoVerifySign.setImageResource(TextUtils.equals(currentVerifyInfo, videoVerifyStatues[2])
                        ? R.mipmap.icon_verify : R.mipmap.icon_unverify);
            }
            // tvVerifyStatus shows the VIP text. A missing VipDto or empty text blanks it instead
            // of leaving old text behind.
            String vipInfo = userInfoBean.getVipDto() != null ? userInfoBean.getVipDto().getText() : null;
            if (!TextUtils.isEmpty(vipInfo))
            {
                tvVerifyStatus.setText(vipInfo);
            } else
            {
                tvVerifyStatus.setText("");
            }
        }
        // Runs even when the bean is null. The goto methods then read the previously cached
        // userInfoBean.
        setJumpPendingType();
    }

    private void setJumpPendingType()
    {
        // Codes 4 and 6 dispatch to methods with empty bodies. Unlisted codes fall through, and
        // the reset below clears the code after any dispatch.
        switch (jumpType)
        {
            case 1:
                gotoUserHomeAct();
                break;
            case 2:
                gotoEditInfoAct();
                break;
            case 3:
                gotoUserVipAct();
                break;
            case 4:
                gotoVideoVerifyAct();
                break;
            case 5:
                gotoUserMedalAct();
                break;
            case 6:
                gotoChatLockAct();
                break;
            case 12:
                gotoContactCustomService();
                break;
            case 13:
                gotoLoatheAct();
                break;
        }
        jumpType = 0;
    }

    @Override
    public void failedLoadUserInfo(Throwable throwable)
    {
        // finishRefresh(false) ends the pull-down as failed. Dropping jumpType stops the pending
        // action from running on a later successful fetch.
        if (refreshLayout.getState() == RefreshState.Refreshing) refreshLayout.finishRefresh(false);
        jumpType = 0;
    }

    @Override
    public void showThirdPartyShareInfo(Map<String, String> infos)
    {
        // Opens the share panel only for a non-null map.
        if (infos != null)
        {
            doThirdPartyShare(infos);
        }
    }

    @Override
    public void onLazyLoad()
    {

    }

    @Override
    public void showEmpty()
    {

    }

    @Override
    public void showUserMovingList(List<MovingDateBean> list)
    {

    }
}

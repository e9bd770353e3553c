/*
 * Shows one DynamicBean post: the author's avatar, VIP badge, name, date and location, the like
 * count, and a medal-tagged text body. From here the user can like the post, report the author or
 * the topic, or open the author's home page. The bean arrives as a Serializable extra or from
 * saved state, and onSaveInstanceState writes it back under the same key. A like goes through
 * DynamicDetailPresenter; on success the count and icon change in place and the bean is marked
 * liked. Loathing the topic in ReportTopicPop returns RESULT_OK with the topic id and closes the
 * screen.
 */
package com.valvaren.shengda.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.DynamicBean;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.chats.activity.ReportActivity;
import com.valvaren.shengda.ui.dynamic.contact.DynamicDetailContract;
import com.valvaren.shengda.ui.dynamic.presenter.DynamicDetailPresenter;
import com.valvaren.shengda.ui.home.activity.UserHomePinActivity;
import com.valvaren.shengda.widget.ExpandableTextView;
import com.valvaren.shengda.widget.library.utils.CPSpannableStrBuilder;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;
import com.valvaren.shengda.widget.popup.ReportTopicPop;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * DynamicDetailActivity 动态详情的动态
 */
public class DynamicDetailActivity extends BaseCustomActivity implements View.OnClickListener,
        DynamicDetailContract.View {
    /**
     * This is the key for both the intent extra and the saved-state entry that hold the
     * Serializable DynamicBean. Launchers must put the bean under it.
     */
    public static final String TAG_DYNAMIC_DETAIL_BEAN = "tag_dynamic_detail_bean";
    /**
     * This result extra is set together with RESULT_OK and carries the topic id that
     * ReportTopicPop's loathe listener passes in.
     */
    public static final String TAG_DELETE_TOPICID = "tag_dynamic_detail_delete_topic_id";

    @BindView(R.id.iv_act_dynamic_detail_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_act_dynamic_detail_vip)
    ImageView ivVip;
    @BindView(R.id.tv_act_dynamic_detail_name)
    TextView tvName;
    @BindView(R.id.tv_act_dynamic_detail_date)
    TextView tvDate;

    @BindView(R.id.expand_act_dynamic_detail_content)
    ExpandableTextView expandableTextView;

    @BindView(R.id.iv_act_dynamic_detail_like)
    ImageView ivLike;

    @BindView(R.id.tv_act_dynamic_detail_like)
    TextView tvLike;

    @BindView(R.id.iv_act_dynamic_detail_report)
    ImageView ivReportBtn;

    @BindView(R.id.tv_act_dynamic_detail_location)
    TextView tvLocation;

    private DynamicBean mDynamicBean;
    private ReportTopicPop topicPop;
    /**
     * The presenter is created during field initialisation, so it holds this activity before any
     * view is bound.
     */
    private DynamicDetailContract.Presenter presenter = new DynamicDetailPresenter(this);

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        Object obj = null;
        // A fresh start reads the intent extras. A recreation reads the saved bundle, which
        // onSaveInstanceState filled under the same key.
        if (savedInstanceState == null) {
            Bundle bun = getIntent().getExtras();
            if (bun != null) {
                obj = bun.getSerializable(TAG_DYNAMIC_DETAIL_BEAN);
            }
        } else {
            obj = savedInstanceState.getSerializable(TAG_DYNAMIC_DETAIL_BEAN);
        }
        // instanceof also rejects null, so a missing bean and a bean of another type both lead to
        // finish().
        if (obj instanceof DynamicBean) {
            this.mDynamicBean = (DynamicBean) obj;
        } else {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initView() {
        setHeader();
        stepUIData();
        initTopicPop();
    }

    private void setHeader() {
        setHeaderLeftLogo(R.mipmap.ic_back_left_black, v -> finish());
        setHeaderTitle(R.string.str_ta_dynamic);
        // The header logo opens ReportActivity for the author's account. The inline report icon
        // opens the topic pop instead.
        setHeaderRightLogo(R.drawable.icon_report, v -> {
            if (mDynamicBean != null) {
                ReportActivity.launcherReport(this, mDynamicBean.getAccountId());
            }
        });
        // 仅对他人的动态显示举报按钮
        boolean isHide = true;
        if (mDynamicBean != null) {
            // The button is hidden when the author's id equals the logged-in user's id.
            // TextUtils.equals treats two nulls as equal, so a null id on both sides also hides
            // it. With no bean at all, isHide stays true.
            isHide = TextUtils.equals(mDynamicBean.getAccountId(), MyApplication.getUserAccountId());
        }
        if (isHide) {
            ivReportBtn.setVisibility(View.GONE);
        } else {
            ivReportBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化UI数据
     */
    private void stepUIData() {
        if (mDynamicBean != null) {
            ImageUtils.loadUrlByGlide(this, mDynamicBean.getAvatarGif(), ivHead);
            // The like count is a String and is shown as is. showAddDynamicLikeStatus later parses
            // it as an int to increment it.
            tvLike.setText(mDynamicBean.getLikeNum());
            tvLocation.setText(mDynamicBean.getPosition());
            tvName.setText(mDynamicBean.getNickName());
            tvDate.setText(mDynamicBean.getCreateTime());
            setDynamicContent(mDynamicBean);

            //是否点赞
            String isLike = mDynamicBean.getUserLiked();
            boolean like = NumberUtils.parseBoolean(isLike, false);
            if (like) {
                ivLike.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_like_selected));
                ivLike.setClickable(Boolean.FALSE);
            } else {
                ivLike.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_like_unselected));
                ivLike.setClickable(Boolean.TRUE);
            }
            String vipStr = mDynamicBean.getVipStatus();
            boolean isVip = NumberUtils.parseBoolean(vipStr, false);
            ivVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        }
    }

    private void setDynamicContent(DynamicBean dynamicBean) {
        String medalName = dynamicBean.getMedalName();
        String content = dynamicBean.getContent();
        int colorMedal = ContextCompat.getColor(this, R.color.dynamic_detail_medal);
        int colorDynamic = ContextCompat.getColor(this, R.color.blackText);
        // The medal is always wrapped as #name# in the medal colour. The body follows after a
        // full-width comma only when it is non-empty. For example, medal "A" with content "hi"
        // gives "#A#，hi", and empty content gives just "#A#".
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder().appendText("#"
                + medalName + "#", colorMedal);
        if (!TextUtils.isEmpty(content)) {
            builder.appendText("，", colorDynamic).appendText(content,
                    colorDynamic);
        }
        expandableTextView.setText(builder.build());
    }

    /**
     * 初始化举报话题的Pop数据
     */
    private void initTopicPop() {
        topicPop = new ReportTopicPop(this);
        // The pop is built even without a bean; in that case its account and topic ids are simply
        // never set.
        if (mDynamicBean != null) {
            topicPop.setmAccountId(mDynamicBean.getAccountId());
            topicPop.setmTopicId(mDynamicBean.getTopicId());
        }
        // Loathing the topic ends this screen with RESULT_OK and puts the topic id under
        // TAG_DELETE_TOPICID. The type argument is ignored.
        topicPop.setOnLoatheTopicListener((type, topicId) -> {
            Intent intent = new Intent();
            intent.putExtra(TAG_DELETE_TOPICID, topicId);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bean is stored under the same key that initBundleData reads from savedInstanceState,
        // so a recreated activity gets the same post back.
        outState.putSerializable(TAG_DYNAMIC_DETAIL_BEAN, mDynamicBean);
    }

    @Override
    public void initListener() {
        // Only the like icon uses this class's View.OnClickListener. The head, name and inline
        // report clicks are wired through @OnClick.
        ivLike.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * 举报话题
     */
    @OnClick(R.id.iv_act_dynamic_detail_report)
    public void doReportTopic(View view) {
        topicPop.showAtLocation(getContentRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 查看发布者主页，未登录时跳转登录
     */
    @OnClick({R.id.iv_act_dynamic_detail_head, R.id.tv_act_dynamic_detail_name})
    public void doViewOtherHomePage(View view) {
        boolean isLogin = MyApplication.isUserLoggedin();
        // Logged-out users go to LoginActivity with TAG_JUMP_MAIN set to false. Logged-in users go
        // to UserHomePinActivity.
        if (isLogin) {
            if (mDynamicBean != null) {
                String accountId = mDynamicBean.getAccountId();
                Intent intent = new Intent(this, UserHomePinActivity.class);
                // The other-account extra is added only for someone else's post. Opening one's own
                // post starts UserHomePinActivity without it.
                boolean isJump = !TextUtils.equals(accountId, MyApplication.getUserAccountId());
                if (isJump) {
                    intent.putExtra("tag_user_home_other_accountId", accountId);
                }
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(LoginActivity.TAG_JUMP_MAIN, false);
            startActivity(intent);
        }
    }

    private void previewImages() {
    }

    private void photoPreviewWrapper() {
        previewImages();
    }

    @Override
    public void onClick(View v) {
        boolean liked = NumberUtils.parseBoolean(mDynamicBean.getUserLiked());
        // The liked flag is re-read from the bean on every click, so once showAddDynamicLikeStatus
        // has set it, no further like request is sent.
        if (!liked) {
            presenter.addDynamicLike(mDynamicBean.getTopicId());
        }
    }

    @Override
    public void showAddDynamicLikeStatus() {
        // The shown count is parsed from the bean's string, incremented and displayed again; for
        // example, "12" becomes "13".
        int num = Integer.parseInt(mDynamicBean.getLikeNum());
        tvLike.setText(String.valueOf(++num));
        ivLike.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_like_selected));
        // The flag is stored as the string "true" because the bean keeps it as text, and both
        // stepUIData and onClick parse it back.
        mDynamicBean.setUserLiked("true");
    }
}

/*
 * Shows a popup for a locked chat with mAccountId, offering the violence button, the light button
 * that opens DynamicIssueActivity, and up to two medal images. The violence button's tag holds the
 * state: setLockMedals resets it to null, and setMedalUnlockStatus sets it to 1, which turns the
 * popup into an unlocked view whose button opens the P2P chat through NimUIKit. onClick reads that
 * tag to choose between opening the chat, doForcedUnlock and simply dismissing. doNextStepByForced
 * maps a ForceUnlockBean code to opening the chat, showing LockedOpenPopupWindow or neither, and
 * dismisses in every case.
 */
package com.valvaren.shengda.ui.vip.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.listener.OnViolenceUnlockListener;
import com.valvaren.shengda.model.ForceUnlockBean;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.ui.dynamic.activity.DynamicIssueActivity;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.utils.CPSpannableStrBuilder;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.valvaren.shengda.widget.library.utils.image.ImageUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 聊天锁定弹窗
 */
public class ChatsLockedPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private TextView btnViolence;
    private TextView btnLight, tvHuo, tvDesc;
    private TextView tvTitle;
    private ConstraintLayout ctlContainer;
    private ImageView ivMedal01, ivMedal02;
    private List<MedalBean> mLockMedals;
    private OnViolenceUnlockListener onViolenceUnlockListener;
    private Activity mContext;
    private String mAccountId;
    /**
     * Corner radius in pixels taken from the dp_4 dimension, used when loading the rounded medal
     * images.
     */
    private int radius;
    private ImageView ivClose;
    /**
     * When set, DynamicIssueActivity is started through this fragment, so the result is delivered
     * to the fragment instead of the activity.
     */
    private Fragment mFragment;

    public ChatsLockedPopupWindow(Activity context, String accountId) {
        super(context);
        this.mContext = context;
        radius = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        mAccountId = accountId;
        setOutSideDismiss(true);

        bindView();
        bindListener();
    }

    private void bindView() {
        ctlContainer = findViewById(R.id.ctl_chats_locked_container);
        tvTitle = findViewById(R.id.tv_pop_chat_lock_title);
        btnViolence = findViewById(R.id.btn_chats_locked_violence);
        btnLight = findViewById(R.id.btn_chats_locked_light);
        tvHuo = findViewById(R.id.tv_pop_chat_lock_or);
        tvDesc = findViewById(R.id.tv_pop_chat_lock_desc);
        ivMedal01 = findViewById(R.id.iv_chats_locked_medal_01);
        ivMedal02 = findViewById(R.id.iv_chats_locked_medal_02);
        ivClose = findViewById(R.id.iv_chats_locked_close);


    }

    private void bindListener() {
        btnViolence.setOnClickListener(this);
        btnLight.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chats_locked_layout);
    }

    /**
     * Resetting the tag to null puts the violence button back into its not-yet-unlocked behaviour.
     * With three medals, for example, the first image, the "or" text and the second image are
     * shown, and the third medal is ignored.
     */
    public void setLockMedals(List<MedalBean> lockMedals) {
        btnViolence.setTag(null);
        tvDesc.setVisibility(View.VISIBLE);
        mLockMedals = lockMedals;
        if (lockMedals != null && !lockMedals.isEmpty()) {
            //如果有一个就正常展示一个
            ivMedal01.setVisibility(View.VISIBLE);
            if (lockMedals.size() <= 1) {
                tvHuo.setVisibility(View.GONE);
                ivMedal02.setVisibility(View.GONE);
            } else {
                //如果要展示两个
                tvHuo.setVisibility(View.VISIBLE);
                ivMedal02.setVisibility(View.VISIBLE);
            }
            ImageUtils.loadImageWithRound(mContext, lockMedals.get(0).getImgUrl(),
                    R.mipmap.ic_medal_default_failed, ivMedal01, radius);
            // The visibility of tvHuo, set just above, stands in for "a second medal exists", so
            // this check must stay after that branch.
            if (tvHuo.getVisibility() == View.VISIBLE) {
                ImageUtils.loadImageWithRound(mContext, lockMedals.get(1).getImgUrl(),
                        R.mipmap.ic_medal_default_failed, ivMedal02, radius);
            }
        } else {
            ivMedal01.setVisibility(View.GONE);
            ivMedal02.setVisibility(View.GONE);
            tvHuo.setVisibility(View.GONE);
        }
    }

    public OnViolenceUnlockListener getOnViolenceUnlockListener() {
        return onViolenceUnlockListener;
    }

    public void setOnViolenceUnlockListener(OnViolenceUnlockListener onViolenceUnlockListener) {
        this.onViolenceUnlockListener = onViolenceUnlockListener;
    }

    /**
     * The single-medal layout used by setMedalUnlockStatus.
     */
    private void setOnlyOneMedalStatus() {
        ivMedal01.setVisibility(View.VISIBLE);
        tvHuo.setVisibility(View.GONE);
        ivMedal02.setVisibility(View.GONE);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chats_locked_close:
                dismiss();
                break;
            case R.id.btn_chats_locked_violence:
                //需要先判断是否已经解锁过了
                Object bTag = btnViolence.getTag();
                if (bTag == null) {
                    //根据线上审核开关类决定逻辑走向
                    if (MyApplication.getContext().isOnLineAudit()) {
                        NimUIKit.startChatting(mContext, mAccountId, SessionTypeEnum.P2P, null);
                        dismiss();
                    } else {
                        doForcedUnlock();
                    }
                } else if (bTag instanceof Integer) {
                    // Tag 1, set by setMedalUnlockStatus, opens the chat; any other Integer only
                    // dismisses, and a non-Integer tag does nothing.
                    if (((int) bTag) == 1) {
                        //直接进行聊天
                        NimUIKit.startChatting(mContext, mAccountId, SessionTypeEnum.P2P, null);
                    }
                    dismiss();
                }
                break;
            case R.id.btn_chats_locked_light:
                //跳转到发布动态页面
                Intent starterDynamicIssue = new Intent(mContext, DynamicIssueActivity.class);
                // Only the id of the first required medal is passed, under
                // DynamicIssueActivity.TAG.
                if (mLockMedals != null && !mLockMedals.isEmpty()) {
                    //只取一个勋章
                    starterDynamicIssue.putExtra(DynamicIssueActivity.TAG, mLockMedals.get(0).getId());
                }
                // A FragmentActivity starts the page for a result with request code 108, routed to
                // mFragment when it is set; any other activity starts it without a result.
                if (mContext instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) mContext;
                    if (mFragment ==null){
                        fragmentActivity.startActivityForResult(starterDynamicIssue, 108);

                    }else {
                        fragmentActivity.startActivityFromFragment(mFragment,starterDynamicIssue,108);
                    }
                } else if (mContext != null) {
                    mContext.startActivity(starterDynamicIssue);
                }
                dismiss();
                break;
        }
    }

    private void doForcedUnlock() {
    }

    private void doNextStepByForced(ForceUnlockBean forceUnlockBean) {
        // Codes 1 and 3 open the chat and notify the listener, and only code 1 also shows the
        // message as a toast; code 2 opens LockedOpenPopupWindow; any other value, including the
        // -1 passed to parseInt, matches no case and only reaches the dismiss below.
        int code = NumberUtils.parseInt(forceUnlockBean.getCode(), -1);
        String message = forceUnlockBean.getMessage();
        switch (code) {
            case 1:
            case 3:
                //进行聊天
                NimUIKit.startChatting(mContext, mAccountId, SessionTypeEnum.P2P, null);
                if (code == 1) {
                    ToastUtils.showShort(message);
                }
                if (onViolenceUnlockListener != null) {
                    onViolenceUnlockListener.onHadViolenceUnlock(mAccountId);
                }
                break;
            case 2:
                //弹窗
                LockedOpenPopupWindow openPopupWindow = new LockedOpenPopupWindow(mContext);
                openPopupWindow.showPopupWindow();
                break;
        }
        dismiss();
    }

    /**
     * Turns the popup into its unlocked state: it hides the title, clears the old medal image
     * before loading the new one, shows the congratulation text and makes the violence button open
     * the chat. A null medal gives an empty name and leaves the image cleared.
     */
    public void setMedalUnlockStatus(MedalBean awardMedal) {
        tvTitle.setVisibility(View.GONE);
        ivMedal01.setImageDrawable(null);
        setOnlyOneMedalStatus();
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        int blackColor = ContextCompat.getColor(mContext, R.color.black);
        int colorText = ContextCompat.getColor(mContext, R.color.blackText);
        int colorMedal = ContextCompat.getColor(mContext, R.color.dynamic_detail_medal);
        String medalName = "";
        if (awardMedal != null && awardMedal.getMedalName() != null) {
            medalName = awardMedal.getMedalName();
        }
        if (awardMedal != null) {
            GlideApp.with(mContext).load(awardMedal.getImgUrl()).into(ivMedal01);
        }
        // The three parts, prefix, medal name and suffix, are appended in order with their own
        // colours and the same 1.2f argument.
        builder.appendText("恭喜解锁", blackColor, 1.2f);
        builder.appendText(medalName, colorMedal, 1.2f);
        builder.appendText("勋章", colorText, 1.2f);
        tvDesc.setText(builder.build());
        tvDesc.setVisibility(View.VISIBLE);
        btnLight.setVisibility(View.GONE);
        //设置更改点击开始聊天按钮
        btnViolence.setText("开始聊天");
        // Tag 1 is the value onClick checks to open the chat directly.
        btnViolence.setTag(1);
        // Clones the container's current constraints, widens the medal to 90 dp converted to
        // pixels, attaches the button's end to the parent's end, and then applies the changed set
        // back to the container.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ctlContainer);
        //ivMedal01变大
        constraintSet.constrainWidth(R.id.iv_chats_locked_medal_01, SizeUtil.dipTopx(mContext, 90));
        //按钮居中
        constraintSet.connect(R.id.btn_chats_locked_violence, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        //重新设置
        constraintSet.applyTo(ctlContainer);
    }
}

/*
 * Shows a match popup with the current user's photo beside the other person's, a line of text
 * built from that person's nickname, and confirm and cancel buttons. The constructor finds the
 * views and wires both clicks once. Either showPopupWindow overload then fills the views, stores
 * the account id that confirm hands to the listener, and shows the popup. Confirm calls the
 * listener directly, so it needs to be registered through setOnMatchSuccessPopLisenter before the
 * popup is shown.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.HomeBean;
import com.valvaren.shengda.model.PushContentBean;
import com.valvaren.shengda.widget.library.utils.GsonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

/**
 * 匹配成功Pop
 */
public class MatchSuccessPop extends BasePopupWindow {
    private CircleImageView ivMe, ivShe;
    private RelativeLayout rlButton;
    private TextView tvText;
    private TextView tvCancle;
    private Context context;
    /**
     * Account id of the other person; each showPopupWindow overload sets it, and the confirm click
     * reads it.
     */
    private String accountId;
    private PushContentBean pushBean;
    private MatchSuccessPopLisenter matchSuccessPopLisenter;

    public MatchSuccessPop(Context context) {
        super(context);
        this.context = context;
        builderView();
    }

    private void builderView() {
        ivMe = findViewById(R.id.iv_pop_match_me);
        ivShe = findViewById(R.id.iv_pop_match_she);
        rlButton = findViewById(R.id.rl_pop_match_button);
        tvText = findViewById(R.id.tv_pop_match_text);
        tvCancle = findViewById(R.id.tv_pop_match_cancle);
        tvCancle.setOnClickListener(v -> dismiss());
        // The listener only runs when an id is stored, but the popup closes either way.
        rlButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(accountId))
                matchSuccessPopLisenter.receive(accountId);
            dismiss();
        });
    }

    /**
     * Fills the popup from a push payload: content is parsed as JSON into a PushContentBean, whose
     * image and nickname fill the right side, while id is kept separately for the confirm click.
     */
    public void showPopupWindow(String content, String id) {
        this.accountId = id;
        pushBean = GsonUtils.getClassBean(content, PushContentBean.class);
        Glide.with(context).load(MyApplication.user.getPhotoUrl()).into(ivMe);
        Glide.with(context).load(pushBean.getImgUrl()).into(ivShe);
        tvText.setText(context.getString(R.string.match_success, pushBean.getNickName()));
        showPopupWindow();
    }

    /**
     * Fills the popup from a home-list entry; its first image is used as the other person's
     * picture, so the image list needs at least one element.
     */
    public void showPopupWindow(HomeBean homeBean) {
        this.accountId = homeBean.getAccountId();
        Glide.with(context).load(MyApplication.user.getPhotoUrl()).into(ivMe);
        Glide.with(context).load(homeBean.getImages().get(0)).into(ivShe);
        tvText.setText(context.getString(R.string.match_success, homeBean.getNickName()));
        showPopupWindow();
    }

    public void setOnMatchSuccessPopLisenter(MatchSuccessPopLisenter matchSuccessPopLisenter) {
        this.matchSuccessPopLisenter = matchSuccessPopLisenter;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_match_success_layout);
    }

    public interface MatchSuccessPopLisenter {
        void receive(String id);
    }
}

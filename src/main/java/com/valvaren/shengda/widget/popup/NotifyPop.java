/*
 * In-app notification banner built from the PushContentBean given to the constructor. Its image,
 * title and message body are bound once, while the views are found, so each message needs a new
 * instance. Tapping the banner calls the optional click listener and then dismisses it. Show and
 * dismiss use mirrored vertical translate animations of 500 ms each.
 */
package com.valvaren.shengda.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.PushContentBean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class NotifyPop extends BasePopupWindow {
    private Context context;
    private TextView tv_notify_title, tv_notify_content;
    private ImageView iv_notify;
    private RelativeLayout rl_notify;
    private OnItemClickListener onItemClickListener;
    private PushContentBean pushBean;

    public NotifyPop(Context context, PushContentBean pushBean) {
        super(context);
        this.context = context;
        // pushBean has to be assigned before builderView, because binding reads it straight away.
        this.pushBean = pushBean;
        builderView();
    }

    private void builderView() {
        iv_notify = findViewById(R.id.iv_notify);
        tv_notify_title = findViewById(R.id.tv_notify_title);
        tv_notify_content = findViewById(R.id.tv_notify_content);
        rl_notify = findViewById(R.id.rl_notify);
        Glide.with(context).load(pushBean.getImgUrl()).into(iv_notify);
        tv_notify_title.setText(pushBean.getTitle());
        tv_notify_content.setText(pushBean.getMessageBody());
        // The listener is optional; a tap closes the banner whether or not one is set.
        rl_notify.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick();
            dismiss();
        });
    }

    public void setOnItemClickLisenter(OnItemClickListener onItemClickLisenter) {
        this.onItemClickListener = onItemClickLisenter;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_notify_layout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves from 0 to 30 over 500 ms; the dismiss animation runs the same range in reverse, 30
        // to 0.
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0, 30, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(30, 0, 500);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}

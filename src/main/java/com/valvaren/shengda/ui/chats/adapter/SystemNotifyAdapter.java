/*
 * Fills one system-notification row from a NotificationBean and its PushContentBean: avatar,
 * picture, relative time, a coloured title line and, for one type only, the message body. The
 * title starts with the nickname. The type, compared against SystemNotifyTypeEnum, decides which
 * verb phrase follows and whether the body line is shown. Title colours are resolved once in the
 * constructor and reused for every bind.
 */
package com.valvaren.shengda.ui.chats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.generator.NotificationBean;
import com.valvaren.shengda.model.PushContentBean;
import com.valvaren.shengda.widget.library.base.adapter.MyBaseQuickAdapter;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.utils.CPSpannableStrBuilder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SystemNotifyAdapter extends MyBaseQuickAdapter<NotificationBean, BaseViewHolder> {

    /**
     * colorTitle styles the nickname and the verb in the title. colorNormal styles the trailing
     * phrase.
     */
    private int colorTitle;
    private int colorNormal;
    public SystemNotifyAdapter(Context context, List<NotificationBean> data) {
        super(R.layout.item_system_notify_layout, data);
        colorTitle = ContextCompat.getColor(context, R.color.black_02);
        colorNormal = ContextCompat.getColor(context, R.color.black33);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationBean item) {
        CircleImageView head = helper.getView(R.id.civ_item_system_notify_header);
        ImageView image = helper.getView(R.id.iv_item_system_notify_image);
        TextView titleTxt = helper.getView(R.id.tv_item_system_notify_title);
        TextView msgBodyTxt = helper.getView(R.id.tv_item_system_notify_msg_body);
        TextView timeTxt = helper.getView(R.id.tv_item_system_notify_time);
        String time = TimeUtil.getTimeShowString(item.getTime(), true);

        PushContentBean bean = item.getPushContentBean();
        // With no push content, every field stays null. Glide treats a null model as a failed
        // load, so both images show their error drawable. The body is set to null text, the title
        // gets only an empty nickname, and the body line is hidden by the final branch.
        String avatarGif = null, imgUrl = null, type = null, nickName = null, messageBody = null;
        if (null != bean) {
            avatarGif = bean.getAvatarGif();
            imgUrl = bean.getImgUrl();
            type = bean.getType();
            nickName = bean.getNickName();
            messageBody = bean.getMessageBody();
        }
        GlideApp.with(mContext)
                .load(avatarGif)
                .placeholder(R.mipmap.icon_madel_head)
                .error(R.mipmap.icon_madel_head)
                .into(head);
        GlideApp.with(mContext)
                .load(imgUrl)
                .placeholder(R.mipmap.ic_medal_default_failed)
                .error(R.mipmap.ic_medal_default_failed)
                .centerCrop()
                .into(image);
        msgBodyTxt.setText(messageBody);

        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        String[] arr = mContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        // A null nickname falls back to empty text, so the builder always receives a string.
        builder.appendText(nickName != null ? nickName : "", colorTitle);
        // Each branch sets the body's visibility because rows are reused. Example: a type equal to
        // the second SystemNotifyTypeEnum entry yields the nickname, then " 赞 " in the title
        // colour, then "了你的动态" in the normal colour, with the body hidden. Only the first entry
        // keeps the body visible.
        if (TextUtils.equals(arr[0], type)) {
            builder.appendText("");
            msgBodyTxt.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(arr[1], type)) {
            //点赞
            builder.appendText(" 赞 ", colorTitle).appendText("了你的动态", colorNormal);
            msgBodyTxt.setVisibility(View.GONE);
        } else if (TextUtils.equals(arr[2], type)) {
            //看了你的主页
            builder.appendText(" 看 ", colorTitle).appendText("了你的主页", colorNormal);
            msgBodyTxt.setVisibility(View.GONE);
        } else {
            builder.appendText("");
            msgBodyTxt.setVisibility(View.GONE);
        }
        titleTxt.setText(builder.build());
        timeTxt.setText(time);
    }
}

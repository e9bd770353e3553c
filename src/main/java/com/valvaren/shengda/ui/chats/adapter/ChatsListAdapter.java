package com.valvaren.shengda.ui.chats.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.ChatsExtension;
import com.valvaren.shengda.widget.library.http.ExceptionUtils;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.location.LBSLocationType;
import com.valvaren.shengda.widget.library.utils.DialogLoadingUtil;
import com.valvaren.shengda.widget.library.utils.DistanceUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.extension.CustomAttachment;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 聊天列表适配器
 */
public class ChatsListAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    private DeleteLisenter deleteLisenter;

    public ChatsListAdapter(List<RecentContact> data) {
        super(R.layout.item_chats_list_layout, data);
    }

    public void setDeleteLisenter(DeleteLisenter deleteLisenter) {
        this.deleteLisenter = deleteLisenter;
    }

    /**
     * Binds one recent-contact row. Holders are recycled, so the listeners are set again on every
     * bind and each one captures this row's contact.
     */
    @Override
    protected void convert(BaseViewHolder holder, RecentContact recent) {
        HeadImageView iv_head = holder.getView(R.id.biv_chats_list_head);
        TextView tvName = holder.getView(R.id.tv_chats_list_name);
        TextView tvUnRead = holder.getView(R.id.unread_chats_list_count);
        TextView tvDate = holder.getView(R.id.tv_chats_list_date);
        TextView tvDesc = holder.getView(R.id.tv_chats_list_desc);
        TextView tvMsg = holder.getView(R.id.tv_chats_list_msg);
        ImageView ivAuthen = holder.getView(R.id.iv_chats_list_authen);

        Button btnClear = holder.getView(R.id.btnclear);
        Button btnDIl = holder.getView(R.id.btndelete);

        ConstraintLayout contentView = holder.getView(R.id.cl_item);

        iv_head.loadBuddyAvatar(recent.getContactId());
        tvName.setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        String time = TimeUtil.getTimeShowString(recent.getTime(), true);
        tvDate.setText(time);
        // A time rendered as "1970-01-01" is treated as no time, and the date is hidden.
        if (!TextUtils.isEmpty(time) && time.equals("1970-01-01")) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
        }

        // Always opens a one-to-one session, whatever session type the contact has.
        contentView.setOnClickListener(view -> {
            if (recent != null) {
                NimUIKit.startChatting(mContext, recent.getContactId(), SessionTypeEnum.P2P, null);
            }
        });

        btnClear.setOnClickListener(view -> clearRecentContact(recent));
        // The position is read when the click happens, not at bind time. That keeps it current
        // after inserts and removals, but it is RecyclerView.NO_POSITION (-1) once the row is
        // gone.
        btnDIl.setOnClickListener(view -> {
            if (deleteLisenter != null)
                deleteLisenter.delete(recent, holder.getAdapterPosition());
        });

        //扩展字段更新
        updateExtension(recent, tvDesc, ivAuthen);
        // 未读数
        updateNewIndicator(recent, tvUnRead);
        // 更新消息
        updateMsgLabel(recent, tvMsg);
    }

    /**
     * 清除会话
     *
     * @param recent
     */
    private void clearRecentContact(RecentContact recent) {
        // 清空和某个聊天对象的消息记录
        NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());

        //调接口
        ApiModel.getInstance().clearFriendListData(recent.getContactId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Code 100 means success. Any other code is passed with its message to
                    // ExceptionUtils. The loading dialog is closed on both the result and the
                    // error path. The local history has already been cleared before this request,
                    // whatever the outcome.
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        DialogLoadingUtil.closeLoadingDialog();
                        if (response.code.intValue() != 100) {
                            ExceptionUtils.serviceException(response.code.intValue(), response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogLoadingUtil.closeLoadingDialog();
                        //异常处理
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取扩展信息
     *
     * @param recent
     * @param tvDesc
     * @param ivAuthen
     */
    private void updateExtension(RecentContact recent, TextView tvDesc, ImageView ivAuthen) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
        String ext = info == null ? null : info.getExtension();
        String birthday = info == null ? null : info.getBirthday();
        GenderEnum genderEnum = info == null ? null : info.getGenderEnum();
        // A null extension string gives null here, so the row shows an empty description and hides
        // the badge.
        ChatsExtension extension = GsonUtils.fromJson(ext, ChatsExtension.class);
        if (extension == null) {
            tvDesc.setText("");
            ivAuthen.setVisibility(View.INVISIBLE);
        } else {
            //计算年龄
            int age = getAgeFromBirthTime(TimeUtil.getDateFromFormatString(birthday));
            //拼接描述信息
            String desc = getLabelStr(genderEnum, age, extension);
            tvDesc.setText(desc);
            //是否显示认证
            String personalAuthStatus = extension.getRealPersonAuthStatus();
            setPersonalAuthStatus(personalAuthStatus, ivAuthen);
        }
    }

    /**
     * 更新新消息提醒
     */
    private void updateNewIndicator(RecentContact recent, TextView tv) {
        // The badge is hidden at zero or below. Counts above 99 are capped: 150 shows "99+", while
        // 99 shows "99".
        int unReadMsg = recent.getUnreadCount();
        if (unReadMsg > 0) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

        if (unReadMsg > 99) {
            tv.setText("99+");
        } else {
            tv.setText(String.valueOf(unReadMsg));
        }
    }

    /**
     * 更新底部文本栏的内容。
     */
    private void updateMsgLabel(RecentContact recent, TextView tvMsg) {
        // Custom messages show a digest chosen by whether the current user sent the last message.
        // Other types show the raw content.
        if (recent.getMsgType() == MsgTypeEnum.custom) { // 自定义消息类型
            CharSequence text = getDigestOfAttachment(recent, recent.getAttachment());
            MoonUtil.identifyFaceExpressionAndTags(mContext, tvMsg, text.toString(), 0, 0.45f);
            tvMsg.setText(text);
        } else { // 其他消息类型
            MoonUtil.identifyFaceExpressionAndTags(mContext, tvMsg, recent.getContent(), 0, 0.45f);
            tvMsg.setText(recent.getContent());
        }

        MsgStatusEnum status = recent.getMsgStatus();
        switch (status) {
            case fail:
                break;
            case sending:
                break;
            default:
                break;
        }
    }

    /**
     * 显示的内容
     *
     * @param recent
     * @param attachment
     * @return
     */
    public CharSequence getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
        // The message counts as sent when its sender equals the logged-in account id.
        String from = recent.getFromAccount();
        boolean isSend = TextUtils.equals(MyApplication.getUserAccountId(), from);
        // 显示自定义消息的第一条数据
        if (attachment instanceof CustomAttachment) {
            CustomAttachment custom = (CustomAttachment) attachment;
            return isSend ? custom.getOuterShowSendContent() : custom.getReceivedMessage();
        }

        return null;
    }

    /**
     * 设置个人信息
     *
     * @param gender
     * @param age
     * @param ext
     * @return
     */
    private String getLabelStr(GenderEnum gender, int age, ChatsExtension ext) {
        // Builds text such as "25岁·income·city·1.23km". Age appears only when positive. Income is
        // shown for men, and profession for everyone else, including unknown gender. Each later
        // part gets a leading "·" only when present, so with age 0 the text starts with "·".
        String profession, currentCityName, distance, income;
        boolean isMale;
        profession = ext.getProfession();
        currentCityName = ext.getCurrentCityName();
        ChatsExtension.Geo geo = ext.getGeo();
        distance = getDistance(geo);
        income = ext.getIncomeName();
        isMale = GenderEnum.MALE == gender;

        StringBuilder sb = new StringBuilder();
        if (age > 0) {
            sb.append(age);
            sb.append("岁");
        } else {
            sb.append("");
        }
        //收入和职业
        if (isMale) {
            if (!TextUtils.isEmpty(income)) {
                sb.append("\u00b7");
                sb.append(income);
            } else
                sb.append("");
        } else {
            if (!TextUtils.isEmpty(profession)) {
                sb.append("\u00b7");
                sb.append(profession);
            } else
                sb.append("");
        }

        if (!TextUtils.isEmpty(currentCityName)) {
            sb.append("\u00b7");
            sb.append(currentCityName);
        } else
            sb.append("");

        if (!TextUtils.isEmpty(distance)) {
            sb.append("\u00b7");
            sb.append(distance);
            sb.append("km");
        } else {
            sb.append("");
        }

        return sb.toString();
    }

    /**
     * 计算距离
     *
     * @param geo
     * @return
     */
    private String getDistance(ChatsExtension.Geo geo) {
        // With no geo the result is "", so the caller drops the distance part.
        if (geo == null)
            return "";
        // 获取两点间的距离
        double mDistance = DistanceUtils.getDistance(geo.getLon(), geo.getLat(), LBSLocationType.getInstance().getLongitude(), LBSLocationType.getInstance().getLatitude());
        // Always two decimals, for example 3.14159 becomes "3.14". The caller appends "km".
        DecimalFormat df = new DecimalFormat("0.00");
        String metreStr = df.format(mDistance);
        if (StringUtils.isEmpty(metreStr)) {
            metreStr = "未知";
        }

        return metreStr;
    }

    /**
     * 设置个人认证
     *
     * @param pStatus
     * @param iv
     */
    private void setPersonalAuthStatus(String pStatus, ImageView iv) {
        // Only a status equal to the array's third entry shows the badge. Any other value,
        // including null, hides it. Up to four array entries are read.
        String[] status = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);
        if (TextUtils.equals(pStatus, status[0])) {
            iv.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(pStatus, status[1])) {
            iv.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(pStatus, status[2])) {
            iv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(pStatus, status[3])) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取年龄
     *
     * @param birthTime
     * @return
     */
    public int getAgeFromBirthTime(Date birthTime) {
        // A null date gives 0. Otherwise this counts whole years and subtracts one when this
        // year's birthday has not arrived yet: a year difference of 24 with the birthday still
        // ahead gives 23.
        int age = 0;
        if (birthTime != null) {
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added here and for the birth month, keeping
            // the comparison consistent.
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(birthTime);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            int yearDiff = yearNow - yearBirth;
            if (yearDiff > 0) {
                age = yearDiff;
            }
            if (monthNow < monthBirth || monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth) {
                age--;
            }
        }
        return age;
    }

    /**
     * Callback for the delete button. It receives the contact and the adapter position read at
     * click time.
     */
    public interface DeleteLisenter {
        void delete(RecentContact recent, int pos);
    }
}

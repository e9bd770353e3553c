/*
 * Binds each visitor record to one row of the visitor list: nickname, relative time, a visit-count
 * line, an age/income-or-profession/city/distance label, a verification badge, up to three medal
 * names and the avatar. convert looks up the row's views and hands them to private helpers, and
 * each helper fills one part. Two adapter-wide settings, vipStatus and lookSeeType, are read on
 * every bind. lookSeeType picks the visit-count wording, and both settings decide whether the
 * avatar is blurred. Changing either one affects only rows bound after the change, unless the list
 * is refreshed.
 */
package com.valvaren.shengda.ui.chats.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvaren.shengda.R;
import com.valvaren.shengda.model.ChatsBean;
import com.valvaren.shengda.model.MedalBean;
import com.valvaren.shengda.widget.library.base.glide.GlideApp;
import com.valvaren.shengda.widget.library.utils.BitmapBlurUtil;
import com.valvaren.shengda.widget.library.utils.CPSpannableStrBuilder;
import com.valvaren.shengda.widget.library.utils.NumberUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LookSeeListAdapter extends BaseQuickAdapter<ChatsBean, BaseViewHolder> {

    /**
     * Kept as raw text and parsed with a default of false in setHeaderPhoto, so the non-VIP path
     * is the fallback.
     */
    private String vipStatus;
    /**
     * Defaults to 2. With 2, the count line uses see_me_x_times and avatars are never blurred. Any
     * other value uses look_at_her_x_times and allows blurring.
     */
    private int lookSeeType = 2;

    public LookSeeListAdapter(List<ChatsBean> data) {
        super(R.layout.item_chats_look_see_layout, data);
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getLookSeeType() {
        return lookSeeType;
    }

    public void setLookSeeType(int lookSeeType) {
        this.lookSeeType = lookSeeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatsBean item) {
        CircleImageView headImage = helper.getView(R.id.biv_chats_look_head);
        TextView nameTxt = helper.getView(R.id.tv_chats_look_name);
        TextView dateTxt = helper.getView(R.id.tv_chats_look_date);
        TextView descTxt = helper.getView(R.id.tv_chats_look_desc);
        ImageView authenImg = helper.getView(R.id.iv_chats_look_authen);
        TextView medalNamesTxt = helper.getView(R.id.tv_chats_look_medal_names);
        TextView visitCountTxt = helper.getView(R.id.tv_chats_look_visit_count);
        nameTxt.setText(item.getNickName());
        // The message time is stored as text. Long.parseLong throws NumberFormatException when it
        // is null or not a whole number, and that stops this bind.
        long time = Long.parseLong(item.getMsgTimeMillis());
        dateTxt.setText(TimeUtil.getTimeShowString(time, true));

        // Both branches set visibility because rows are reused. For example, a visit count of "3"
        // with lookSeeType 2 shows see_me_x_times formatted with 3. "0", a negative value or
        // unparsable text (which becomes the default 0) hides the line.
        int count = NumberUtils.parseInt(item.getVisitCount(), 0);
        if (count <= 0) {
            visitCountTxt.setVisibility(View.GONE);
        } else {
            visitCountTxt.setVisibility(View.VISIBLE);
            if (lookSeeType == 2) {
                visitCountTxt.setText(mContext.getString(R.string.see_me_x_times, count));
            } else {
                visitCountTxt.setText(mContext.getString(R.string.look_at_her_x_times, count));
            }
        }

        updateExtension(item, descTxt, authenImg);
        setHeaderPhoto(item, headImage);
        stepMedal(item, medalNamesTxt);
    }

    /**
     * The avatar loads unblurred when vipStatus parses as true or lookSeeType is 2. Otherwise, a
     * user whose sex is empty or equals the first SexEnum entry also loads unblurred, and every
     * other user is decoded as a Bitmap and blurred.
     */
    private void setHeaderPhoto(ChatsBean item, final CircleImageView headImage) {
        boolean isVip = NumberUtils.parseBoolean(vipStatus, false);
        if (isVip || lookSeeType == 2) {
            loadNormalHeader(item.getHeadImg(), headImage);
        } else {
            String[] arr = mContext.getResources().getStringArray(R.array.SexEnum);
            String sex = item.getSex();
            if (TextUtils.equals(sex, arr[0]) || TextUtils.isEmpty(sex)) {
                // 不模糊
                loadNormalHeader(item.getHeadImg(), headImage);
            } else {
                // asBitmap with a custom BitmapImageViewTarget sends the decoded image through
                // BitmapBlurUtil with the value 15 instead of setting it directly. The placeholder
                // and error images are still the default avatar.
                GlideApp.with(mContext).asBitmap()
                        .load(item.getHeadImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_chats_user_default)
                        .error(R.mipmap.icon_chats_user_default)
                        .into(new BitmapImageViewTarget(headImage){
                            @Override
                            protected void setResource(Bitmap resource) {
                                BitmapBlurUtil.getInstance()
                                        .setImageBlurBitmap(mContext, headImage, resource, 15);
                            }
                        });
            }
        }
    }

    private void loadNormalHeader(String url, CircleImageView headImage) {
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_chats_user_default)
                .error(R.mipmap.icon_chats_user_default)
                .into(headImage);
    }

    /**
     * Builds the medal line. With a null or empty list it shows a prompt. Otherwise it shows a
     * heading, then at most the first three medal names, each as two spaces plus #name# in the
     * medal colour. With five medals, items 4 and 5 append only empty text, so the result is the
     * heading and three tags.
     */
    private void stepMedal(ChatsBean item, TextView textView) {
        CPSpannableStrBuilder builder = new CPSpannableStrBuilder();
        List<MedalBean> medalList = item.getLightMedalDtoList();
        if (null == medalList || medalList.isEmpty()) {
            builder.appendText("去了解更多的TA~", ContextCompat.getColor(mContext, R.color.blackd9));
        } else {
            builder.appendText("【TA的勋章】", ContextCompat.getColor(mContext, R.color.blackd9));
            for (int i = 0; i < medalList.size(); i++) {
                if (i < 3) {
                    MedalBean bean = medalList.get(i);
                    builder.appendText("  #" + bean.getMedalName() + "#",
                            ContextCompat.getColor(mContext, R.color.dynamic_detail_medal));
                } else {
                    builder.appendText("");
                }
            }
        }
        textView.setText(builder.build());
    }

    private void updateExtension(ChatsBean item, TextView exTxt, ImageView authenImg) {
        String labelStr = getLabelStr(item);
        exTxt.setText(labelStr);
        String realPersonAuthStatus = item.getRealPersonAuthStatus();
        setPersonalAuthStatus(realPersonAuthStatus, authenImg);
    }

    /**
     * Joins age + 岁 with optional parts separated by "·": income when sex equals the first SexEnum
     * entry, otherwise profession, then city, then distance followed by km. Empty or null optional
     * parts are skipped. Example: age 25, a different sex, profession teacher, no city and
     * distance 3 give 25岁·teacher·3km. A null age is appended as the text null.
     */
    private String getLabelStr(ChatsBean user) {
        String sex = user.getSex();
        String age = user.getAge();
        String career = user.getProfession();
        String city = user.getCity();
        String distance = user.getDistance();
        String salary = user.getIncome();
        String[] sexArr = mContext.getResources().getStringArray(R.array.SexEnum);
        boolean isMan = TextUtils.equals(sex, sexArr[0]);

        StringBuilder sb = new StringBuilder();
        sb.append(age).append("岁");
        if (isMan) {
            //拼接收入
            if (!TextUtils.isEmpty(salary)) {
                sb.append("·").append(salary);
            } else {
                sb.append("");
            }
        } else {
            //拼接职业
            if (!TextUtils.isEmpty(career)) {
                sb.append("·").append(career);
            } else {
                sb.append("");
            }
        }

        if (!TextUtils.isEmpty(city)) {
            sb.append("·").append(city);
        } else {
            sb.append("");
        }

        if (!TextUtils.isEmpty(distance)) {
            sb.append("·").append(distance).append("km");
        } else {
            sb.append("");
        }
        return sb.toString();
    }

    /**
     * Maps an IncomeEnum code to the IncomeStr entry at the same index. It returns empty text when
     * nothing matches, and the last match wins if codes repeat.
     */
    private String setIncome(String income) {
        String[] array = mContext.getResources().getStringArray(R.array.IncomeEnum);
        String[] strings = mContext.getResources().getStringArray(R.array.IncomeStr);
        String incomeStr = "";
        for (int i = 0; i < array.length; i++) {
            if (StringUtils.equals(income, array[i])) {
                incomeStr = strings[i];
            }
        }
        return incomeStr;
    }

    /**
     * Only the third VideoVerifyStatus entry shows the badge. Every other status, including null,
     * uses INVISIBLE, so the badge keeps its space in the layout.
     */
    private void setPersonalAuthStatus(String status, ImageView personalAuthImg) {
        String[] videoVerifyStatusStr = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);
        if (TextUtils.equals(status, videoVerifyStatusStr[0])) {
            personalAuthImg.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(status, videoVerifyStatusStr[1])) {
            personalAuthImg.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(status, videoVerifyStatusStr[2])) {
            personalAuthImg.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(status, videoVerifyStatusStr[3])) {
            personalAuthImg.setVisibility(View.INVISIBLE);
        } else {
            personalAuthImg.setVisibility(View.INVISIBLE);
        }
    }
}

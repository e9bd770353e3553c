/*
 * Routes links and formats profile text. Web links open in WebViewActivity. Links with the app's
 * own scheme go to parsePathAndQuery, which starts a P2P chat or calls showVipPop. showVipPop
 * fetches membership plans in the background and shows the purchase popup on the main thread. Two
 * further helpers score how complete a UserBean profile is and color the digits in a string.
 */
package com.valvaren.shengda.ui.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.model.UserBean;
import com.valvaren.shengda.ui.vip.popup.BuyVipPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 链接跳转：http(s) 链接用 WebViewActivity 打开；本应用 scheme 的链接（如 shengda://chat.p2p.html?accountId=xx）
 * 打开对应的应用内页面
 */
public class ActivitySkipUtils {

    /**
     * 私聊页面
     */
    private static final String PATH_CHAT_P2P = "chat.p2p.html";
    /**
     * 会员购买弹窗，可带 productType（默认 VIP）
     */
    private static final String PATH_VIP_POP = "vip.pop.html";

    /**
     * @return 链接被处理时为 true
     */
    public static boolean onInterceptUrl(Context context, String url, boolean finish) {
        // Returns false for a null context or an empty url, so the caller can handle the link
        // itself.
        if (context == null || TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            WebViewActivity.lanuch(context, url);
            return true;
        }
        if (TextUtils.equals(context.getString(R.string.scheme_fdj), scheme)) {
            return parsePathAndQuery(context, uri, uri.getSchemeSpecificPart(), finish, null);
        }
        return false;
    }

    /**
     * @param schemeSpecificPart 链接 scheme 之后的部分，如 "//chat.p2p.html?accountId=xx"
     * @param accountId          链接里没有 accountId 参数时私聊的对象
     * @return 识别出页面并打开时为 true
     */
    public static boolean parsePathAndQuery(Context context, Uri uri, String schemeSpecificPart, boolean finish, String accountId) {
        if (context == null || TextUtils.isEmpty(schemeSpecificPart)) return false;
        Uri query = Uri.parse("s://" + schemeSpecificPart.replaceFirst("^//", ""));
        // Paths are matched with contains on the whole string, including the query. The chat path
        // is tested first, so it wins when both texts appear.
        if (schemeSpecificPart.contains(PATH_CHAT_P2P)) {
            String account = query.getQueryParameter("accountId");
            // Falls back to the caller's accountId. If neither is present, nothing opens and the
            // method returns false.
            if (TextUtils.isEmpty(account)) account = accountId;
            if (TextUtils.isEmpty(account)) return false;
            NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, null);
            return true;
        }
        // The popup needs an Activity. For any other context this falls through to false.
        if (schemeSpecificPart.contains(PATH_VIP_POP) && context instanceof Activity) {
            String productType = query.getQueryParameter("productType");
            showVipPop((Activity) context, TextUtils.isEmpty(productType) ? "VIP" : productType);
            return true;
        }
        return false;
    }

    private static void showVipPop(Activity activity, String productType) {
        // The request runs on the io scheduler, and its result is handled on the main thread.
        Map<String, String> params = new HashMap<>();
        params.put("productType", productType);
        ApiModel.getInstance().getMemberSchemesData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The activity may have finished while the request was running, and a popup is
                    // not shown in that case. Null data also shows nothing. Errors are only
                    // printed.
                    if (response.data != null && !activity.isFinishing()) {
                        BuyVipPopupWindow window = new BuyVipPopupWindow(activity);
                        window.setData(response.data);
                        window.showPopupWindow();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 资料完善度（百分比）：照片、昵称、性别、生日、职业、城市、个性签名、心动问答、语音签名、个人标签，每项 10%
     */
    public static int degreeOfCompletion(UserBean bean) {
        // Each of the ten checks adds 1, and the sum is multiplied by 10, so the result is 0 to
        // 100 in steps of 10. For example, only images, nickname and sex filled gives 3 × 10 = 30.
        if (bean == null) return 0;
        int done = 0;
        done += isEmpty(bean.getImages()) ? 0 : 1;
        done += TextUtils.isEmpty(bean.getNickName()) ? 0 : 1;
        done += TextUtils.isEmpty(bean.getSex()) ? 0 : 1;
        done += TextUtils.isEmpty(bean.getBirthday()) ? 0 : 1;
        done += TextUtils.isEmpty(bean.getProfession()) ? 0 : 1;
        done += TextUtils.isEmpty(bean.getCityName()) ? 0 : 1;
        done += TextUtils.isEmpty(bean.getPersonalSignature()) ? 0 : 1;
        done += TextUtils.isEmpty(bean.getQuestion()) ? 0 : 1;
        // The voice item counts only when the sound object exists and its URL is non-empty.
        done += bean.getSound() == null || TextUtils.isEmpty(bean.getSound().getSoundUrl()) ? 0 : 1;
        done += isEmpty(bean.getPersonalLabel()) ? 0 : 1;
        return done * 10;
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 把文案中的数字用 span 着色，如 "有12人喜欢了你" 中的 "12"
     */
    public static CharSequence getReplacedSpannableText(String text, ForegroundColorSpan span) {
        // Returns an empty string for null or empty text, not null.
        if (TextUtils.isEmpty(text)) return "";
        SpannableString spannable = new SpannableString(text);
        // Each maximal run of digits is one match, so "12 likes, 3 visits" colors "12" and "3".
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        while (matcher.find()) {
            // CharacterStyle.wrap gives each match its own span object. Setting one span instance
            // twice on a Spannable would only move it to the last range.
            spannable.setSpan(CharacterStyle.wrap(span), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}

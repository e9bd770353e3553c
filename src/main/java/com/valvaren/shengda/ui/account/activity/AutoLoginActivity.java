/*
 * Runs the login screen. initView creates the page-change callback and the presenter, looks up the
 * indicator row and then sets up the pager. initListener wires the two buttons, and initData gets
 * the number-auth helper, starts its pre-fetch and builds the clickable agreement text. When
 * onePassSuceess receives a login result that has data, the account and session ids go into a new
 * MyApplication.user. loginIM then starts the IM sign-in with those ids before the screen opens
 * SexSelectActivity and finishes. The pager and the indicator row share pageChangeCallback, which
 * keeps the selected dot in step with the current page.
 */
package com.valvaren.shengda.ui.account.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.model.SplashResult;
import com.valvaren.shengda.model.User;
import com.valvaren.shengda.ui.splash.adapter.SplashPageAdapter;
import com.valvaren.shengda.ui.splash.contract.GuideContract;
import com.valvaren.shengda.ui.splash.presenter.GuidePresenter;
import com.valvaren.shengda.ui.web.WebViewActivity;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.valvaren.shengda.widget.library.utils.SizeUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;

public class AutoLoginActivity extends BaseCustomActivity implements GuideContract.View {


    public static final String TAG = "QuickLogin";
    @BindView(R.id.viewpager2_act_splash)
    ViewPager2 viewpager2ActSplash;
    /**
     * Created in initView with this activity passed in as the GuideContract.View that owns the
     * contract callbacks below.
     */
    private GuideContract.Presenter presenter;


    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @BindView(R.id.btn_verify)
    Button btnVerify;
    @BindView(R.id.tv_autologin_other)
    TextView tvAutologinOther;
    @BindView(R.id.tv_autologin_xieyi)
    TextView tvAutologinXieyi;
    @BindView(R.id.sc_autologin)
    ScrollView scAutologin;


    /**
     * Registered on the pager in initAdapter, so initView must create it before initAdapter runs.
     */
    private SplashPageChangeCallback pageChangeCallback;


    /**
     * Looked up by id in initView rather than bound; initAdapter fills it with dots and
     * switchToIndicatorPoint reads them back as its children.
     */
    private LinearLayout llIndicatorContainer;//轮播页的指示器容器

    @Override
    public int getContentView() {
        return R.layout.activity_autologin;
    }


    @Override
    public void initView() {

        // Must come before initAdapter, which registers this callback on the pager.
        pageChangeCallback = new SplashPageChangeCallback();
        presenter = new GuidePresenter(this);


        // Must be set before initAdapter, which clears this container and then adds views to it.
        llIndicatorContainer = findViewById(R.id.ll_dx_custom_indicator_root);

        initAdapter(viewpager2ActSplash);
    }

    @Override
    public void initListener() {

        // Starts LoginActivity without finishing this screen.
        tvAutologinOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        });

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    /**
     * Obtained in initData; its token listener and the pre-fetch listener receive the auth SDK's
     * result strings.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;


    @Override
    public void initData() {

        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
            }

            @Override
            public void onTokenFailed(String ret) {
            }
        });
        //获取认证token
        mAlicomAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                // Posted with runOnUiThread so any view work here runs on the main thread,
                // whatever thread calls the listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onTokenFailed(final String vendor, final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // Index pairs are start-inclusive and end-exclusive: 3–7 covers characters 3 to 6, 8–12
        // covers 8 to 11, and 14–29 covers 14 to 28, which runs to the closing bracket at the end
        // of the 29-character text. Any edit to the text means recounting all six numbers.
        setTextColor("已阅读用户协议和隐私协议以及《天翼账号服务协议与隐私政策》", 3, 7, 8, 12, 14, 29);
    }

    /**
     * Registers the page callback, sets an adapter over integerList and adds one dot per list
     * item. With the list built empty here, no dots are added, so switchToIndicatorPoint(0) finds
     * no children.
     */
    private void initAdapter(ViewPager2 viewPager2) {

        viewPager2.registerOnPageChangeCallback(pageChangeCallback);

        List<Integer> integerList = new ArrayList<>();

        viewPager2.setAdapter(new SplashPageAdapter(integerList));
        viewPager2.setOffscreenPageLimit(1);//优化 不至于在切换时图片来不及加载出来，
        //指示器
        llIndicatorContainer.removeAllViews();//清除原有的指示器
        // One LayoutParams object is shared by every dot, with a 4dp margin on each side, so
        // neighbouring dots sit 8dp apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = SizeUtil.dipTopx(this, 4);
        layoutParams.setMargins(margin, 0, margin, 0);

        for (int i = 0; i < integerList.size(); i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(layoutParams);
            // switchToIndicatorPoint sets each dot's selected flag, and this background resource
            // is what shows it.
            view.setBackgroundResource(R.drawable.splash_gray_indicator_selector);
            llIndicatorContainer.addView(view);
        }
        // Selects the first dot so the row starts in step with page 0.
        switchToIndicatorPoint(0);

    }

    /**
     * Marks as selected only the dot at position modulo the dot count. With 5 dots and position 7,
     * 7 % 5 = 2 selects the third dot. With 0 dots, count becomes 1, position becomes 0 and the
     * loop does nothing.
     */
    private void switchToIndicatorPoint(int position) {
        //position 真实数据索引
        int count = llIndicatorContainer.getChildCount();
        if (count == 0) {
            //没有指示器时避免除以零
            count = 1;
        }
        position %= count;//将所有页挤压到有效范围（有可能切换页码和指示器页码不统一导致报异常）
        for (int i = 0, size = llIndicatorContainer.getChildCount(); i < size; i++) {
            View view = llIndicatorContainer.getChildAt(i);
            view.setSelected(i == position);
            view.requestLayout();
        }
    }

    /**
     * 字体颜色设置
     */
    private void setTextColor(String content, final int start1, final int end1, final int start2, final int end2, final int start3, final int end3) {
        // Each range gets a ClickableSpan that opens WebViewActivity and paints blue with no
        // underline. All start and end values must fall within content, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Loads a page bundled in the app's assets.
                WebViewActivity.lanuch(AutoLoginActivity.this, "file:///android_asset/web/userAgreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AutoLoginActivity.this, R.color.text_bule));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.lanuch(AutoLoginActivity.this, "file:///android_asset/web/privacyPolicy.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AutoLoginActivity.this, R.color.text_bule));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Unlike the first two links, this one loads a remote page.
                WebViewActivity.lanuch(AutoLoginActivity.this, "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AutoLoginActivity.this, R.color.text_bule));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, start3, end3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colour spans on the same three ranges as the click spans.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_bule)), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_bule)), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_bule)), start3, end3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAutologinXieyi.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not open.
        tvAutologinXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showInitInfo(ResultResponse<SplashResult> getInitInfo) {

    }


    /**
     * If the result has a null data field, a server-error toast is shown and the screen stays
     * open. Otherwise the ids are stored and the flow moves on.
     */
    @Override
    public void onePassSuceess(ResultResponse<LoginBean> mResponseObject) {
        //同意条款
        LoginBean loginBean = mResponseObject.data;
        if (loginBean == null) {

            ToastUtils.showShort(R.string.server_error);
        } else {

            UserSPUtil userSPUtil = new UserSPUtil();
            // A fresh User replaces any earlier MyApplication.user. Each id goes through a
            // UserSPUtil setter, and the setter's return value is stored on the user.
            MyApplication.user = new User();
            MyApplication.user.setAccountId(userSPUtil.setAccountId(loginBean.getAccountId()));
            MyApplication.user.setSessionId(userSPUtil.setUserSessionId(loginBean.getSessionId()));

            // loginIM reads the ids through UserSPUtil getters, so the setters above must run
            // first.
            doNextByAgreeTerms(loginBean, userSPUtil);
        }
    }

    @Override
    public void onePassFailed(Throwable throwable) {

    }

    /**
     * 登录到后台后 需要再登录到云信
     */
    private void loginIM() {


        final String accountId = new UserSPUtil().getAccountId();//用户账号id
        String userSessionId = new UserSPUtil().getUserSessionId();//用户凭证

        LogUtils.e(accountId);

        // The IM token is the session id's MD5 as a 32-character lower-case hex string.
        LoginInfo info = new LoginInfo(accountId, EncryptUtils.encryptMD5ToString(userSessionId).toLowerCase());

        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo  loginInfo) {
                LogUtils.d("登录成功");
                // The account is recorded and the cache is built only after a successful IM login;
                // failures and exceptions are only logged.
                NimUIKit.setAccount(accountId);//保存当前登录云信账号的accountId
                DataCacheManager.buildDataCache(); // 构建缓存
            }

            @Override
            public void onFailed(int code) {
                LogUtils.d("登录失败"+ code);
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }
        };
        // The call is asynchronous and returns before the callback fires, so doNextByAgreeTerms
        // opens the next screen and finishes without waiting for the IM result.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);


    }

    @Override
    public void showSessionLoseInfo(ResultResponse<LoginBean> response) {

    }

    @Override
    public void failedCheckSession(Throwable throwable) {

    }

    /**
     * Starts the IM login, opens SexSelectActivity, then finishes this activity so it leaves the
     * back stack.
     */
    private void doNextByAgreeTerms(LoginBean loginBean, UserSPUtil userSPUtil) {

        loginIM();
        ActivityUtils.startActivity(SexSelectActivity.class);
        finish();
    }


    /**
     * Forwards each newly selected page position to switchToIndicatorPoint, which wraps it to the
     * number of dots.
     */
    public class SplashPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int position) {
            switchToIndicatorPoint(position);
        }
    }

}

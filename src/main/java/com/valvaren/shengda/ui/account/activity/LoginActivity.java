/*
 * Runs the phone-number login screen: the user enters a mobile number, the presenter sends an SMS
 * code, and once the code input is complete the saved number and the code go back to the presenter
 * to log in. The screen switches between a phone panel and a code panel, and the header back
 * button returns from the code panel to the phone panel. The presenter reports back through
 * showSMSCodeSend, showMobileLoginInfo and onePassSuceess; a one-pass token in the launching
 * intent is sent to the presenter instead of using SMS. A successful login stores the session,
 * starts the IM login, finishes the other open activities and opens the next screen according to
 * which profile fields are still empty.
 */
package com.valvaren.shengda.ui.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.LoginBean;
import com.valvaren.shengda.model.User;
import com.valvaren.shengda.ui.account.contract.LoginContract;
import com.valvaren.shengda.ui.account.presenter.LoginPresenter;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.ui.mine.SoftKeyboardUtil;
import com.valvaren.shengda.widget.VerificationCodeInputView;
import com.valvaren.shengda.widget.library.http.ResultResponse;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * @Description 输入手机号，验证码登录
 *              Login Activity 登录页
 */

public class LoginActivity extends BaseCustomActivity implements LoginContract.View {
    //全局根布局
    private View decorView;
    /**
     * Scrolled by setNestedScrollY so the phone panel stays in view while the keyboard is open.
     */
    @BindView(R.id.nestscrollview_act_login) NestedScrollView nestedScrollView;
    @BindView(R.id.ctl_act_login) ConstraintLayout constraintLayout;
    @BindView(R.id.tv_act_login_type_hint)
    TextView tvTypeHint;
    @BindView(R.id.btn_act_login_jump)
    Button btnLogin;
    @BindView(R.id.et_act_login_phone)
    EditText etPhone;
    /**
     * rlPhone and rlReceiveCode are the two panels: one is VISIBLE while the other is INVISIBLE
     * (not GONE), and the back handler in initHeader tests for exactly this pair of states.
     */
    @BindView(R.id.rl_act_login_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_act_login_receive_code)
    RelativeLayout rlReceiveCode;
    @BindView(R.id.input_act_login_code)
    VerificationCodeInputView phoneCode;
    /**
     * Shows the "sending", "sent to number" or "failed" message for the SMS request.
     */
    @BindView(R.id.tv_act_login_receive_phone)
    TextView tvReceivePhone;
    /**
     * Set GONE by both outcomes of showSMSCodeSend; the resend countdown is shown on btnLogin
     * instead.
     */
    @BindView(R.id.tv_act_login_receive_resend_btn)
    TextView tvResendPswBtn;
    public static final String TAG_JUMP_MAIN = LoginActivity.class.getSimpleName();
    /**
     * Created when the field is initialized, with this activity as its view, so it exists before
     * initView and initData run; its results come back through the LoginContract.View methods
     * below.
     */
    private LoginContract.Presenter presenter = new LoginPresenter(this);
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;
    private ProgressDialog mProgressDialog;
    private TextView switchTV;
    /**
     * 重新发送手机验证码延时时间
     */
    private final int durationResend = 60;
    /**
     * Holds the countdown subscriptions so onDestroy can dispose them and no tick touches views
     * after destruction.
     */
    private final CompositeDisposable countDownDisposables = new CompositeDisposable();
    /**
     * 电话已经知否存在的状态
     */
    private boolean isPhoneHadRegister = false;
    /**
     * Sent as the request type with every SMS code request, from both the next button and the
     * resend view.
     */
    private String type;
    /**
     * Number captured when an SMS code is sent successfully; code completion logs in with this
     * value, not with whatever etPhone holds at that moment.
     */
    private String phone;
    /**
     * LOGIN_TYPE_CODE (2) is the only login type that selectLoginType acts on.
     */
    private int loginType = LOGIN_TYPE_CODE;
    private static final int LOGIN_TYPE_CODE = 2;
    private User user;

    @Override
    public void initView() {
        // 默认状态下 手机号未注册
        isPhoneHadRegister = false;
        this.type = "LOGIN";
        initHeader();
        // Starts in the phone panel with the next button.
        initBtnState();
    }

    @Override
    public void initListener() {
        setPhoneCodeInputListener();
        setSoftInputListener();
        // This is a second watcher on etPhone: onPhoneChanged also runs after each edit, through
        // the binding's watcher. Both set btnLogin's enabled state, and TextView calls watchers in
        // the order they were added, so this one, added later, decides. A 10-character entry such
        // as "1380013800" disables the button; 11 characters enable it.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNo = s.toString();
                if(phoneNo.length()<11){
                    btnLogin.setEnabled(false);
                }else {
                    btnLogin.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        setBtnEnableStatus();
        // When a one-pass token is present, presenter.onePass reports back through onePassSuceess;
        // without one the user goes through the SMS flow.
        String onePassToken = getIntent().getStringExtra(OnePassUtil.EXTRA_TOKEN);
        if (onePassToken != null) presenter.onePass(onePassToken);
    }

    private void initHeader() {
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code panel showing over a hidden phone panel means the user is on the code
                // step, so back returns to number entry instead of closing. Any other state
                // finishes the activity.
                if(rlReceiveCode.getVisibility() == View.VISIBLE && rlPhone.getVisibility() == View.INVISIBLE) {
                    rlReceiveCode.setVisibility(View.INVISIBLE);
                    tvTypeHint.setText(R.string.str_input_phone);
                    rlPhone.setVisibility(View.VISIBLE);
                    btnLogin.setVisibility(View.VISIBLE);
                }else {
                    finish();
                }
            }
        });
    }

    private void initBtnState() {
        // When the preference is unset or false, loginType is reset to code login; the field
        // already starts as LOGIN_TYPE_CODE, so selectLoginType receives 2 on both paths.
        if (!SPUtils.getInstance().getBoolean("key_first_sms_code")) {
            loginType = LOGIN_TYPE_CODE;
        }
        selectLoginType(loginType);
    }

    private void selectLoginType(int loginType) {
        if (this.loginType != loginType) {
            this.loginType = loginType;
        }
        String phoneNumber = etPhone.getText().toString().trim();
        // 验证码获取登录方式
        if (loginType == LOGIN_TYPE_CODE) {
            rlPhone.setVisibility(View.VISIBLE);
            rlReceiveCode.setVisibility(View.INVISIBLE);
            btnLogin.setText(getResources().getString(R.string.str_next));
            // Any non-empty trimmed number enables the button; the format is checked only on
            // click, in loginOrGetCode.
            btnLogin.setEnabled(!TextUtils.isEmpty(phoneNumber));

            tvTypeHint.setText(R.string.input_phone);
        }
    }

    private void setSoftInputListener() {
        // The listener and decorView are kept in fields so that onDestroy can remove this same
        // instance from the same observer.
        onRootViewGlobalLayoutListener = new OnRootViewGlobalLayoutListener();
        decorView = getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive can't take listeners, so registration is
        // skipped in that case.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(onRootViewGlobalLayoutListener);
        }
    }

    class OnRootViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Scrolls only when etPhone has focus, so typing into the code input never scrolls;
            // losing focus resets the scroll to the top.
            if (isEditHasFocus()) {
                setNestedScrollY(isKeyboardShown(decorView));
            } else {
                setNestedScrollY(false);
            }
        }
    }

    private void setPhoneCodeInputListener() {
        phoneCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // Called once the whole code is entered: it sends the number saved in
                // showSMSCodeSend together with the code, and the result arrives in
                // showMobileLoginInfo. The keyboard is then hidden.
                btnLogin.setEnabled(true);
                presenter.getMobileLoginInfo(phone, content);
                List<View> viewList = new ArrayList<>();
                viewList.add(phoneCode.mEditText);
                SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this, viewList);
            }

            @Override
            public void onInput() {
                // Any partial edit disables btnLogin until the code is complete again.
                btnLogin.setEnabled(false);
            }
        });
    }

    private void doNextByAgreeTerms(LoginBean loginBean, UserSPUtil userSPUtil) {
        // Stops the presenter's pending requests before this screen is left.
        presenter.unSubscribe();

        // Records that a code login has succeeded; initBtnState reads this key.
        SPUtils.getInstance().put("key_first_sms_code", true);

        // loginIM reads the account and session ids back through UserSPUtil, so it must run after
        // doNextAfterLoginSuccessfully has written them.
        loginIM();

        //关闭除登录页以外的其他页面
        for (Activity activity : MyApplication.activities) {
            if (activity instanceof LoginActivity)
            {
                continue;
            }
            activity.finish();
        }

        // Picks the screen by the first missing field. With no nickname it opens
        // SexAgeAndNameActivity with jumpPages[2]. With a nickname but no first image it opens
        // UpLoadHeadActivity with jumpPages[1]. Otherwise jumpPages[0] chooses the page. Each
        // index is guarded by a size check, so a two-element list sends no extra to
        // SexAgeAndNameActivity.
        if(loginBean.getUser().getNickName()==null || loginBean.getUser().getNickName().equals("")) {
            Intent intent2 = new Intent(LoginActivity.this, SexAgeAndNameActivity.class);
            if(loginBean.getJumpPages()!=null && loginBean.getJumpPages().size()>2) {
                intent2.putExtra("jumpPages", loginBean.getJumpPages().get(2));
            }
            startActivity(intent2);
        }else {
            // Counts as having no image when the list is null or empty, or when its first entry is
            // "".
            if(loginBean.getUser().getImages()==null || loginBean.getUser().getImages().isEmpty() || loginBean.getUser().getImages().get(0).equals("")) {
                MyApplication.user.setNickName(userSPUtil.setUserNickName(loginBean.getUser().getNickName()));
                MyApplication.user.setSex(userSPUtil.setUserSex(loginBean.getUser().getSex()));
                Intent intent2 = new Intent(LoginActivity.this, UpLoadHeadActivity.class);
                if(loginBean.getJumpPages()!=null && loginBean.getJumpPages().size()>1) {
                    intent2.putExtra("jumpPages", loginBean.getJumpPages().get(1));
                }
                startActivity(intent2);
            }else {
                if(loginBean.getJumpPages()!=null) {
                    MyApplication.user.setNickName(userSPUtil.setUserNickName(loginBean.getUser().getNickName()));
                    MyApplication.user.setSex(userSPUtil.setUserSex(loginBean.getUser().getSex()));
                    MyApplication.user.setPhotoUrl(userSPUtil.setUserAvatorUrl(loginBean.getUser().getImages().get(0)));
                    // An empty jumpPages gives null and leads to MainActivity. A name that matches
                    // none of the four branches starts no activity, but this activity still
                    // finishes below.
                    String pageName = loginBean.getJumpPages().isEmpty() ? null : loginBean.getJumpPages().get(0);
                    if (pageName != null) {
                        if (pageName.equals("QUESTION")) {
                            Intent intent = new Intent(LoginActivity.this, SetMyLoveSaidsActivity.class);
                            startActivity(intent);
                        } else if (pageName.equals("PERSONAL_SIGNATURE")) {
                            Intent intent = new Intent(LoginActivity.this, SetAboutmeActivity.class);
                            startActivity(intent);
                        } else if (pageName.equals("PERSONAL_SOUND")) {
                            Intent intent = new Intent(LoginActivity.this, SetRecondSoundActivity.class);
                            startActivity(intent);
                        } else if (pageName.equals("HOMEPAGE")) {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("isVisitor",false);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent1 = new Intent(LoginActivity.this, MainActivity.class);
                        intent1.putExtra("isVisitor",false);
                        startActivity(intent1);
                    }
                }else {
                    // Without jumpPages the user goes straight to MainActivity as a non-visitor.
                    MyApplication.user.setNickName(userSPUtil.setUserNickName(loginBean.getUser().getNickName()));
                    MyApplication.user.setSex(userSPUtil.setUserSex(loginBean.getUser().getSex()));
                    Intent intent1 = new Intent(LoginActivity.this, MainActivity.class);
                    intent1.putExtra("isVisitor",false);
                    startActivity(intent1);
                }
            }
        }

        // Returns RESULT_OK to any caller that started this screen for a result.
        setResult(RESULT_OK);
        finish();
        // finish() only schedules the close, so this line still runs and stores the mobile number.
        MyApplication.user.setMobile(userSPUtil.setUserMobile(loginBean.getUser().getMobile()));
    }

    /**
     * 初始化云信的账号
     */
    private void loginIM() {
        // These are the ids stored through UserSPUtil earlier in this same login.
        final String account = new UserSPUtil().getAccountId();
        String token = new UserSPUtil().getUserSessionId();
        LogUtils.e(account);
        // 登录
        LoginInfo info = new LoginInfo(account, EncryptUtils.encryptMD5ToString(token).toLowerCase());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {

                    @Override
                    public void onSuccess(LoginInfo info) {
                        Log.e("TAG", "登录成功");
                        NimUIKit.setAccount(account);
                        DataCacheManager.buildDataCache();
                        Map<String, Object> param = new HashMap<>();
                        param.put("login","sucess");
                        MobclickAgent.onEventObject(LoginActivity.this,"nimin_login_sucess",param);
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.d("登录失败" + code);
                        Map<String, Object> param = new HashMap<>();
                        param.put("login","failed");
                        MobclickAgent.onEventObject(LoginActivity.this,"nimin_login_failed",param);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        exception.printStackTrace();
                    }
                };
        // The login is asynchronous and nothing waits for it, so the next screen may open before
        // the IM login finishes.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }


    /**
     * 提交信息 下一步到验证码,或验证码登录页面
     */
    @OnClick(R.id.btn_act_login_jump)
    public void loginOrGetCode() {
        // A valid number requests a code, and the result comes back in showSMSCodeSend. An invalid
        // number shows a centered toast and sends nothing.
        String phoneNumber = etPhone.getText().toString().trim();
        if (checkPhoneNumber(phoneNumber)) {
            presenter.getSMSCodeInfo(phoneNumber, type);
            tvReceivePhone.setVisibility(View.VISIBLE);
            tvReceivePhone.setText(R.string.sending_sms_code);
        } else {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请输入正确的手机号");
        }
    }

    /**
     * 重新获取短信验证码
     */
    @OnClick(R.id.tv_act_login_receive_resend_btn)
    public void doResendSmsCode(View v) {
        // Follows the same path as loginOrGetCode, with the same number check and the same request
        // type.
        String phoneNumber = etPhone.getText().toString().trim();
        if (checkPhoneNumber(phoneNumber)) {
            presenter.getSMSCodeInfo(phoneNumber, type);
            tvReceivePhone.setVisibility(View.VISIBLE);
            tvReceivePhone.setText(R.string.sending_sms_code);
        } else {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort("请输入正确的手机号");
        }
    }

    // 判断手机号是否合格
    public static boolean checkPhoneNumber(String phoneNumber) {
        // Matches a "1" followed by exactly ten digits, 11 digits in all. "13800138000" matches;
        // "1380013800" (10 digits) and "23800138000" do not. Callers trim the input first.
        Pattern pattern = Pattern.compile("^1[0-9]{10}$");
        return pattern.matcher(phoneNumber).matches();
    }

    @OnTextChanged(value = R.id.et_act_login_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPhoneChanged(Editable editable) {
        // Enables btnLogin for any non-empty text; see the watcher in initListener for how the two
        // watchers combine.
        setBtnEnableStatus();
    }

    private void setBtnEnableStatus() {
        String phoneNumber = etPhone.getText().toString().trim();
        btnLogin.setEnabled(!TextUtils.isEmpty(phoneNumber));
    }

    @Override
    public void showSMSCodeSend(boolean isSuccess) {
        if(isSuccess) {
            // On success it swaps to the code panel, saves the number for onComplete, focuses the
            // code input and starts the countdown.
            rlReceiveCode.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.INVISIBLE);
            tvTypeHint.setText(R.string.str_input_code);
            btnLogin.setVisibility(View.VISIBLE);

            tvReceivePhone.setVisibility(View.VISIBLE);
            phone = etPhone.getText().toString().trim();
            phoneCode.getEtFocus(phoneCode.mEditText);
            tvReceivePhone.setText(getString(R.string.str_login_send_mobile,phone));
            tvResendPswBtn.setVisibility(View.GONE);
            countDownResend();
        }else {
            // On failure the phone panel stays visible and the resend view stays hidden, so a
            // retry goes through btnLogin.
            tvReceivePhone.setVisibility(View.VISIBLE);
            tvReceivePhone.setText(R.string.failed_send_sms_code);

            tvResendPswBtn.setText(R.string.resend);
            tvResendPswBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 重新发送验证码的倒计时计数
     */
    private void countDownResend() {
        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, once per second and starting at
        // once. The count shown is 60 − value, so it runs from 60 down to 0 over 60 seconds and
        // then completes. The work runs on the computation scheduler and is observed on the main
        // thread because it updates views.
        countDownDisposables.add(Observable.intervalRange(0, (durationResend + 1), 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    protected void onStart() {
                        // Disables the resend view when the subscription starts; neither onError
                        // nor onComplete enables it again.
                        tvResendPswBtn.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long value) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("重新获取")
                                .append("(")
                                .append(durationResend - value)
                                .append(")")
                                .append("s");

                        // Writes the countdown on btnLogin and keeps it disabled: a value of 15
                        // shows "重新获取(45)s".
                        btnLogin.setText(sb);
                        btnLogin.setEnabled(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        btnLogin.setText(R.string.resend);
                        btnLogin.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        // After the countdown btnLogin shows the resend text and is enabled, and
                        // clicking it calls loginOrGetCode, which requests a new code.
                        btnLogin.setText(R.string.resend);
                        btnLogin.setEnabled(true);
                    }
                }));
    }

    @Override
    public void showMobileLoginInfo(ResultResponse<LoginBean> loginBean) {
        // Code login and one-pass login both end in the same success handler.
        doNextAfterLoginSuccessfully(loginBean);
    }

    @Override
    public void onePassSuceess(ResultResponse<LoginBean> srerialData){
        doNextAfterLoginSuccessfully(srerialData);
    }

    /**
     * 登录后做的操作 ：设置用户信息和 jump
     * @param srerialData 登录接口返回的数据
     */
    private void doNextAfterLoginSuccessfully(ResultResponse<LoginBean> srerialData) {
        SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this);
        LoginBean loginBean = srerialData.data;
        // A null payload shows a server-error toast and leaves the screen and the stored state
        // unchanged.
        if (srerialData.data == null) {
            ToastUtils.showShort(R.string.server_error);
        } else {
            UserSPUtil userSPUtil = new UserSPUtil();
            // Replaces the global user, then stores the account and session ids through UserSPUtil
            // before doNextByAgreeTerms, whose IM login reads them back.
            MyApplication.user = new User();
            MyApplication.user.setAccountId(userSPUtil.setAccountId(loginBean.getAccountId()));
            MyApplication.user.setSessionId(userSPUtil.setUserSessionId(loginBean.getSessionId()));
            userSPUtil.setUserCanAccost(loginBean.getUser().getCanSuperAccost());
            userSPUtil.setUserCanMatchAccost(loginBean.getUser().getVipDto().getMatchAccostStatus());
            doNextByAgreeTerms(loginBean, userSPUtil);//更新页面所需要的用户信息
        }
    }

    private boolean isEditHasFocus() {
        return etPhone.hasFocus();
    }

    private OnRootViewGlobalLayoutListener onRootViewGlobalLayoutListener;
    /**
     * With the keyboard shown it scrolls so the top of rlPhone sits at the top of the viewport;
     * otherwise it scrolls back to 0.
     */
    private void setNestedScrollY(boolean isShowKeyBoard) {
        int rlPhoneTop = rlPhone.getTop();
        if (isShowKeyBoard) {
            nestedScrollView.scrollTo(0, rlPhoneTop);
        } else {
            nestedScrollView.scrollTo(0, 0);
        }
    }

    private void showLoadingDialog(String msg) {
        // The dialog is created once and reused; later calls only update the message and show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void hideLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels presenter work and the countdown so no callback touches views after destruction.
        // decorView is assigned in setSoftInputListener, so this removal depends on initListener
        // having run.
        presenter.unSubscribe();
        countDownDisposables.dispose();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onRootViewGlobalLayoutListener);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }
}

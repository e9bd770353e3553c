/*
 * Runs the account-closure flow. The user sees their stored mobile number and requests an SMS
 * code, then enters the code and confirms in a popup, after which the presenter is asked to close
 * the account. Requests go through UnLoginPresenter, and results come back through showSMSCodeSend
 * and showCloseAccountInfo. Two panels share one area and are switched by visibility: the phone
 * panel and the code-entry panel. A 30-second RxJava countdown gates the resend button, and a
 * global-layout listener scrolls the form while the keyboard is open. Both the countdown and the
 * listener are released in onDestroy.
 */
package com.valvaren.shengda.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.model.User;
import com.valvaren.shengda.ui.account.contract.UnLoginContract;
import com.valvaren.shengda.ui.account.presenter.UnLoginPresenter;
import com.valvaren.shengda.widget.library.widget.PhoneCode;
import com.valvaren.shengda.widget.popup.AgreeCloseAccountPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class UnLoginActivity extends BaseCustomActivity implements UnLoginContract.View{
    @BindView(R.id.iv_headerview_left_logo)
    ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.tv_act_unlogin_type_hint)
    TextView tvActUnloginTypeHint;
    @BindView(R.id.ctl_act_unlogin)
    ConstraintLayout ctlActUnlogin;
    @BindView(R.id.input_act_unlogin_code)
    PhoneCode inputActUnloginCode;
    @BindView(R.id.tv_act_unlogin_phone)
    TextView tvActUnloginPhone;
    @BindView(R.id.rl_act_unlogin_phone)
    RelativeLayout rlActUnloginPhone;
    @BindView(R.id.tv_act_unlogin_receive_phone)
    TextView tvActUnloginReceivePhone;
    @BindView(R.id.tv_act_unlogin_receive_resend_btn)
    TextView tvActUnloginReceiveResendBtn;
    @BindView(R.id.rl_act_unlogin_receive_code)
    RelativeLayout rlActUnloginReceiveCode;
    @BindView(R.id.btn_act_unlogin_jump)
    Button btnActUnloginJump;
    @BindView(R.id.nestscrollview_act_unlogin)
    NestedScrollView nestscrollviewActUnlogin;

    //获取类名作为TAG
    public static final String TAG_JUMP_MAIN = UnLoginActivity.class.getSimpleName();
    //验证码发送类型
    private String type;
    /**
     * This is the only login type the code acts on; selectLoginType sets up the screen only when
     * given this value.
     */
    private static final int LOGIN_TYPE_CODE = 2;
    //重新发送验证码间隔时间
    private final int durationResend = 30;
    private String phone;

    //记录登录的类型（2：短信验证码）
    private int loginType = LOGIN_TYPE_CODE;

    /**
     * Created in initView and shown each time the code input reports a complete code.
     */
    private AgreeCloseAccountPopup agreeCloseAccountPopup;

    /**
     * Built in the constructor, so it exists before any lifecycle callback. It is told to
     * unsubscribe in onDestroy.
     */
    private UnLoginContract.Presenter presenter;
    private User user;

    //根视图
    private View decorView;
    //软键盘监听事件
    private OnRootViewGlobalLayoutListener onRootViewGlobalLayoutListener;
    //重新发送倒计时
    private Disposable countDownDisposable;

    /**
     * Passes this activity as the view, which is how showSMSCodeSend and showCloseAccountInfo get
     * called back.
     */
    public UnLoginActivity() {
        presenter = new UnLoginPresenter(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_unlogin;
    }


    @Override
    public void initData() {
    }


    @Override
    public void initView() {
        // Sent with every SMS request from this screen, for both the first send and a resend.
        type = "CANCEL";
        // MyApplication.user must be set before this screen opens. The stored number fills this
        // field, which is used in the "sent to" message, and also the displayed phone text.
        phone = MyApplication.user.getMobile();
        agreeCloseAccountPopup = new AgreeCloseAccountPopup(this);
        tvActUnloginPhone.setText(MyApplication.user.getMobile());
        initHeader();
        // Runs after the phone text is set, because selectLoginType enables the jump button based
        // on that text.
        initBtnState();
    }

    @Override
    public void initListener() {
        // The popup is used directly below, so initView must run before initListener or this
        // dereferences null.
        setPhoneCodeInputListener();
        setSoftInputListener();
        agreeCloseAccountPopup.setOnConsentSelectPopupListener(new AgreeCloseAccountPopup.OnConsentSelectPopupListener() {
            @Override
            public void selectedConsent() {
                agreeCloseAccountPopup.dismiss();
            }

            @Override
            public void selectedCancel() {
                // The code is read when the user confirms, so it is the code completed in the
                // input's onSuccess callback.
                String code = inputActUnloginCode.getPhoneCode();
                presenter.closeAccount(phone, code);
            }
        });
    }


    /**
     * 初始化标题
     */
    private void initHeader() {
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is true only in the code-entry state set by a successful showSMSCodeSend.
                // Back then returns to the phone panel and restores the jump button hidden there.
                // In any other state it closes the screen.
                if (rlActUnloginReceiveCode.getVisibility() == View.VISIBLE && rlActUnloginPhone.getVisibility() == View.INVISIBLE) {
                    rlActUnloginReceiveCode.setVisibility(View.INVISIBLE);
                    tvActUnloginTypeHint.setText(R.string.confirm_phone);
                    rlActUnloginPhone.setVisibility(View.VISIBLE);

                    btnActUnloginJump.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 初始化验证码状态
     */
    private void initBtnState() {
        if (!SPUtils.getInstance().getBoolean("key_first_sms_code")) {
            loginType = LOGIN_TYPE_CODE;
        }
        // Applies the initial panel state: phone panel shown, code panel hidden, empty code input.
        selectLoginType(loginType);
    }

    /**
     * 选择登录类型
     *
     * @param selectType
     */
    private void selectLoginType(int selectType) {
        if (loginType != selectType) {
            loginType = selectType;
        }
        // Shadows the field. For example, a blank or whitespace-only displayed number leaves the
        // jump button disabled.
        String phone = tvActUnloginPhone.getText().toString().trim();
        if (selectType == LOGIN_TYPE_CODE) {
            rlActUnloginPhone.setVisibility(View.VISIBLE);
            rlActUnloginReceiveCode.setVisibility(View.INVISIBLE);
            tvActUnloginTypeHint.setText(R.string.confirm_phone);
            btnActUnloginJump.setText(getResources().getString(R.string.str_next));
            btnActUnloginJump.setEnabled(!TextUtils.isEmpty(phone));
            inputActUnloginCode.showNullCode();
        }
    }


    /**
     * 软键盘监听事件、处理滑动问题
     */
    private void setSoftInputListener() {
        onRootViewGlobalLayoutListener = new OnRootViewGlobalLayoutListener();
        decorView = getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // The listener is added only on a live observer; onDestroy uses the same check before
        // removing it.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(onRootViewGlobalLayoutListener);
        }
    }

    class OnRootViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Scrolling follows the keyboard only while the code input has focus; otherwise the
            // form is returned to the top.
            if (isEditHasFocus())
                setNestedScrollY(isKeyboardShown(decorView));
            else
                setNestedScrollY(false);
        }
    }


    /**
     * 设置验证码输入监听
     */
    private void setPhoneCodeInputListener() {
        inputActUnloginCode.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSuccess(String code) {
                // Fires once all digits are entered: the button is enabled and the closure popup
                // opens. Editing again calls onInputting, which disables the button.
                btnActUnloginJump.setEnabled(true);
                agreeCloseAccountPopup.showPopupWindow();
            }

            @Override
            public void onInputting() {
                btnActUnloginJump.setEnabled(false);
            }
        });
    }



    /**
     * Requests the closure SMS code; whether it was sent arrives later through showSMSCodeSend.
     */
    @OnClick(R.id.btn_act_unlogin_jump)
    public void loginOrGetCode() {
        //发送短信验证码
        String phone = MyApplication.user.getMobile();
        presenter.getSMSCodeInfo(phone,type);
    }


    @OnClick(R.id.tv_act_unlogin_receive_resend_btn)
    public void doResendSmsCode(View view) {
        String phone = MyApplication.user.getMobile();
        presenter.getSMSCodeInfo(phone,type);
        // Shows a sending status until showSMSCodeSend replaces the text with the result.
        tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
        tvActUnloginReceivePhone.setText(R.string.sending_sms_code);
    }

    /**
     * 验证码发送状态
     *
     * @param flag
     */
    @Override
    public void showSMSCodeSend(boolean flag) {
        // On success the screen switches to code entry: the jump button is removed from layout
        // with GONE, the keyboard opens and the countdown starts. On failure the panels stay as
        // they are, and only the status and resend label change.
        if (flag) {
            rlActUnloginReceiveCode.setVisibility(View.VISIBLE);
            rlActUnloginPhone.setVisibility(View.INVISIBLE);
            tvActUnloginTypeHint.setText("输入验证码完成注销");

            btnActUnloginJump.setVisibility(View.GONE);

            tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
            inputActUnloginCode.getPhoneCode();
            // Formats the message with the number read in initView, not with the displayed text.
            tvActUnloginReceivePhone.setText(getString(R.string.str_login_send_mobile, phone));
            inputActUnloginCode.showSoftInput();
            countDownResend();
        } else {
            tvActUnloginReceivePhone.setVisibility(View.VISIBLE);
            tvActUnloginReceivePhone.setText(R.string.failed_send_sms_code);
            tvActUnloginReceiveResendBtn.setText(R.string.resend);
        }
    }

    /**
     * 注销账号返回通知
     * @param isClosed
     */
    @Override
    public void showCloseAccountInfo(Boolean isClosed){
        // Only a true result acts; it marks the app logged out and opens the login screen before
        // clearing the stack.
        if (isClosed){
            MyApplication.setLoginOutStatus();
            startActivity(new Intent(this,LoginActivity.class));
            // Finishes every tracked activity except instances of LoginActivity, so the login
            // screen just started is not closed.
            for (Activity activity : MyApplication.activities) {
                if (!(activity instanceof LoginActivity)) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 30秒倒计时重新发送验证码
     */
    private void countDownResend() {
        // Disposing the previous timer keeps a resend from running two countdowns that would both
        // update the same button.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // Arguments are start 0, count 31, no initial delay and one-second period, so values 0 to
        // 30 arrive at once and then every second. onNext shows 30s, 29s … 0s, and completion
        // comes after about 30 seconds.
        countDownDisposable = Observable.intervalRange(0, durationResend + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    protected void onStart() {
                        // Runs on subscribe, before the first tick, so the resend button is
                        // disabled for the whole countdown.
                        tvActUnloginReceiveResendBtn.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long value) {
                        tvActUnloginReceiveResendBtn.setText((durationResend - value) + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error restores the button the same way completion does, so resend is
                        // never left disabled.
                        tvActUnloginReceiveResendBtn.setText(R.string.resend);
                        tvActUnloginReceiveResendBtn.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        tvActUnloginReceiveResendBtn.setText(R.string.resend);
                        tvActUnloginReceiveResendBtn.setEnabled(true);
                    }
                });
    }

    /**
     * 验证码输入框是否获取焦点
     */
    private boolean isEditHasFocus(){
        return inputActUnloginCode.getEditHasFocus();
    }

    private void setNestedScrollY(boolean isShowing){
        // With the keyboard showing, the scroll view moves so the phone row's top offset becomes
        // the scroll position; otherwise it resets to zero.
        int topY = rlActUnloginPhone.getTop();
        if (isShowing){
            nestscrollviewActUnlogin.scrollTo(0,topY);
        }else {
            nestscrollviewActUnlogin.scrollTo(0,0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to unsubscribe so its pending work ends with the screen.
        presenter.unSubscribe();
        // Stops the countdown so it no longer updates the button after destruction.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // decorView is assigned in setSoftInputListener, so this depends on initListener having
        // run.
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onRootViewGlobalLayoutListener);
        }
    }
}

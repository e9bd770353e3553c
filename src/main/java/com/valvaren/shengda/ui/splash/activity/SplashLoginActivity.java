/*
 * Landing page that offers a visitor entry or an account login. Opening it writes key_first_splash
 * as false, so SplashActivity skips its guide route on later launches. It also fetches the splash
 * id and key in the background. The visitor button asks for a sex once, shown as an overlay that
 * replaces the login panel, and then opens MainActivity. Tapping the overlay or pressing back
 * closes it and shows the login panel again.
 */
package com.valvaren.shengda.ui.splash.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valvaren.shengda.R;
import com.valvaren.shengda.api.ApiModel;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.SplashResult;
import com.valvaren.shengda.ui.account.activity.LoginActivity;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.valvaren.shengda.widget.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SplashLoginActivity extends BaseCustomActivity {

    @BindView(R.id.ctl_act_splash_page_sex)
    ConstraintLayout ctlSex;
    @BindView(R.id.ctl_act_splash_page_login)
    ConstraintLayout ctlLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_splash_page;
    }

    @Override
    protected boolean isNeedColorStatusBar() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Written before the request, so the flag changes even if the fetch fails.
        SPUtils.getInstance("shengda_class").put("key_first_splash", false);
        getInitKeysFromServer();
    }

    @Override
    public void initListener() {

    }

    private void getInitKeysFromServer() {
        // Runs the request on the io scheduler and delivers results on the main thread. Only code
        // 100 with non-null data stores anything; other codes and errors leave the previous values
        // in place.
        ApiModel.getInstance().getSplashData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SplashResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<SplashResult> splashResultResultResponse) {
                        if (splashResultResultResponse.code == 100) {
                            SplashResult splashResult = splashResultResultResponse.data;
                            if (splashResult != null) {
                                SPUtils.getInstance().put("init_info_id", splashResult.getId());
                                SPUtils.getInstance().put("init_info_key", splashResult.getKey());
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.btn_splash_page_main)
    public void doVisitorLogin() {
        // SPUtils returns "" for a missing key, and TextUtils.isEmpty counts both empty and
        // missing, so the picker shows until a sex has been stored.
        if (TextUtils.isEmpty(SPUtils.getInstance("shengda_class").getString("visitor_login_sex"))) {

            ctlSex.setVisibility(View.VISIBLE);
            ctlLogin.setVisibility(View.GONE);
        } else {
            jumpToMain();
        }
    }

    @OnClick(R.id.btn_splash_page_regist)
    public void doAccountLogin() {
        // This screen does not finish here, so back from LoginActivity returns to it.
        ActivityUtils.startActivity(LoginActivity.class);
    }

    public void jumpToMain() {
        ActivityUtils.startActivity(MainActivity.class);
        // Finishing keeps this page out of the back stack behind MainActivity.
        finish();
    }

    @OnClick(R.id.ctl_act_splash_page_sex)
    public void closSexPopup() {
        ctlSex.setVisibility(View.GONE);
        ctlLogin.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_act_sex_select_male, R.id.tv_act_sex_select_male})
    public void selectMale() {
        // The stored value lets a later visitor tap skip the picker and go straight to
        // MainActivity.
        SPUtils.getInstance("shengda_class").put("visitor_login_sex", "MALE");
        jumpToMain();
    }

    @OnClick({R.id.iv_act_sex_select_female, R.id.tv_act_sex_select_female})
    public void selectFeMale() {
        SPUtils.getInstance("shengda_class").put("visitor_login_sex", "FEMALE");
        jumpToMain();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back with the sex overlay showing is consumed here and only swaps the panels back.
        // Otherwise back is handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && ctlSex.getVisibility() == View.VISIBLE) {
            ctlSex.setVisibility(View.GONE);
            ctlLogin.setVisibility(View.VISIBLE);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Runs phone-number one-tap login and always ends by opening LoginActivity. The constructor
 * registers this object as the token listener of PhoneNumberAuthHelper. onePass then warms up the
 * login page and, once that works, asks for the login token; the result comes back through this
 * class's own onTokenSuccess and onTokenFailed. Every failure opens LoginActivity with a null
 * EXTRA_TOKEN.
 */
package com.valvaren.shengda.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * 一键登录: 取号成功后带 token 打开登录页, 由 LoginPresenter.onePass 换取登录信息; 取号失败则打开登录页用验证码登录
 */
public class OnePassUtil implements TokenResultListener {
    public static final String EXTRA_TOKEN = "onePassToken";
    /**
     * Timeout in milliseconds, used for both the warm-up and the token request.
     */
    private static final int TIMEOUT = 5000;
    private final Context context;
    private final PhoneNumberAuthHelper authHelper;

    public OnePassUtil(Context context) {
        this.context = context;
        authHelper = PhoneNumberAuthHelper.getInstance(context, this);
    }

    public void onePass() {
        authHelper.accelerateLoginPage(TIMEOUT, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                // The token result does not come back here. It arrives through the listener passed
                // in the constructor, that is, the onTokenSuccess and onTokenFailed methods below.
                authHelper.getLoginToken(context, TIMEOUT);
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                startLogin(null);
            }
        });
    }

    @Override
    public void onTokenSuccess(String token) {
        startLogin(token);
    }

    @Override
    public void onTokenFailed(String ret) {
        startLogin(null);
    }

    private void startLogin(String token) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

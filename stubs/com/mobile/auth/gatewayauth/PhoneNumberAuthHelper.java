// Stand-in for the one-click (carrier) login SDK's PhoneNumberAuthHelper: the token is the device's own
// line number (TelephonyManager.getLine1Number()); with none (or no permission) the failure
// callbacks fire. Callbacks arrive on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneNumberAuthHelper {
    private static final String NO_NUMBER = "无法获取本机号码";
    private static PhoneNumberAuthHelper instance;
    private final TelephonyManager telephony;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    private PhoneNumberAuthHelper(Context context) {
        telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.listener = listener;
        return instance;
    }

    private String lineNumber() {
        try {
            String number = telephony == null ? null : telephony.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener l) {
        handler.post(() -> {
            String vendor = telephony == null ? "" : telephony.getSimOperatorName();
            if (lineNumber() != null) l.onTokenSuccess(vendor);
            else l.onTokenFailed(vendor, NO_NUMBER);
        });
    }

    public void getLoginToken(Context context, int timeout) {
        handler.post(() -> {
            String number = lineNumber();
            if (number != null) listener.onTokenSuccess(number);
            else listener.onTokenFailed(NO_NUMBER);
        });
    }
}

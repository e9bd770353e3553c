/*
 * Responds to server error codes from the HTTP library. Codes 101 and 401 mark the app as logged
 * out and start the one-pass login flow from a resumed screen. Every other code is ignored.
 */
package com.valvaren.shengda.listener.imp;

import android.app.Activity;

import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.account.activity.OnePassUtil;
import com.valvaren.shengda.widget.library.http.LibraryListenerProvider;

public class ServiceErrorCodeImp implements LibraryListenerProvider.OnServiceResponseErrorCodeListener {
    @Override
    public void onResponseErrorCode(int code) {
        if (code == 101 || code == 401) {
            MyApplication.setLoginOutStatus();
            // Walks the activities in order and uses the first BaseCustomActivity whose
            // isActResumed is true. The return stops the loop, so the flow starts once even if
            // several activities qualify.
            for (Activity activity : MyApplication.activities) {

                if (activity instanceof BaseCustomActivity) {
                    if (((BaseCustomActivity) activity).isActResumed()) {
                        // If no tracked activity is resumed, the logged-out status is still set
                        // but no login flow starts.
                        OnePassUtil onePassUtil = new OnePassUtil(activity);
                        onePassUtil.onePass();
                        return;
                    }
                }
            }
        }
    }
}

// Stand-in for the one-click login SDK's TokenResultListener.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    /** ret is the login token. */
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

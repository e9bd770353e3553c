/*
 * Contract for looking up an account's online state, which is delivered through the
 * OnlineStateResultLisenter passed in.
 */
package com.netease.nim.uikit.listener;

public interface OnLineStateContactLisenter {
    void getOnlineStete(String account, OnlineStateResultLisenter lisenter);
}

/*
 * One-method callback that receives an online state as a string.
 */
package com.netease.nim.uikit.listener;

public interface OnlineStateResultLisenter {
    public void OnLineState(String onLine);
}

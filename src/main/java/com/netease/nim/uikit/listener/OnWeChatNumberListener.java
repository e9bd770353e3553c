/*
 * Result callback: the number arrives in onFinishGetWeChatNum, and failure is reported through
 * onFailed.
 */
package com.netease.nim.uikit.listener;

/**
 * 获取当前微信号的结果
 */
public interface OnWeChatNumberListener {
    void onFinishGetWeChatNum(String weChatNumber);

    void onFailed();
}

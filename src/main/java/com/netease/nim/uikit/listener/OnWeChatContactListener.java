/*
 * Contract for getting the current WeChat number through a callback listener and for pushing a new
 * number.
 */
package com.netease.nim.uikit.listener;

public interface OnWeChatContactListener {
    /**
     * 获取最新的微信号码
     */
    void onRetrieveWeChatNum(OnWeChatNumberListener listener);

    /**
     * 更新微信号码
     */
    void onUpdateWeChatNum(String wxNum);
}

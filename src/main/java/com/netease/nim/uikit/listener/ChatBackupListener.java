/*
 * Single callback that receives the chat Activity when going back.
 */
package com.netease.nim.uikit.listener;

import android.app.Activity;

/**
 * 聊天页返回时的处理，由实现方决定返回到哪里并关闭聊天页
 */
public interface ChatBackupListener {
    void onFinishBack(Activity activity);
}

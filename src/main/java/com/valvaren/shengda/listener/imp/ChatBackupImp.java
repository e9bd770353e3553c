/*
 * Handles leaving a chat screen: it may reopen the main screen, then always closes the chat
 * activity.
 */
package com.valvaren.shengda.listener.imp;

import android.app.Activity;
import android.content.Intent;

import com.valvaren.shengda.base.app.MyApplication;
import com.valvaren.shengda.ui.main.activity.MainActivity;
import com.netease.nim.uikit.listener.ChatBackupListener;

public class ChatBackupImp implements ChatBackupListener {
    @Override
    public void onFinishBack(Activity activity) {
        // When MyApplication.activities is empty, MainActivity is started with the extra value 1
        // before the finish call.
        if (MyApplication.activities.size() == 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("MainActivity.Tag.Default.Position", 1);
            activity.startActivity(intent);
        }
        // Runs after the possible startActivity, so the new screen is already requested before
        // this activity closes.
        activity.finish();
    }
}

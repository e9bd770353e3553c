// Stand-in for the NIM chat kit's toast helper.
package com.netease.nim.uikit.common.util.log;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

// Stand-in for Umeng share SDK's UMShareAPI: the plain share waits for no activity result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** Only looked up by the served Umeng common SDK's UMConfigure.init, which toasts that a share SDK without it is too old. */
    private static boolean isZyb;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}

/*
 * Reports whether a URL uses the app's local shengda scheme with a non-empty remainder.
 */
package com.valvaren.shengda.base.app;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class SchemeUtils {

    /** url 自处理 本地scheme **/
    public static final String URL_SCHEME_LOCAL = "shengda";

    public static boolean onInterceptUrl(Context context, String webUrl, boolean finish) {
        if (TextUtils.isEmpty(webUrl))
            return false;
        try {
            Log.i("OKHTTP", "webUrl=" + webUrl);
            Uri uri = Uri.parse(webUrl);
            String scheme = uri.getScheme();
            if (URL_SCHEME_LOCAL.equals(scheme)) {
                String schemeSpecificPart = uri.getSchemeSpecificPart();
                if (TextUtils.isEmpty(schemeSpecificPart)) {
                    return false;
                } else {
                    return parsePathAndQuery(context, uri, schemeSpecificPart, finish);
                }
            } else {
                return false;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The result depends only on whether schemeSpecificPart is empty.
     */
    public static boolean parsePathAndQuery(Context context, Uri uri, String schemeSpecificPart, boolean finish) {
        if (TextUtils.isEmpty(schemeSpecificPart)) {
            return false;
        } else {
            return true;
        }

    }
}

// Stand-in for Umeng share SDK's UMImage (a thumbnail URL; the plain share sends text only).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}

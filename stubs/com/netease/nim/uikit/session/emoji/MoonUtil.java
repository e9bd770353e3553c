// Stand-in for the NIM chat kit's emoji text helper. This build has no emoji images, so the text is
// shown as it is.
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyFaceExpressionAndTags(Context context, TextView textView, String value, int align, float scale) {
        textView.setText(value);
    }
}

// Stand-in for YCCountDownViewLib's CountDownView. The app only hides it, so it is a plain view here.
package com.ns.yc.yccountdownviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CountDownView extends View {

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

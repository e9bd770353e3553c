package com.valvaren.shengda.widget.library.utils;

import android.content.Context;

public class SizeUtil {

    /**
     * dp 转 px, 四舍五入; 例如密度 3 时 60dp 为 180px
     */
    public static int dipTopx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}

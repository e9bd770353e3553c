package com.valvaren.shengda.ui.mine.photo;

import android.content.res.Resources;

/**
 * 图片相关尺寸工具
 */
public class BGAPhotoPickerUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

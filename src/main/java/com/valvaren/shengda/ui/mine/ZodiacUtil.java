package com.valvaren.shengda.ui.mine;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 星座计算，以及扩大控件点击区域
 */
public class ZodiacUtil {

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * 每月中换星座的日期，例如 1 月 20 日起为水瓶座
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 生日 "yyyy-MM-dd"（月、日可不补零，如 "1990-3-5"，后面可带时间）转星座，格式不对时返回 ""
     */
    public static String date2Constellation(String birthday) {
        if (birthday == null) return "";
        String[] parts = birthday.trim().split("\\D+");
        if (parts.length < 3) return "";
        try {
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            if (month < 1 || month > 12 || day < 1 || day > 31) return "";
            return day < START_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 把 view 的点击区域向四周各扩大 expand 像素（由父布局代理触摸事件）
     */
    public static void setTouchDelegate(View view, int expand) {
        View parent = (View) view.getParent();
        if (parent == null) return;
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.inset(-expand, -expand);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}

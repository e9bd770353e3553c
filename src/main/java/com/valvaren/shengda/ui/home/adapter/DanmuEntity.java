/*
 * Holds one danmu entry. Only imageUrl is a public field; type and time can only be read through
 * getters.
 */
package com.valvaren.shengda.ui.home.adapter;

/**
 * 弹幕数据：type 0 头像弹幕(imageUrl)，1 超级弹幕(time)
 */
public class DanmuEntity {
    public String imageUrl;
    private int type;
    private String time;

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}

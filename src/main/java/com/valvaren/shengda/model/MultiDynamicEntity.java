/*
 * List item for a multi-layout list: type picks the layout, SINGLE_MEDAL (1) or SINGLE_PHOTO (2),
 * and content carries optional text.
 */
package com.valvaren.shengda.model;

/**
 * 我的 所有动态列表， 多项布局
 */

public class MultiDynamicEntity {
    public static final int SINGLE_MEDAL = 1;
    public static final int SINGLE_PHOTO = 2;

    public int type;

    public String content;

    public MultiDynamicEntity(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * content stays null with this constructor.
     */
    public MultiDynamicEntity(int type) {
        this.type = type;
    }


}

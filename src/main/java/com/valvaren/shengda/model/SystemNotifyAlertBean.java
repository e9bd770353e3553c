/*
 * Data for a system notice dialog: a title, content, an optional image, whether the dialog may be
 * dismissed, and buttons, each with a label and a gotoUrl.
 */
package com.valvaren.shengda.model;

import java.util.List;

/**
 * 系统通知弹窗
 */
public class SystemNotifyAlertBean {
    private String title;
    private String content;
    private String imgUrl;
    /**
     * Boxed, so it is null when the field was never set. Unboxing it to boolean then throws
     * NullPointerException.
     */
    private Boolean canClose;
    private List<ButtonsBean> buttons;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImgUrl() { return imgUrl; }
    public Boolean getCanClose() { return canClose; }
    public List<ButtonsBean> getButtons() { return buttons; }

    /**
     * One dialog button. Tapping it is meant to open its gotoUrl.
     */
    public static class ButtonsBean {
        private String name;
        private String gotoUrl;

        public String getName() { return name; }
        public String getGotoUrl() { return gotoUrl; }
    }
}

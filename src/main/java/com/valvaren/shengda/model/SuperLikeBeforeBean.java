/*
 * Prompt shown before a super-like, with a title, content, a linkUrl and leftNum, the count still
 * left. leftNum is 0 when it is absent.
 */
package com.valvaren.shengda.model;

public class SuperLikeBeforeBean {
    private String title;
    private String content;
    private int leftNum;
    private String linkUrl;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public int getLeftNum() { return leftNum; }
    public String getLinkUrl() { return linkUrl; }
}

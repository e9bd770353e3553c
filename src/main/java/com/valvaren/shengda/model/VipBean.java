/*
 * Member privilege entry with a name and a content description, each with a getter and a setter.
 */
package com.valvaren.shengda.model;

/**
 * 会员特权说明
 */
public class VipBean {
    private String name;
    private String content;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}

/*
 * Holds one WeChat-related string under the field weixin.
 */
package com.valvaren.shengda.model;

public class WxInfoBean {
    private String weixin;

    public String getWeixin() { return weixin; }
}

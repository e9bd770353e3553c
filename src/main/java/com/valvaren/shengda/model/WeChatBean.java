/*
 * Read-only set of parameters, as strings, that a payment request built from this object needs.
 */
package com.valvaren.shengda.model;

/**
 * 微信支付参数
 */
public class WeChatBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A string like the rest, so it is passed on as received with no numeric conversion.
     */
    private String timestamp;
    private String packageValue;
    private String sign;

    public String getAppid() { return appid; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getPackageValue() { return packageValue; }
    public String getSign() { return sign; }
}

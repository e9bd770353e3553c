/*
 * Holds the single extend string through a getter only.
 */
package com.valvaren.shengda.model;

public class AddOrderBean {
    private String extend;//支付宝订单串或微信支付参数json

    public String getExtend() { return extend; }
}

/*
 * Read-only payment method entry holding a type code, its description and an icon; it has getters
 * only, so it never changes after it is filled.
 */
package com.valvaren.shengda.model;

public class PayMethodBean {
    private String payType;
    private String payTypeDesc;
    private String payTypeIcon;

    public String getPayType() { return payType; }
    public String getPayTypeDesc() { return payTypeDesc; }
    public String getPayTypeIcon() { return payTypeIcon; }
}

/*
 * An id with an original price and a sale price, both kept as strings.
 */
package com.valvaren.shengda.model;

public class ActivateBean {
    private String id;
    private String originPrice;
    private String salePrice;

    public String getId() { return id; }
    public String getOriginPrice() { return originPrice; }
    public String getSalePrice() { return salePrice; }
}

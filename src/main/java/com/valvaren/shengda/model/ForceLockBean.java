/*
 * Serializable holder for one priced option with an id, a forceCount, a price, an eachPrice value
 * and a discount description. Every field, prices and count included, is a String, so callers that
 * compute with them must parse the text themselves; each getter returns whatever was set, or null.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;

public class ForceLockBean implements Serializable {
    private String discountDesc;
    private String eachPrice;
    private String forceCount;
    private String id;
    private String price;

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getEachPrice() {
        return eachPrice;
    }

    public void setEachPrice(String eachPrice) {
        this.eachPrice = eachPrice;
    }

    public String getForceCount() {
        return forceCount;
    }

    public void setForceCount(String forceCount) {
        this.forceCount = forceCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

/*
 * Content of the member purchase page: the user's nickname and avatar, membership status, a
 * description with its link, a button label, and lists of banners, explanation lines, products and
 * agreements.
 */
package com.valvaren.shengda.model;

import java.util.List;

public class VipPageInfoBean {
    private String nickName;
    private String avatarGif;
    /**
     * An int code here, while UserInfoBean reports VIP status as a string.
     */
    private int vipStatus;
    private String desc;
    /**
     * Link for the description text, kept beside desc.
     */
    private String descNfopUrl;
    private String btnName;
    private String productGroupName;
    private List<String> banners;
    private List<String> explainTexts;
    private List<ProductsBean> products;
    private List<AgreementsBean> agreements;

    public String getNickName() { return nickName; }
    public String getAvatarGif() { return avatarGif; }
    public int getVipStatus() { return vipStatus; }
    public String getDesc() { return desc; }
    public String getDescNfopUrl() { return descNfopUrl; }
    public String getBtnName() { return btnName; }
    public String getProductGroupName() { return productGroupName; }
    public List<String> getBanners() { return banners; }
    public List<String> getExplainTexts() { return explainTexts; }
    public List<ProductsBean> getProducts() { return products; }
    public List<AgreementsBean> getAgreements() { return agreements; }

    /**
     * Adds nothing to the VipProductBean product. It gives this page its own type with the same
     * fields.
     */
    public static class ProductsBean extends VipProductBean.ProductsBean {
    }

    /**
     * Same fields as the agreement in VipProductBean.
     */
    public static class AgreementsBean extends VipProductBean.AgreementsBean {
    }
}

/*
 * Offer shown in the membership purchase popup: banners with a starting index, products, action
 * buttons, agreement links, and whether the popup can be closed.
 */
package com.valvaren.shengda.model;

import java.util.List;

public class VipProductBean {
    private boolean canClose;
    private List<String> banners;
    /**
     * Index into banners of the one to show first. It is 0 when absent.
     */
    private int bannerFocusIdx;
    private List<ProductsBean> products;
    private List<ButtonsBean> buttons;
    private List<AgreementsBean> agreements;

    public boolean isCanClose() { return canClose; }
    public List<String> getBanners() { return banners; }
    public int getBannerFocusIdx() { return bannerFocusIdx; }
    public List<ProductsBean> getProducts() { return products; }
    public List<ButtonsBean> getButtons() { return buttons; }
    public List<AgreementsBean> getAgreements() { return agreements; }

    /**
     * One purchasable plan. Only checked can change after the object is filled.
     */
    public static class ProductsBean {
        private String productId;
        private String productName;
        private String productDesc;
        private String activityDesc;
        /**
         * A string, so the price is shown as sent, with no number parsing.
         */
        private String amount;
        private String normalUrl;
        /**
         * Selection state of the plan. setChecked lets the UI move the selection from one product
         * to another.
         */
        private boolean checked;

        public String getProductId() { return productId; }
        public String getProductName() { return productName; }
        public String getProductDesc() { return productDesc; }
        public String getActivityDesc() { return activityDesc; }
        public String getAmount() { return amount; }
        public String getNormalUrl() { return normalUrl; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }

    public static class ButtonsBean {
        private String name;
        private String desc;
        /**
         * String handed back to whatever handles the button tap. The bean does not read it.
         */
        private String action;

        public String getName() { return name; }
        public String getDesc() { return desc; }
        public String getAction() { return action; }
    }

    /**
     * Agreement link, pairing display text with the page opened for details.
     */
    public static class AgreementsBean {
        private String text;
        private String detailUrl;

        public String getText() { return text; }
        public String getDetailUrl() { return detailUrl; }
    }
}

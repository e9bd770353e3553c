package com.valvaren.shengda.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvaren.shengda.constant.ItemConfig;

import java.io.Serializable;

/**
 * Medal entry for multi-type lists. getItemType returns the medal item constant that separates it
 * from MedalGroupType rows. selected and medalName can be changed after loading.
 */
public class MedalBean implements Serializable, MultiItemEntity {
    private String id;
    private String medalName;
    private String medalDesc;
    private String imgUrl;
    private boolean selected;

    public String getId() { return id; }
    public String getMedalName() { return medalName; }
    public void setMedalName(String medalName) { this.medalName = medalName; }
    public String getMedalDesc() { return medalDesc; }
    public String getImgUrl() { return imgUrl; }
    public boolean isSelected() { return selected; }
    /**
     * Selection lives on the bean, so it changes wherever this instance is shared.
     */
    public void setSelected(boolean selected) { this.selected = selected; }

    @Override
    public int getItemType() {
        return ItemConfig.MEADL_BEAN;
    }
}

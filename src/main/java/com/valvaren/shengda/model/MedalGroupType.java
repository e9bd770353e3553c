/*
 * Group title row in the same multi-type list as MedalBean. getItemType returns the type constant
 * that marks it as a header.
 */
package com.valvaren.shengda.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvaren.shengda.constant.ItemConfig;

/**
 * 勋章分组的标题行
 */
public class MedalGroupType implements MultiItemEntity {
    private String typeName;

    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }

    @Override
    public int getItemType() {
        return ItemConfig.MEADL_TYPE;
    }
}

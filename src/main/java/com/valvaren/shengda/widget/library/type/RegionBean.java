/*
 * Gson-filled node of the region tree; fields have getters only, and children nests the next level
 * down.
 */
package com.valvaren.shengda.widget.library.type;

import java.util.List;

/**
 * 省市区 (assets 中的 adcode.json): label 名称, value 行政区划代码
 */
public class RegionBean {

    private String label;
    private int value;
    private List<RegionBean> children;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public List<RegionBean> getChildren() {
        return children;
    }
}

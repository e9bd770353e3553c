package com.valvaren.shengda.model;

import java.util.List;

/**
 * Pairs a type name with its list of MedalBean entries; both are read-only.
 */
public class ChatLockBean {
    private String typeName;
    private List<MedalBean> medals;

    public String getTypeName() { return typeName; }
    public List<MedalBean> getMedals() { return medals; }
}

/*
 * Serializable holder for two MedalBean lists, allMedalDtoList and recommendMedalDtoList. They are
 * independent fields, so nothing here keeps one list a subset of the other, and either may be
 * null.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;
import java.util.List;

public class MedalListBean implements Serializable{
    private List<MedalBean> allMedalDtoList;
    private List<MedalBean> recommendMedalDtoList;

    public List<MedalBean> getAllMedalDtoList() {
        return allMedalDtoList;
    }

    public void setAllMedalDtoList(List<MedalBean> allMedalDtoList) {
        this.allMedalDtoList = allMedalDtoList;
    }

    public List<MedalBean> getRecommendMedalDtoList() {
        return recommendMedalDtoList;
    }

    public void setRecommendMedalDtoList(List<MedalBean> recommendMedalDtoList) {
        this.recommendMedalDtoList = recommendMedalDtoList;
    }
}

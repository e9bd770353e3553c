/*
 * Named group of card URLs; the list is returned as it is held.
 */
package com.valvaren.shengda.model;

import java.util.List;

public class SoundsTabBean {
    private String groupName;
    private List<String> cardUrls;

    public String getGroupName() { return groupName; }
    public List<String> getCardUrls() { return cardUrls; }
}

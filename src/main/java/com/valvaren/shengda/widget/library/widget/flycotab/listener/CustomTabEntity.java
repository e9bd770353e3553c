/*
 * Gives a tab its title and the icon resource ids for its selected and unselected states.
 */
package com.valvaren.shengda.widget.library.widget.flycotab.listener;

public interface CustomTabEntity {

    String getTabTitle();

    /**
     * 选中时的图标资源, 0 表示无图标
     */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

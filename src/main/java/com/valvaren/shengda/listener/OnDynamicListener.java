/*
 * Callbacks for deleting, liking and successfully reporting a dynamic, each keyed by its ID.
 */
package com.valvaren.shengda.listener;

public interface OnDynamicListener {
    void onDeleteDynamic(String dynamicID);

    void onDianZanDynamic(String dynamicID);

    void onSucceedReportDynamic(String dynamicID);
}

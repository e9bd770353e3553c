/*
 * Callback that receives boxed Boolean outcomes, one method for a report and one for a shield, so
 * a null outcome is possible.
 */
package com.netease.nim.uikit.listener;

public interface ReportResultLisenter {
    void reportResult(Boolean result);
    void shieldResult(Boolean result);
}

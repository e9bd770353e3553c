/*
 * Serializable holder for message and visit statistics: allVisitCount, allVisitedCount,
 * systemMsgCount, visitedCount and vipStatus. Every value, counts included, is kept as a String,
 * so any arithmetic or comparison needs parsing first, and an unset field reads as null rather
 * than 0. Setters store the value with no checks.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;

public class MsgStatisticsBean implements Serializable{
    private String allVisitCount;
    private String allVisitedCount;
    private String systemMsgCount;
    private String vipStatus;
    private String visitedCount;

    public String getAllVisitCount() {
        return allVisitCount;
    }

    public void setAllVisitCount(String allVisitCount) {
        this.allVisitCount = allVisitCount;
    }

    public String getAllVisitedCount() {
        return allVisitedCount;
    }

    public void setAllVisitedCount(String allVisitedCount) {
        this.allVisitedCount = allVisitedCount;
    }

    public String getSystemMsgCount() {
        return systemMsgCount;
    }

    public void setSystemMsgCount(String systemMsgCount) {
        this.systemMsgCount = systemMsgCount;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVisitedCount() {
        return visitedCount;
    }

    public void setVisitedCount(String visitedCount) {
        this.visitedCount = visitedCount;
    }
}

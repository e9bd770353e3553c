/*
 * Update info exposed through getters only. versionCode is an int and can be compared numerically.
 */
package com.valvaren.shengda.model;

public class AppUpdateBean {
    private int versionCode;//最新版本号
    private boolean forceUpdate;//是否强制升级
    private String desc;
    private String fullUrl;//apk下载地址

    public int getVersionCode() { return versionCode; }
    public boolean isForceUpdate() { return forceUpdate; }
    public String getDesc() { return desc; }
    public String getFullUrl() { return fullUrl; }
}

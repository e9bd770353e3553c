/*
 * Serializable holder for two switch settings, notifySwitch and telDirectorySwitch, both kept as
 * Strings exactly as set; no value is interpreted or checked here.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    private String notifySwitch;
    private String telDirectorySwitch;

    public String getNotifySwitch() {
        return notifySwitch;
    }

    public void setNotifySwitch(String notifySwitch) {
        this.notifySwitch = notifySwitch;
    }

    public String getTelDirectorySwitch() {
        return telDirectorySwitch;
    }

    public void setTelDirectorySwitch(String telDirectorySwitch) {
        this.telDirectorySwitch = telDirectorySwitch;
    }
}

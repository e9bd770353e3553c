/*
 * Serializable data holder for a lock check result: a list of MedalBean entries and a lock status
 * kept as a String, with no parsing or validation of either value.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;
import java.util.List;

public class CheckLockResBean implements Serializable {

    private List<MedalBean> lockMedals;
    private String lockStatus;

    public List<MedalBean> getLockMedals() {
        return lockMedals;
    }

    public void setLockMedals(List<MedalBean> lockMedals) {
        this.lockMedals = lockMedals;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }
}

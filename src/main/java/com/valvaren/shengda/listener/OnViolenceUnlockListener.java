/*
 * Callback carrying the ID of a user who has been force-unlocked.
 */
package com.valvaren.shengda.listener;

public interface OnViolenceUnlockListener {
    void onHadViolenceUnlock(String userID);
}

/*
 * Callback fired with the ID of a user once that user has been masked.
 */
package com.valvaren.shengda.listener;

public interface OnMaskUserListener {
    void onMaskedUser(String userID);
}

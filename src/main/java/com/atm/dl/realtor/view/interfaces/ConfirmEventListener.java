/*
 * Callback pair for a confirm choice, with one method per button.
 */
package com.atm.dl.realtor.view.interfaces;

public interface ConfirmEventListener {
    void onConfirmClick();
    void onCancelClick();
}

/*
 * Holds a single dialog flag; unlike the other models it does not extend Model.
 */
package com.atm.dl.realtor.model;

public class DialogModel {

    /**
     * Defaults to true, so the flag stays on unless it is set to false.
     */
    private boolean cancelAble = true;

    public boolean isCancelAble() {
        return cancelAble;
    }

    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
    }
}

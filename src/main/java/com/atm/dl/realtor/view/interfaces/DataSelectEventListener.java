/*
 * Receives the selected value as a string once a data selection ends.
 */
package com.atm.dl.realtor.view.interfaces;

public interface DataSelectEventListener {
    public void onDataSelectFinish(String data);
}

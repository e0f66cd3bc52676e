/*
 * Pairs a pmc string with a charge string as one serializable value, and neither is parsed or
 * checked.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

public class AtmProjectPM implements Serializable {
    private String pmc;

    public String getPmc() {
        return pmc;
    }

    public void setPmc(String pmc) {
        this.pmc = pmc;
    }

    private String charge;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}

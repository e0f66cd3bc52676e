/*
 * Holds property management details: an AtmProjectPMC object, a charge string and a pmcId string.
 * It is the type stored in AtmProjectInfo's pmInfo column.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

public class AtmProjectPmInfo implements Serializable{
    private AtmProjectPMC pmc;

    public AtmProjectPMC getPmc() {
        return pmc;
    }

    public void setPmc(AtmProjectPMC pmc) {
        this.pmc = pmc;
    }

    private String pmCharge;

    public String getPmCharge() {
        return pmCharge;
    }

    public void setPmCharge(String pmCharge) {
        this.pmCharge = pmCharge;
    }

    private String pmcId;

    public String getPmcId() {
        return pmcId;
    }

    public void setPmcId(String pmcId) {
        this.pmcId = pmcId;
    }
}

/*
 * Holds the on-site and customer-service phone numbers. AtmProjectDetailInfo keeps the same two
 * values in its own onsiteTel and qaTel columns rather than holding this type.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 咨询
 */
public class AtmProjectConsult implements Serializable{

    private String onsiteTel;
    private String qaTel;

    public String getOnsiteTel() {
        return onsiteTel;
    }

    public void setOnsiteTel(String onsiteTel) {
        this.onsiteTel = onsiteTel;
    }

    public String getQaTel() {
        return qaTel;
    }

    public void setQaTel(String qaTel) {
        this.qaTel = qaTel;
    }
}

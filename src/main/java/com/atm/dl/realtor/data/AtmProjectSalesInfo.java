/*
 * Holds onSale and sold as strings, so counts must be parsed before any sum or comparison.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

public class AtmProjectSalesInfo implements Serializable {
    private String onSale;

    public String getOnSale() {
        return onSale;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    private String sold;

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }
}

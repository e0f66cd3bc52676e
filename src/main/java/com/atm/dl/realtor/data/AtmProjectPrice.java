/*
 * Groups a project's price figures as strings: the current and original unit and total prices, a
 * group purchase price, a commission, a starting price and an average. Nothing here parses or
 * compares them. Any arithmetic, such as the drop from originalTotalPrice to total, must convert
 * both strings first and handle null or non-numeric text.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

public class AtmProjectPrice implements Serializable{
    private String unitPrice;

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * The field is named total, but its accessors are getTotalPrice and setTotalPrice, matching
     * the naming of originalTotalPrice.
     */
    private String total;

    public String getTotalPrice() {
        return total;
    }

    public void setTotalPrice(String total) {
        this.total = total;
    }

    private String originalUnitPrice;

    public String getOriginalUnitPrice() {
        return originalUnitPrice;
    }

    public void setOriginalUnitPrice(String originalUnitPrice) {
        this.originalUnitPrice = originalUnitPrice;
    }

    private String originalTotalPrice;

    public String getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public void setOriginalTotalPrice(String originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }

    private String groupPurchasePrice;

    public String getGroupPurchasePrice() {
        return groupPurchasePrice;
    }

    public void setGroupPurchasePrice(String groupPurchasePrice) {
        this.groupPurchasePrice = groupPurchasePrice;
    }

    private String commission;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    private String startingAt;

    public String getStartingAt() {
        return startingAt;
    }

    public void setStartingAt(String startingAt) {
        this.startingAt = startingAt;
    }

    /**
     * average has the same name as AtmProjectInfoTemp's average, and both hold text rather than a
     * computed value.
     */
    private String average;

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }
}

/*
 * Holds customer list state: a list of AtmCustomerInfo entries, a timestamp kept as a string, and
 * two flags, one for a list request and one for a pull-down refresh.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmCustomerInfo;

import java.util.List;

public class CustomerModel extends Model {
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean requestCustomerList;
    private boolean pullDownRefreshing;
    private String timestamp;
    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<AtmCustomerInfo> atmCustomerInfos;

    public boolean isPullDownRefreshing() {
        return pullDownRefreshing;
    }

    public void setPullDownRefreshing(boolean pullDownRefreshing) {
        this.pullDownRefreshing = pullDownRefreshing;
    }

    public boolean isRequestCustomerList() {
        return requestCustomerList;
    }

    public void setRequestCustomerList(boolean requestCustomerList) {
        this.requestCustomerList = requestCustomerList;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<AtmCustomerInfo> getAtmCustomerInfos() {
        return atmCustomerInfos;
    }

    public void setAtmCustomerInfos(List<AtmCustomerInfo> atmCustomerInfos) {
        this.atmCustomerInfos = atmCustomerInfos;
    }
}

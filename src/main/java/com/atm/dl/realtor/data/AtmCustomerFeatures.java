/*
 * Holds a customer's tag-style attributes as two lists of string-to-string maps, with plain
 * accessors and no checks. AtmCustomerInfo stores an instance through its
 * SerializableCollectionsType persister.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 客户特征信息
 */
public class AtmCustomerFeatures implements Serializable {

    private List<Map<String, String>> customer_status;
    private List<Map<String, String>> access_time;

    public List<Map<String, String>> getCustomer_status() {
        return customer_status;
    }

    public void setCustomer_status(List<Map<String, String>> customer_status) {
        this.customer_status = customer_status;
    }

    public List<Map<String, String>> getAccess_time() {
        return access_time;
    }

    public void setAccess_time(List<Map<String, String>> access_time) {
        this.access_time = access_time;
    }
}

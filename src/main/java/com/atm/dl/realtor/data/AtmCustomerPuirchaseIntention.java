/*
 * Holds a customer's purchase intention (cities, area levels and layouts), each as a list of
 * string-to-string maps. AtmCustomerInfo persists it through SerializableCollectionsType, so the
 * list and map runtime types must be serializable.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 购买意愿
 */
public class AtmCustomerPuirchaseIntention implements Serializable {

    /**
     * The fields are package-private, so code in this package can read or replace them without
     * going through the accessors.
     */
    List<Map<String, String>> city;                //购买意愿城市

    List<Map<String, String>> area_level;

    List<Map<String, String>> layout;

    public List<Map<String, String>> getCity() {
        return city;
    }

    public void setCity(List<Map<String, String>> city) {
        this.city = city;
    }

    public List<Map<String, String>> getArea_level() {
        return area_level;
    }

    public void setArea_level(List<Map<String, String>> area_level) {
        this.area_level = area_level;
    }

    public List<Map<String, String>> getLayout() {
        return layout;
    }

    public void setLayout(List<Map<String, String>> layout) {
        this.layout = layout;
    }
}

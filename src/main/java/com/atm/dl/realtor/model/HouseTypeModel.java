/*
 * Holds a list of AtmProjectLayouts entries, which is null until setAtmProjectLayoutsList is
 * called. The getter returns the stored list itself.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmProjectLayouts;

import java.util.List;

public class HouseTypeModel extends Model {
    private List<AtmProjectLayouts> atmProjectLayoutsList;

    public List<AtmProjectLayouts> getAtmProjectLayoutsList() {
        return atmProjectLayoutsList;
    }

    public void setAtmProjectLayoutsList(List<AtmProjectLayouts> atmProjectLayoutsList) {
        this.atmProjectLayoutsList = atmProjectLayoutsList;
    }
}

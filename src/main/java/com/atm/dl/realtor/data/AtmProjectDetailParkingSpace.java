/*
 * Pairs above-ground and underground parking values as strings. AtmProjectDetailInfo keeps the
 * same two values as its own flat columns and holds no field of this type.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 楼盘车位信息
 */
public class AtmProjectDetailParkingSpace implements Serializable{

    private String aboveground;         //地面停车场

    private String underground;         //地下停车场

    public String getAboveground() {
        return aboveground;
    }

    public void setAboveground(String aboveground) {
        this.aboveground = aboveground;
    }

    public String getUnderground() {
        return underground;
    }

    public void setUnderground(String underground) {
        this.underground = underground;
    }
}

/*
 * Wraps a single house-news value under the atmHouseInfo property, with no logic beyond get and
 * set.
 */
package com.atm.dl.realtor.data.base;

import com.atm.dl.realtor.data.AtmHouseNewsVO;

public class AtmHouseNewsVOResponse {
    private AtmHouseNewsVO atmHouseInfo;

    public AtmHouseNewsVO getAtmHouseInfo() {
        return atmHouseInfo;
    }

    public void setAtmHouseInfo(AtmHouseNewsVO atmHouseInfo) {
        this.atmHouseInfo = atmHouseInfo;
    }
}

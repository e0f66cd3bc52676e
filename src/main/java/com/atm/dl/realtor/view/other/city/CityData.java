/*
 * Serializable holder for one city list entry, keeping an index string and a city name that are
 * read and written only through plain getters and setters without any checks.
 */
package com.atm.dl.realtor.view.other.city;

import java.io.Serializable;

/**
 * 城市列表javabean
 */
public class CityData implements Serializable {
    private String CITYINDEX;
    private String CITYNAME;


    public String getCITYINDEX() {
        return CITYINDEX;
    }

    public void setCITYINDEX(String cityIndex) {
        CITYINDEX = cityIndex;
    }

    public String getCITYNAME() {
        return CITYNAME;
    }

    public void setCITYNAME(String cityName) {
        CITYNAME = cityName;
    }
}

/*
 * Holds map screen state: a latitude and longitude pair, flags for a location update and a
 * point-of-interest search, a project name, a search type string and a project info value set
 * through setProjInfo. The coordinates are primitive doubles, so they read 0.0 until set rather
 * than null.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmProjectInfoTemp;

public class MapModel extends Model {
    private double latitude;
    private double longitude;
    /**
     * Both request flags default to false.
     */
    private boolean updateLocation;
    private boolean searchPOI;

    private String projectName;
    /**
     * Kept as a plain string; the class places no limit on its values.
     */
    private String searchType;
    /**
     * 地图所示楼盘（另一版本的楼盘详情设置）
     */
    private AtmProjectInfoTemp projInfo;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjInfo(AtmProjectInfoTemp projInfo) {
        this.projInfo = projInfo;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public boolean isUpdateLocation() {
        return updateLocation;
    }

    public void setUpdateLocation(boolean updateLocation) {
        this.updateLocation = updateLocation;
    }

    public boolean isSearchPOI() {
        return searchPOI;
    }

    public void setSearchPOI(boolean searchPOI) {
        this.searchPOI = searchPOI;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

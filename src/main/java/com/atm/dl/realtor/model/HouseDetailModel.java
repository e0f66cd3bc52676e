/*
 * Holds the state of a house detail view. It keeps the detail info, a temporary project info
 * object, a news count kept as a string and a server error message. It also has four flags: list
 * request, pause, detail update and refresh. Every member is a plain accessor with no checks, and
 * each flag starts false.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmProjectDetailInfo;
import com.atm.dl.realtor.data.AtmProjectInfoTemp;

public class HouseDetailModel extends Model{
    private boolean requestHouseList;
    /**
     * The field name carries the "is" prefix itself, so its accessors are isPauseHouse and
     * setPauseHouse.
     */
    private boolean isPauseHouse;
    private boolean updateDetail;
    private boolean refreshing;
    private AtmProjectDetailInfo houseDetailInfo;
    private AtmProjectInfoTemp houseInfo;
    /**
     * The news count is stored as a string, so callers parse it if they need a number. It is null
     * until set.
     */
    private String newsCount;
    /**
     * 楼盘已撤销等服务器给出的错误信息
     */
    private String errorMsg;

    public boolean isPauseHouse() {
        return isPauseHouse;
    }

    public void setPauseHouse(boolean pauseHouse) {
        isPauseHouse = pauseHouse;
    }


    public AtmProjectDetailInfo getHouseDetailInfo() {
        return houseDetailInfo;
    }

    public void setHouseDetailInfo(AtmProjectDetailInfo houseDetailInfo) {
        this.houseDetailInfo = houseDetailInfo;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRequestHouseList() {
        return requestHouseList;
    }

    public void setRequestHouseList(boolean requestHouseList) {
        this.requestHouseList = requestHouseList;
    }

    public AtmProjectInfoTemp getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(AtmProjectInfoTemp houseInfo) {
        this.houseInfo = houseInfo;
    }

    public String getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(String newsCount) {
        this.newsCount = newsCount;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isUpdateDetail() {
        return updateDetail;
    }

    public void setUpdateDetail(boolean updateDetail) {
        this.updateDetail = updateDetail;
    }
}

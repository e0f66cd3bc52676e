/*
 * Holds home screen state. That includes request flags for the house list, project properties and
 * city area, a refreshing flag, search bar visibility with a query token, app version data, the
 * current city, house and property lists, and separate update flags for the filter and the list.
 * The constructor seeds timestamp with the start of the current local day in whole seconds and
 * searchToken with an empty string, so neither starts null. Every other field keeps its Java
 * default, false or null, until set.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmAppVersion;
import com.atm.dl.realtor.data.AtmCityInfoVO;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.ProjectPropertyVO;

import java.util.Calendar;
import java.util.List;

public class HomeModel extends Model {


    public HomeModel() {
        // Calendar.getInstance uses the default time zone and locale, so the day boundary follows
        // the device settings.
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DATE);
        // The six-argument set zeroes the hour, minute and second but leaves the millisecond field
        // from the current time.
        date.set(year, month, day, 0, 0, 0);
        // Integer division by 1000 drops those leftover milliseconds, so 86400456 ms becomes
        // "86400".
        timestamp = String.valueOf(date.getTimeInMillis() / 1000);
        searchToken = "";
    }

    private boolean refreshing;
    private boolean requestHouseList;
    private boolean requestProjectProperty;
    private boolean requestCityArea;

    private boolean showSearchBar;

    private AtmAppVersion appVersion;

    /**
     * Kept as a decimal string of epoch seconds rather than as a number.
     */
    private String timestamp;
    private String searchToken;

    private AtmCityInfoVO cityInfo;
    /**
     * The list references are stored and returned as given, without copying.
     */
    private List<AtmHouseInfoVO> houseList;
    private List<ProjectPropertyVO> propertyList;

    private boolean updateFilter;
    private boolean updateList;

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

    public boolean isRequestProjectProperty() {
        return requestProjectProperty;
    }

    public void setRequestProjectProperty(boolean requestProjectProperty) {
        this.requestProjectProperty = requestProjectProperty;
    }

    public boolean isRequestCityArea() {
        return requestCityArea;
    }

    public void setRequestCityArea(boolean requestCityArea) {
        this.requestCityArea = requestCityArea;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<AtmHouseInfoVO> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<AtmHouseInfoVO> houseList) {
        this.houseList = houseList;
    }

    public List<ProjectPropertyVO> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<ProjectPropertyVO> propertyList) {
        this.propertyList = propertyList;
    }

    public AtmCityInfoVO getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(AtmCityInfoVO cityInfo) {
        this.cityInfo = cityInfo;
    }

    public boolean isShowSearchBar() {
        return showSearchBar;
    }

    public void setShowSearchBar(boolean showSearchBar) {
        this.showSearchBar = showSearchBar;
    }

    public String getSearchToken() {
        return searchToken;
    }

    public void setSearchToken(String searchToken) {
        this.searchToken = searchToken;
    }

    public AtmAppVersion getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AtmAppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isUpdateFilter() {
        return updateFilter;
    }

    public void setUpdateFilter(boolean updateFilter) {
        this.updateFilter = updateFilter;
    }

    public boolean isUpdateList() {
        return updateList;
    }

    public void setUpdateList(boolean updateList) {
        this.updateList = updateList;
    }
}

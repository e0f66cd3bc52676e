/*
 * Holds image gallery state for a project: a house news value, two int indexes, an updatePager
 * flag, and five booleans for the gallery kinds (house type, house, aerial, location and map
 * images). Each gallery flag is set separately, and no setter clears the others.
 */
package com.atm.dl.realtor.model;

import com.atm.dl.realtor.data.AtmHouseNewsVO;

public class ProjectImageModel extends Model {
    private AtmHouseNewsVO houseInfo;
    /**
     * typeIndex and innerIndex are plain ints that start at 0, and nothing here checks them
     * against the image lists.
     */
    private int typeIndex;
    private int innerIndex;
    private boolean updatePager;
    private boolean showHouseTypeImages;
    /**
     * Which gallery of a version-B project detail to show (set by HouseDetailState).
     */
    private boolean showHouseImages;
    private boolean showAirScapeImages;
    private boolean showLocationImages;
    private boolean showMapImages;

    public boolean isShowHouseTypeImages() {
        return showHouseTypeImages;
    }

    public void setShowHouseTypeImages(boolean showHouseTypeImages) {
        this.showHouseTypeImages = showHouseTypeImages;
    }

    public void setShowHouseImages(boolean showHouseImages) {
        this.showHouseImages = showHouseImages;
    }

    public void setShowAirScapeImages(boolean showAirScapeImages) {
        this.showAirScapeImages = showAirScapeImages;
    }

    public void setShowLocationImages(boolean showLocationImages) {
        this.showLocationImages = showLocationImages;
    }

    public void setShowMapImages(boolean showMapImages) {
        this.showMapImages = showMapImages;
    }

    public boolean isUpdatePager() {
        return updatePager;
    }

    public void setUpdatePager(boolean updatePager) {
        this.updatePager = updatePager;
    }

    public int getInnerIndex() {
        return innerIndex;
    }

    public void setInnerIndex(int innerIndex) {
        this.innerIndex = innerIndex;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public AtmHouseNewsVO getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(AtmHouseNewsVO houseInfo) {
        this.houseInfo = houseInfo;
    }
}

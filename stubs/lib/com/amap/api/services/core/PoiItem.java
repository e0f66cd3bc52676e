/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served versions lack PoiItemDetail
 * and OnPoiSearchListener.onPoiItemDetailSearched, which MapFragment overrides).
 */
package com.amap.api.services.core;

/**
 * One place found by a PoiSearch: its name and position.
 */
public class PoiItem {
    private final String mTitle;
    private final LatLonPoint mLatLonPoint;

    public PoiItem(String title, LatLonPoint latLonPoint) {
        mTitle = title;
        mLatLonPoint = latLonPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }
}

/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served versions lack PoiItemDetail
 * and OnPoiSearchListener.onPoiItemDetailSearched, which MapFragment overrides).
 */
package com.amap.api.services.core;

/**
 * A position in degrees: the centre of a search bound, or where a found place is.
 */
public class LatLonPoint {
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}

/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served versions lack PoiItemDetail
 * and OnPoiSearchListener.onPoiItemDetailSearched, which MapFragment overrides).
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * One page of a PoiSearch's answer, nearest place first.
 */
public class PoiResult {
    private final ArrayList<PoiItem> mPois;

    PoiResult(ArrayList<PoiItem> pois) {
        mPois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return mPois;
    }
}

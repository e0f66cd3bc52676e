/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served versions lack PoiItemDetail
 * and OnPoiSearchListener.onPoiItemDetailSearched, which MapFragment overrides).
 * Searches a local data file instead of the AMap server: /amap-poi.json on the class path, a JSON
 * array of {"title", "type", "latitude", "longitude"}.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Finds the places of the query's category within the bound's radius, nearest first, and hands
 * the query's page of them to the listener on the main thread (rCode 0 = success).
 */
public class PoiSearch {
    private static final double EARTH_RADIUS_METRES = 6371000;
    private static List<Poi> sPois;

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    /** Runs the search on the main looper, after the caller returns, and reports it there. */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onPoiSearched(new PoiResult(search()), 0);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        final LatLonPoint centre = mBound.mCentre;
        List<Poi> found = new ArrayList<>();
        for (Poi poi : loadPois()) {
            if (poi.type.equals(mQuery.mCategory)
                    && distance(centre, poi.latitude, poi.longitude) <= mBound.mRadius) {
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<Poi>() {
            @Override
            public int compare(Poi a, Poi b) {
                return Double.compare(distance(centre, a.latitude, a.longitude),
                        distance(centre, b.latitude, b.longitude));
            }
        });
        // pageNum is 1-based: page 2 of size 10 is items 10..19.
        int from = Math.min(found.size(), (mQuery.mPageNum - 1) * mQuery.mPageSize);
        int to = Math.min(found.size(), from + mQuery.mPageSize);
        ArrayList<PoiItem> page = new ArrayList<>();
        for (Poi poi : found.subList(from, to)) {
            page.add(new PoiItem(poi.title, new LatLonPoint(poi.latitude, poi.longitude)));
        }
        return page;
    }

    /** Great-circle (haversine) distance in metres. */
    private static double distance(LatLonPoint from, double latitude, double longitude) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<Poi> loadPois() {
        if (sPois == null) {
            try (InputStream in = PoiSearch.class.getResourceAsStream("/amap-poi.json")) {
                sPois = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<List<Poi>>() {}.getType());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return sPois;
    }

    /** One entry of the data file. */
    private static class Poi {
        String title;
        String type;
        double latitude;
        double longitude;
    }

    /** What to look for: the category (a type string of the data file) and which page. */
    public static class Query {
        private final String mCategory;
        private int mPageSize = 20;
        private int mPageNum = 1;

        /**
         * @param query keyword; the app searches by category alone and passes ""
         * @param ctgr  category, e.g. "餐饮服务"
         * @param city  city; the data file holds one city's places, so it is not needed
         */
        public Query(String query, String ctgr, String city) {
            mCategory = ctgr;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        /** 1-based page number. */
        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    /** A circle to search in: its centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint mCentre;
        private final int mRadius;

        public SearchBound(LatLonPoint centre, int radiusMetres) {
            mCentre = centre;
            mRadius = radiusMetres;
        }
    }

    /** Gets the answers of a PoiSearch, on the main thread. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }
}

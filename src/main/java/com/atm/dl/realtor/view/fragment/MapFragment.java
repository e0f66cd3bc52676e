/*
 * Shows a project's location on a 2D AMap map and lets the user look up nearby places by category.
 * Tapping a category label sends its search type to the activity controller's inbox. updateView
 * recenters the camera, starts an asynchronous place search within 1000 m of the project, and
 * redraws all markers. onPoiSearched keeps the results in mSearchResult and tells the controller
 * the search finished; the results become markers only on a later updateView. The map view has its
 * own lifecycle, so each fragment lifecycle callback must forward to mMapView.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.MapModel;
import com.atm.dl.realtor.utils.MapUtils;

import java.util.List;

public class MapFragment extends AtmBaseFragment<MapModel> implements View.OnClickListener, PoiSearch.OnPoiSearchListener{

    private MapView mMapView;
    /**
     * Places from the last successful search. It is null until one arrives and is reset to null
     * whenever the map recenters, so results found around an old position are not drawn at the new
     * one.
     */
    private List<PoiItem> mSearchResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map,null);

        mMapView = (MapView) view.findViewById(R.id.map_map_view);
        // The map view keeps its own state and needs the saved bundle here, which pairs with
        // onSaveInstanceState further down.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        LinearLayout tagLayout = (LinearLayout) view.findViewById(R.id.map_tag_layout);
        // Only TextView children become category buttons, and other children of the tag layout
        // stay inert; onClick depends on this because it reads the tapped view's text.
        for (int i=0;i<tagLayout.getChildCount();i++)
        {
            View child = tagLayout.getChildAt(i);
            if(child instanceof TextView)
            {
                child.setOnClickListener(this);
            }
        }

        return view;
    }

    @Override
    protected void updateView(MapModel model) {
        AMap aMap = mMapView.getMap();
        LatLng pos = new LatLng(model.getLatitude(), model.getLongitude());
        // Recentering at zoom 16 also drops the earlier results, since they were searched around
        // the previous position.
        if (model.isUpdateLocation()) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(pos, 16);
            aMap.moveCamera(cameraUpdate);
            mSearchResult=null;
        }
        if(model.isSearchPOI())
        {
            // The keyword and city are empty, so the search is driven only by the category type
            // and the circular bound set below. Only the first page is requested, with at most 10
            // places.
            PoiSearch.Query query = new PoiSearch.Query("", model.getSearchType(), "");
            query.setPageSize(10);// 设置每页最多返回多少条poiitem
            query.setPageNum(1);// 设置查第一页

            PoiSearch poiSearch = new PoiSearch(mActivity, query);
            // The radius is in metres and centred on the project, so only places within 1 km are
            // returned.
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(model.getLatitude(), model.getLongitude()), 1000);
            poiSearch.setBound(bound);

            poiSearch.setOnPoiSearchListener(this);
            // The search runs asynchronously and its results arrive in onPoiSearched, so this call
            // never draws markers for the search it has just started.
            poiSearch.searchPOIAsyn();
        }

        // Clearing first stops markers from piling up over repeated updateView calls. Everything
        // is then redrawn from mSearchResult and the model.
        aMap.clear();

        if(mSearchResult !=null && mSearchResult.size()>0)
        {
            for (PoiItem item : mSearchResult)
            {
                System.out.println(item.getTitle());
                MarkerOptions markerOptions = new MarkerOptions();// 设置marker
                LatLng des = new LatLng(item.getLatLonPoint().getLatitude(),item.getLatLonPoint().getLongitude());
                markerOptions.position(des);
                markerOptions.title(item.getTitle());
                aMap.addMarker(markerOptions);// 在地图上添加marker
            }
        }

        // The project marker is added last and has its own red icon, so it is present after every
        // clear and stands apart from the default-icon place markers.
        MarkerOptions markerOptions = new MarkerOptions();// 设置marker
        markerOptions.position(pos);
        markerOptions.title(model.getProjectName());
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_maker_red));
        aMap.addMarker(markerOptions);// 在地图上添加marker
    }

    @Override
    public void handleFragmentMessage(Message msg) {

    }

    @Override
    public void initTitleBar() {
        mTitleParam = new TitleBarParam("楼盘地图", true, false, false, "", R.drawable.icon_back, "", 0, "", 0);
    }

    @Override
    public void onClick(View v) {
        // MapUtils maps the label text to a search type; a label it does not recognise returns
        // null, and nothing is sent.
        if(v instanceof TextView)
        {
            TextView textView = (TextView) v;
            String searchType = MapUtils.getSearchType(textView.getText().toString());
            if(searchType!=null){
                Message msg = new Message();
                msg.what = MessageProtocol.V_MAP_SEARCH_TOKEN_CLICK;
                msg.obj = searchType;
                mActivity.getController().getInboxHandler().sendMessage(msg);
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Results are only stored here; updateView is what turns mSearchResult into markers.
        // rCode 0 is success; a failed search gets no result, and its category shows no places.
        mSearchResult = (rCode == 0 && poiResult != null) ? poiResult.getPois() : null;
        mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_MAP_SEARCH_COMPLETE);
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

    }

    /**
     * Each lifecycle callback is forwarded so the map view pauses, saves and releases its
     * rendering together with the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}

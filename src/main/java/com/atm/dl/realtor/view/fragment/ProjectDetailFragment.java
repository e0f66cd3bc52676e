/*
 * Fills a property detail screen from a ProjectDetailModel and reports user taps to the
 * controller. After onCreateView has bound the views and started the map view, updateView acts
 * only when the model asks for a detail update. It then hands each part of the model's house data
 * to a reset method: image banner, news list, detail and surroundings rows, and a map fixed on the
 * project's coordinates. Clicks on news rows, house types, the map and the two call buttons each
 * become a message posted to the controller's inbox handler. The screen itself stays passive. The
 * lifecycle overrides forward each event to the map view.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmHouseAttr;
import com.atm.dl.realtor.data.AtmHouseImg;
import com.atm.dl.realtor.data.AtmHouseRound;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.model.ProjectDetailModel;
import com.atm.dl.realtor.view.adapter.HouseTypeAdapter;
import com.atm.dl.realtor.view.adapter.ImagePagerAdapter;
import com.atm.dl.realtor.view.other.bannerview.ViewFlow;
import com.devsmart.android.ui.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener for map clicks, house type list clicks and call button clicks, so the
 * handlers below tell the sources apart by method or by view id.
 */
public class ProjectDetailFragment extends AtmBaseFragment<ProjectDetailModel> implements AMap.OnMapClickListener, AdapterView.OnItemClickListener, View.OnClickListener
{
	private ScrollView mScrollView;
	
	private ViewFlow      mViewFlow;
	private LinearLayout  mInfoLayout;
	private TextView      mName;
	private TextView      mPrice;
	private TextView      mProfit;
	private TextView      mAddress;
	private LinearLayout  mMsgLayout;
	private LinearLayout  mHouseTypeLayout;
	private LinearLayout  mDetailLayout;
	private LinearLayout  mRoundLayout;
	
	private HorizontalListView mHouseTypeList;
	private LinearLayout       mDetailInfoLayout;
	private LinearLayout       mRoundInfoLayout;
	private LinearLayout       mMsgListLayout;
	
	private TextView  mMapTitle;
	private MapView   mMapView;

	private LinearLayout mCallLayout;
	private TextView     mCallField;
	private TextView     mCallConn;
	
	/**
	 * Created empty in onCreateView and refilled through setData on each detail update, so the
	 * horizontal list keeps one adapter for the life of the view.
	 */
	private HouseTypeAdapter mHouseTypeAdapter;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_project_detail, null);
		
		mScrollView = (ScrollView)rootView.findViewById(R.id.project_detail_scroll_layout);
		
		mViewFlow  = (ViewFlow)rootView.findViewById(R.id.viewflow);
		mInfoLayout   = (LinearLayout)rootView.findViewById(R.id.project_detail_info_layout);
		mName         = (TextView)rootView.findViewById(R.id.project_detail_name);
		mPrice        = (TextView)rootView.findViewById(R.id.project_detail_price);
		mProfit       = (TextView)rootView.findViewById(R.id.project_detail_profit);
		mAddress      = (TextView)rootView.findViewById(R.id.project_detail_address);
		mMsgLayout         = (LinearLayout)rootView.findViewById(R.id.project_detail_msg_layout);
		mHouseTypeLayout   = (LinearLayout)rootView.findViewById(R.id.project_detail_house_type_layout);
		mDetailLayout      = (LinearLayout)rootView.findViewById(R.id.project_detail_detail_layout);
		mRoundLayout       = (LinearLayout)rootView.findViewById(R.id.project_detail_round_layout);
		
		mHouseTypeList     = (HorizontalListView)rootView.findViewById(R.id.project_detail_house_type_list);
		mDetailInfoLayout  = (LinearLayout)rootView.findViewById(R.id.project_detail_detail_info_layout);
		mRoundInfoLayout   = (LinearLayout)rootView.findViewById(R.id.project_detail_round_info_layout);
		mMsgListLayout     = (LinearLayout)rootView.findViewById(R.id.project_detail_msg_list_layout);
		
		mMapTitle = (TextView)rootView.findViewById(R.id.project_detail_map_title);
		mMapView  = (MapView)rootView.findViewById(R.id.project_detail_map_view);
		
		mCallLayout = (LinearLayout)rootView.findViewById(R.id.project_detail_call_layout);
		mCallField  = (TextView)rootView.findViewById(R.id.project_detail_call_field);
		mCallConn  = (TextView)rootView.findViewById(R.id.project_detail_call_connect);
		
		// The map view must receive onCreate before getMap is used in resetMap; the saved state
		// bundle is handed on so the map can restore itself.
		mMapView.onCreate(savedInstanceState);
		
		// add house types
		mHouseTypeAdapter = new HouseTypeAdapter(mActivity, new ArrayList<>());
		// The list starts with no items, and house types appear only once updateView passes a
		// non-null type list.
		mHouseTypeList.setAdapter(mHouseTypeAdapter);
		mHouseTypeList.setOnItemClickListener(this);
		
		mCallField.setOnClickListener(this);
		mCallConn.setOnClickListener(this);
		
		return rootView;
	}
	
	/**
	 * Turns the image records into a list of URLs and installs a fresh looping pager adapter. A
	 * null list yields an empty banner rather than an exception.
	 */
	private void resetBanner(List<AtmHouseImg> images)
	{
		List<String>  imageUrls = new ArrayList<String>();
		if (images != null)
		{
			for (AtmHouseImg img : images)
			{
				imageUrls.add(img.getHouseImg());
			}
		}
		
		mViewFlow.setAdapter(new ImagePagerAdapter(mActivity, imageUrls).setInfiniteLoop(true));
		mViewFlow.setmSideBuffer(imageUrls.size());
		// Starts far into the looping range at a multiple of the image count, e.g. 4 images give
		// position 4000, leaving many positions on either side. With no images this is position 0.
		mViewFlow.setSelection(imageUrls.size() * 1000);
	}

	/**
	 * Rebuilds the news rows from scratch each time. The first newCount rows get the "new" tag,
	 * e.g. newCount 2 over five items tags items 0 and 1. A null or empty list hides the whole
	 * news section.
	 */
	private void resetMsgList(List<AtmProjectNews> newsList, int newCount)
	{
		mMsgListLayout.removeAllViews();
		if (newsList != null && newsList.size() > 0)
		{
			int num = 0;
			for (final AtmProjectNews news : newsList)
			{
				View   view = mActivity.getLayoutInflater().inflate(R.layout.list_project_detail_msg_item, null);
				TextView  title = (TextView)view.findViewById(R.id.project_detail_msg_title);
				TextView  tag   = (TextView)view.findViewById(R.id.project_detail_msg_new_tag);

				title.setText(news.getTitle());
				if (num < newCount)
				{
					tag.setVisibility(View.VISIBLE);
				}
				else
				{
					tag.setVisibility(View.GONE);
				}
				
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// The tapped news object travels in msg.obj. The final loop variable lets
						// each listener capture its own item.
						Message msg = new Message();
						msg.what = MessageProtocol.V_PROJECT_DETAIL_MESSAGE_ITEM_CLICK;
						msg.obj  = news;
						mActivity.getController().getInboxHandler().sendMessage(msg);
					}
				});
				
				mMsgListLayout.addView(view);
				num++;
			}
			mMsgLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			mMsgLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds one title/content row per map entry in HashMap iteration order, which is unspecified.
	 * The section is hidden when the map is empty.
	 */
	private void resetDetailInfo(Map<String, String> detailMap)
	{
		mDetailInfoLayout.removeAllViews();
		Iterator<String>  keys = detailMap.keySet().iterator();
		while (keys.hasNext())
		{
			String key   = keys.next();
			String value = detailMap.get(key);

			View     view = mActivity.getLayoutInflater().inflate(R.layout.common_project_detail_info_item, null);
			
			TextView title   = (TextView)view.findViewById(R.id.project_detail_info_item_title);
			TextView content = (TextView)view.findViewById(R.id.project_detail_info_item_content);
			
			title.setText(key);
			content.setText(value);
			
			mDetailInfoLayout.addView(view);
		}
		
		if (mDetailInfoLayout.getChildCount() == 0)
		{
			mDetailLayout.setVisibility(View.GONE);
		}
		else
		{
			mDetailLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same row layout and show/hide rule as resetDetailInfo, but filling the surroundings
	 * container.
	 */
	private void resetRoundInfo(Map<String, String> roundMap)
	{
		mRoundInfoLayout.removeAllViews();
		Iterator<String>  keys = roundMap.keySet().iterator();
		while (keys.hasNext())
		{
			String key   = keys.next();
			String value = roundMap.get(key);

			View     view = mActivity.getLayoutInflater().inflate(R.layout.common_project_detail_info_item, null);
			
			TextView title   = (TextView)view.findViewById(R.id.project_detail_info_item_title);
			TextView content = (TextView)view.findViewById(R.id.project_detail_info_item_content);
			
			title.setText(key);
			content.setText(value);
			
			mRoundInfoLayout.addView(view);
		}
		
		if (mRoundInfoLayout.getChildCount() == 0)
		{
			mRoundLayout.setVisibility(View.GONE);
		}
		else
		{
			mRoundLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Places the camera and a single marker on the given point and labels the map with the title.
	 * Zoom and scroll gestures are switched off, so the view stays where moveCamera puts it, and a
	 * tap only posts the map click message.
	 */
	private void resetMap(String title, double latitude, double longitude)
	{
		LatLng latlng = new LatLng(latitude, longitude);
		
		AMap aMap = mMapView.getMap();
		aMap.setOnMapClickListener(this);
		
		UiSettings settings = aMap.getUiSettings();
		settings.setZoomControlsEnabled(false);
		settings.setZoomGesturesEnabled(false);
		settings.setScrollGesturesEnabled(false);
		
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, 13.8f); 
		aMap.moveCamera(cameraUpdate);
		
		// Drops the marker of an earlier update, so the map shows only this position.
		aMap.clear();
		final MarkerOptions options = new MarkerOptions();
		options.position(latlng);
		aMap.addMarker(options);
		
		mMapTitle.setText(title);
	}
	
	@Override
	protected void updateView(ProjectDetailModel model)
	{
		// When the model does not request a detail update, nothing on screen changes. When it does
		// but has no house data, the whole info block is hidden.
		if (model.isUpdateDetail())
		{
			if (model.getHouseNews() != null)
			{
				resetBanner(model.getHouseNews().getInnerImgList());
				mName.setText(model.getHouseNews().getProjectName());
				mPrice.setText("起价：" + model.getHouseNews().getHousePriceAvg() + "元");
				mProfit.setText(model.getHouseNews().getHouseProfit());
				
				// Stays 0 when the count is missing or not a number, so no news row is tagged as
				// new.
				int newCount = 0;
				try
				{
					newCount = Integer.parseInt(model.getHouseNews().getNewsCount());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				resetMsgList(model.getHouseNews().getNewsList(), newCount);
				
				mAddress.setText(model.getHouseNews().getAddress());
				
				if (model.getHouseNews().getTypeList() != null)
				{
					mHouseTypeAdapter.setData(model.getHouseNews().getTypeList());
					mHouseTypeLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					mHouseTypeLayout.setVisibility(View.GONE);
				}
				
				// Base attributes are added first and other attributes second. If a title appears
				// in both lists, the later put wins, e.g. "Area" from the base list is overwritten
				// by "Area" from the other list and shows once.
				Map<String, String>   detailMap = new HashMap<String, String>();
				if (model.getHouseNews().getBaseAttrList() != null)
				{
					for (AtmHouseAttr attr : model.getHouseNews().getBaseAttrList())
					{
						detailMap.put(attr.getHouseAttrTitle(), attr.getHouseAttrContent());
					}
				}
				if (model.getHouseNews().getOtherAttrList() != null)
				{
					for (AtmHouseAttr attr : model.getHouseNews().getOtherAttrList())
					{
						detailMap.put(attr.getHouseAttrTitle(), attr.getHouseAttrContent());
					}
				}
				resetDetailInfo(detailMap);
				
				Map<String, String>   roundMap = new HashMap<String, String>();
				if (model.getHouseNews().getBaseRoundList() != null)
				{
					for (AtmHouseRound round : model.getHouseNews().getBaseRoundList())
					{
						roundMap.put(round.getHouseRoundTitle(), round.getHouseRoundContent());
					}
				}
				if (model.getHouseNews().getOtherRoundList() != null)
				{
					for (AtmHouseRound round : model.getHouseNews().getOtherRoundList())
					{
						roundMap.put(round.getHouseRoundTitle(), round.getHouseRoundContent());
					}
				}
				resetRoundInfo(roundMap);
				
				// Each coordinate keeps the Constant default unless it parses. If latitude parses
				// and longitude throws, the map uses the parsed latitude with the default
				// longitude.
				double latitude  = Constant.LOCATION_DEFAULT_LATITUDE;
				double longitude = Constant.LOCATION_DEFAULT_LONGITUDE;
				try
				{
				    latitude  = Double.parseDouble(model.getHouseNews().getLatitude());
				    longitude = Double.parseDouble(model.getHouseNews().getLongitude());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				resetMap(model.getHouseNews().getProjectName(), latitude, longitude);
				
				// Each call button is shown only when the model's house info has a non-null number
				// for it.
				if (model.getHouseInfo().getFieldPhone() == null)
				{
					mCallField.setVisibility(View.GONE);
				}
				else
				{
					mCallField.setVisibility(View.VISIBLE);
				}
				if (model.getHouseInfo().getConnPhone() == null)
				{
					mCallConn.setVisibility(View.GONE);
				}
				else
				{
					mCallConn.setVisibility(View.VISIBLE);
				}
				
				mInfoLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				mInfoLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void handleFragmentMessage(Message msg)
	{
	}

	@Override
	public void initTitleBar()
	{
		mTitleParam = new TitleBarParam("楼盘详情", true, false, false, "", R.drawable.icon_back, "", 0, "", 0);
	}

	/**
	 * The map view needs these host lifecycle events forwarded, after the fragment's own handling.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		mMapView.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		mMapView.onPause();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mMapView.onDestroy();
	}

	/**
	 * Only the message code is sent; the tapped coordinates are not passed on.
	 */
	@Override
	public void onMapClick(LatLng latLng)
	{
		mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_PROJECT_DETAIL_MAP_CLICK);
	}

	/**
	 * The tapped index and id are not included in the message, so the receiver gets only the code.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int index, long id)
	{
		mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_PROJECT_DETAIL_HOUSE_TYPE_CLICK);
	}

	/**
	 * Maps the view id of a call button to its message code. Other ids fall through and do
	 * nothing.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.project_detail_call_field:
			mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_PROJECT_DETAIL_CALL_FIELD_CLICK);
			break;
			
		case R.id.project_detail_call_connect:
			mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_PROJECT_DETAIL_CALL_CONN_CLICK);
			break;
		}
	}
}

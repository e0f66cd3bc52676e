/*
 * Builds the info window shown for a map marker from one project: image, name, description, and a
 * call button that appears only when the project has a phone number. Each getInfoWindow call
 * inflates a new window, keeps its child views in fields, fills them and registers this object as
 * their click listener. A tap on the call button sends the project's numbers to the controller's
 * inbox handler. The route button opens a three-entry chooser whose first two entries send fixed
 * messages to the outbox handler. setData fills the views from the latest getInfoWindow, so that
 * call must have run first.
 */
package com.atm.dl.realtor.view.adapter;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmProjectInfoTemp;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.view.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class MapDialogAdapter implements AMap.InfoWindowAdapter, View.OnClickListener
{

	MainActivity mActivity;
	AtmProjectInfoTemp projectDetailInfo;
	/**
	 * These hold the child views of the most recently built window; each getInfoWindow call
	 * overwrites them.
	 */
	ImageView map_dialog_image;
	TextView title;
	TextView descreption;
	TextView call_onsite_btn;
	TextView forword_to_map;

	public MapDialogAdapter(MainActivity mainActivity,
			AtmProjectInfoTemp projectInfoTemp )
	{
		mActivity = mainActivity;
		projectDetailInfo = projectInfoTemp;
	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		View infoWindow = mActivity.getLayoutInflater().inflate(
				R.layout.map_dialog, null);
		map_dialog_image = (ImageView) infoWindow
				.findViewById(R.id.map_dialog_image);
		title = (TextView) infoWindow
				.findViewById(R.id.title);
		descreption = (TextView) infoWindow
				.findViewById(R.id.descreption);
		call_onsite_btn = (TextView) infoWindow
				.findViewById(R.id.call_onsite_btn);
		forword_to_map = (TextView) infoWindow.findViewById(R.id.forword_to_map);
		updateAdapter(projectDetailInfo);
		initListener();
		return infoWindow;
	}

	@Override
	public View getInfoContents(Marker marker)
	{
		// Returns null; the whole window comes from getInfoWindow.
		return null;
	}

	private void initListener()
	{
		call_onsite_btn.setOnClickListener(this);
		forword_to_map.setOnClickListener(this);
	}

	private void updateAdapter(AtmProjectInfoTemp projectDetailInfo)
	{
		// A null project leaves the views as they were inflated.
		if (projectDetailInfo != null)
		{
			if (!TextUtils.isEmpty(projectDetailInfo.getAvatar()))
			{
				NetworkUtil.doHttpImageLoad(
						UrlUtils.createBaseUrl(projectDetailInfo.getAvatar()),
						map_dialog_image, R.drawable.placeholder_house);
				map_dialog_image.setVisibility(View.VISIBLE);
			} else
			{
				map_dialog_image.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(projectDetailInfo.getName()))
			{
				title.setText(projectDetailInfo.getName());
				title.setVisibility(View.VISIBLE);
			} else
			{
				title.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(projectDetailInfo.getDescription()))
			{
				descreption.setText(projectDetailInfo.getDescription());
				descreption.setVisibility(View.VISIBLE);
			} else
			{
				descreption.setVisibility(View.GONE);
			}

			// The call button is hidden only when both numbers are empty.
			if (TextUtils.isEmpty(projectDetailInfo.getOnsiteTel())
					&& TextUtils.isEmpty(projectDetailInfo.getQaTel()))
			{
				call_onsite_btn.setVisibility(View.GONE);
			} else
			{
				call_onsite_btn.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.call_onsite_btn:
			// Uses the same keys as the information list, "qatel" and "onsitetel", each added only
			// when its number is non-empty.
			Map<String, String> numberMap = new HashMap<String, String>();
			if (!TextUtils.isEmpty(projectDetailInfo.getQaTel()))
			{
				numberMap.put("qatel", projectDetailInfo.getQaTel());
			}
			if (!TextUtils.isEmpty(projectDetailInfo.getOnsiteTel()))
			{
				numberMap.put("onsitetel", projectDetailInfo.getOnsiteTel());
			}
			// let the activity offer the phone numbers
			Message msg = new Message();
			msg.what = MessageProtocol.V_HOME_PROJECT_ITEM_CALL;
			msg.obj = numberMap;
			mActivity.getController().getInboxHandler().sendMessage(msg);
			break;
		case R.id.forword_to_map:
			showPopMenu();
			break;
		}
	}

	private void showPopMenu()
	{
		// Item positions match the switch below. Positions 0 and 1 each send a message; position 2
		// falls through and only dismisses.
		final CharSequence[] items = { "使用 百度地图", "使用 高德地图", "取消" };

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setItems(items, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The dialog is dismissed before the switch, so every choice closes the menu.
				dialog.dismiss();
				switch (which)
				{
				case 0:
					// open in Baidu maps
					mActivity.getController().getOutboxHandler()
							.sendEmptyMessage(266);
					break;

				case 1:
					// open in Amap
					mActivity.getController().getOutboxHandler()
							.sendEmptyMessage(267);
					break;
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void setData(AtmProjectInfoTemp atmProjectInfoTemp)
	{
		// Later clicks read this field, so the new project drives both the visible views and the
		// call numbers.
		projectDetailInfo = atmProjectInfoTemp;
		updateAdapter(atmProjectInfoTemp);
	}

}

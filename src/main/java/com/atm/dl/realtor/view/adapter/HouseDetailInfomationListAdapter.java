/*
 * Shows a list of project information items, each row from list_house_detail_infomation_item with
 * an optional image, title, message and time. getView builds or reuses a row whose Holder is kept
 * in the row's tag, then fills it from the item at that position. Each part is shown only when it
 * has content and hidden otherwise. setData replaces the list and triggers a redraw.
 */
package com.atm.dl.realtor.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmProjectDetailInformation;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.view.activity.MainActivity;

import java.util.List;

public class HouseDetailInfomationListAdapter extends BaseAdapter {

	private MainActivity mActivity;
	private List<AtmProjectDetailInformation> mData;

	public HouseDetailInfomationListAdapter(MainActivity mActivity,
			List<AtmProjectDetailInformation> mList) {
	        this.mActivity = mActivity;
		this.mData = mList;

	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Filled either by fresh findViewById calls on a new row or from the tag of a recycled
		// one.
		Holder mHolder;
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.list_house_detail_infomation_item, null);
			mHolder = new Holder();
			mHolder.mTitleImg = (ImageView) convertView
					.findViewById(R.id.list_message_item_title_img);
			mHolder.mTitle = (TextView) convertView
					.findViewById(R.id.list_message_item_title);
			mHolder.mMessage = (TextView) convertView
					.findViewById(R.id.list_message_item_msg);
			mHolder.mCreateTime = (TextView) convertView
					.findViewById(R.id.list_message_item_create_time);
			// Storing the holder lets recycled rows skip the four findViewById calls.
			convertView.setTag(mHolder);
		} else
			mHolder = (Holder) convertView.getTag();
		// getItem returns Object, so the cast restores the element type of mData.
		AtmProjectDetailInformation mInfo = (AtmProjectDetailInformation) getItem(position);
		// When the entry is null, the row is returned unchanged, so a recycled row keeps whatever
		// it showed before.
		if (mInfo != null) {
			// Every field sets its visibility in both branches, because a recycled row may have
			// been hidden while showing an earlier item. A null or empty title gives GONE.
			if (!TextUtils.isEmpty(mInfo.getTitle())) {
			    mHolder.mTitle.setText(mInfo.getTitle());
			    mHolder.mTitle.setVisibility(View.VISIBLE);
			} else
			    mHolder.mTitle.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mInfo.getContent())) {
			    mHolder.mMessage.setText(mInfo.getContent());
			    mHolder.mMessage.setVisibility(View.VISIBLE);
			} else
			    mHolder.mMessage.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mInfo.getTime())) {
			    mHolder.mCreateTime.setText(mInfo.getTime());
			    mHolder.mCreateTime.setVisibility(View.VISIBLE);
			} else
			    mHolder.mCreateTime.setVisibility(View.GONE);
			// Both the image object and its thumbnail path must be present; if either is missing,
			// the image view is removed from the layout.
			if (mInfo.getImage() != null && !TextUtils.isEmpty(mInfo.getImage().getThumbnail())) {
			    // The thumbnail path is turned into a full URL by UrlUtils.createBaseUrl, and the
			    // house placeholder drawable is passed along with the target view.
			    NetworkUtil.doHttpImageLoad(UrlUtils.createBaseUrl(mInfo.getImage().getThumbnail()), mHolder.mTitleImg, R.drawable.placeholder_house);
			    mHolder.mTitleImg.setVisibility(View.VISIBLE);
			} else
			    mHolder.mTitleImg.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class Holder {
		ImageView mTitleImg;
		TextView mInfoProjectName;
		TextView mProjectName;
		TextView mTitle;
		TextView mMessage;
		TextView mCreateTime;
	}
	/**
	 * Swaps the backing list, and the list view then asks getCount and getView again against it.
	 */
	public void setData(List<AtmProjectDetailInformation> mData) {
		this.mData = mData;
		this.notifyDataSetChanged();
	}
}

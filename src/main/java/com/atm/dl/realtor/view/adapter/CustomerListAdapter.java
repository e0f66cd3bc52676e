/*
 * Builds the customer list rows, one per AtmCustomerInfo, from the list_customer_item layout, with
 * a holder cached as each row's tag. getView fills in the name, a form of address chosen from
 * gender, the phone, the first entry of several feature and purchase-intention lists, and the last
 * access time. It also sets a call button that dials the row's customer. setData swaps the backing
 * list and refreshes the view, and getCount, getItem and getView always read whichever list is
 * current.
 */
package com.atm.dl.realtor.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmCustomerInfo;

import java.util.List;
import java.util.Map;

/**
 * 客戶列表的Adapter
 * 
 */
public class CustomerListAdapter extends BaseAdapter {

	private Activity mActivity;
	/**
	 * Swapped wholesale by setData; every read goes through this field, so the list must not be
	 * null.
	 */
	private List<AtmCustomerInfo> mDatas;

	public CustomerListAdapter(Activity mActivity,List<AtmCustomerInfo> mDatas) {
		this.mActivity = mActivity;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * notifyDataSetChanged makes the list view query getCount again and rebind its visible rows
	 * against the new list.
	 */
	public void setData(List<AtmCustomerInfo> mDatas) {
		this.mDatas = mDatas;
		this.notifyDataSetChanged();
	}

	
	/**
	 * Returns the adapter's own list reference, so changes made through it show up at the next
	 * rebind.
	 */
	public List<AtmCustomerInfo> getData(){
		return mDatas;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//获取数据
		final AtmCustomerInfo atmCustomerInfo = mDatas.get(position);
		// 初始化ViewHolder
		CustomerListHolder holder = null;
		// No recycled row means a fresh inflate and holder lookup; otherwise the holder stored on
		// the row is reused.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.list_customer_item,null);
			holder = new CustomerListHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (CustomerListHolder) convertView.getTag();
		}
		
		// 填充数据
		holder.mName.setText(atmCustomerInfo.getName());
		
		// Only the exact string "_FEMALE" selects the female form of address; any other value,
		// including other letter cases, falls through to the male form. getGender must not return
		// null here.
		if(atmCustomerInfo.getGender().equals("_FEMALE")){
			holder.mGender.setText("女士");
		}else{
			holder.mGender.setText("先生");
		}
		holder.mMobilePhone.setText(atmCustomerInfo.getMobile());
		// Uses only the first status entry's "text" value, so the customer_status list must hold
		// at least one entry.
		holder.mStatus.setText(atmCustomerInfo.getFeatures().getCustomer_status().get(0).get("text"));
		// backColor is expected as hex without the leading '#': for example "FF0000" becomes
		// "#FF0000". Color.parseColor throws IllegalArgumentException for text it cannot parse.
		holder.mStatus.setBackgroundColor(Color.parseColor("#"+atmCustomerInfo.getFeatures().getCustomer_status().get(0).get("backColor")));
		// Like the fields below it, this shows only the "text" of the first list entry and needs
		// that list to be non-empty.
		holder.mHousePrice.setText(atmCustomerInfo.getPuirchaseIntention().getArea_level().get(0).get("text"));
		holder.mHouseType.setText(atmCustomerInfo.getPuirchaseIntention().getLayout().get(0).get("text"));
		holder.mFirstVisit.setText(atmCustomerInfo.getFeatures().getAccess_time().get(0).get("text"));
		holder.mLastVisit.setText(atmCustomerInfo.getList_access_time()); 
		// A new listener is attached on every bind, so a recycled row's button dials the customer
		// now shown rather than an earlier one. The anonymous class captures the final
		// atmCustomerInfo of this call.
		holder.mCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly, without opening the dialer first, and
				// Android requires the CALL_PHONE permission for it.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+atmCustomerInfo.getMobile().toString()));
				mActivity.startActivity(intent);
			}
		});
		return convertView;
	}

	
	/**
	 * Looks up the row's views once in the constructor, so later binds only set values.
	 */
	static class CustomerListHolder{
		TextView mGender;
		TextView mName;
		TextView mStatus;
		TextView mMobilePhone;
		TextView mHouseType;
		TextView mHousePrice;
		TextView mFirstVisit;
		TextView mLastVisit;
		ImageView mCall;
		public CustomerListHolder(View view){
			mGender = (TextView) view.findViewById(R.id.customer_item_sex);
			mName = (TextView) view.findViewById(R.id.customer_item_name);
			mStatus = (TextView) view.findViewById(R.id.customer_item_status);
			mFirstVisit = (TextView) view.findViewById(R.id.customer_item_first_visit);
			mLastVisit = (TextView) view.findViewById(R.id.customer_item_last_visit);
			mMobilePhone = (TextView) view.findViewById(R.id.customer_item_mobilephone);
			mHouseType = (TextView) view.findViewById(R.id.customer_item_house_type);
			mHousePrice = (TextView) view.findViewById(R.id.customer_item_house_price);
			mCall = (ImageView) view.findViewById(R.id.customer_item_call);
		}
	}
}

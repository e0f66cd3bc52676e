/*
 * Binds a list of houses to project rows showing a name, two text lines, a new-message badge, an
 * image, a call button and a favourite toggle, reusing rows through a holder kept in the view's
 * tag. getView binds each row and sets click listeners that build payload objects and post them as
 * Messages to the controller's inbox handler reached through the main activity. setData swaps the
 * list and refreshes the rows, and readBitMap separately decodes a raw resource into a bitmap.
 */
package com.atm.dl.realtor.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.co.HomeProjectItemCollectionClickCO;
import com.atm.dl.realtor.controller.co.ProjectItemCallClickCO;
import com.atm.dl.realtor.data.AtmHouseInfo;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.view.activity.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemProjectAdapter extends BaseAdapter {
	private MainActivity mActivity;
	private List<AtmHouseInfoVO> mData;
	/**
	 * Holds the callback registered through setonSelectGoldListener; its interface passes an
	 * AtmHouseInfo.
	 */
	onSelectGold onSelectGoldListener;
	private DisplayImageOptions mImageOptions;
	private ImageLoader mLoader;

	public ItemProjectAdapter(MainActivity activity, List<AtmHouseInfoVO> data) {
		this.mActivity = activity;
		this.mData = data;

		// The same placeholder shows while loading, for an empty URI and on failure; loading waits
		// 1000 ms, images are cached in memory and on disk and subsampled by powers of two.
		mImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.placeholder_house) // resource
																	// or
																	// drawable
				.showImageForEmptyUri(R.drawable.placeholder_house) // resource
																	// or
																	// drawable
				.showImageOnFail(R.drawable.placeholder_house) // resource or
																// drawable
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(1000)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer()).build();
		mLoader = ImageLoader.getInstance();

	}

	public void setData(List<AtmHouseInfoVO> data) {
		mData = data;
		notifyDataSetChanged();
	}

	public void setonSelectGoldListener(onSelectGold listener)
	{
		onSelectGoldListener=listener;
	}

	public interface onSelectGold
	{
		void onSelectGold(AtmHouseInfo houseInfo);
	}

	public int getCount() {
		return mData.size();
	}

	/**
	 * The narrowed return type lets getView use the house record without a cast.
	 */
	public AtmHouseInfoVO getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		// Inflation and view lookups happen only for a new row; a recycled row brings its holder
		// in its tag.
		if (v == null) {
			v = mActivity.getLayoutInflater()
					.inflate(R.layout.project_item, null);

			holder = new ViewHolder();
			holder.pojectImg = (ImageView) v.findViewById(R.id.poject_img);
			holder.projectName = (TextView) v.findViewById(R.id.project_name);
			holder.projectDesc = (TextView) v.findViewById(R.id.project_desc);
			holder.projectRebate = (TextView) v
					.findViewById(R.id.project_rebate);
			holder.lineHomeContent02 = (LinearLayout) v
					.findViewById(R.id.line_home_content_02);
			holder.relUploadItem = (LinearLayout) v
					.findViewById(R.id.rel_upload_item);
			holder.relProject = (RelativeLayout) v
					.findViewById(R.id.rel_project);
			holder.mNewMsg = (TextView)v.findViewById(R.id.list_project_item_new_msg);
			holder.mCallImg = (ImageView)v.findViewById(R.id.list_project_item_call);
			holder.mCollectionImg = (ImageView)v.findViewById(R.id.list_project_item_collection);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		final AtmHouseInfoVO atmHouseInfo = getItem(position);
		holder.projectName.setText(atmHouseInfo.getProjectName());
		// Here the description line shows getHouseProfit and the rebate line getHouseVantage.
		holder.projectDesc.setText(atmHouseInfo.getHouseProfit());
		holder.projectRebate.setText(atmHouseInfo.getHouseVantage());
		// The count is a string: the badge shows for any non-null value other than exactly "0",
		// e.g. "3"; null or "0" hides it with INVISIBLE, which keeps its space.
		if (atmHouseInfo.getNewsCount() != null && !atmHouseInfo.getNewsCount().equals("0")) {
			holder.mNewMsg.setVisibility(View.VISIBLE);
		} else {
			holder.mNewMsg.setVisibility(View.INVISIBLE);
		}

		String imgPath = atmHouseInfo.getHouseSmallImg();
		mLoader.displayImage(imgPath, holder.pojectImg, mImageOptions, null);

		// Listeners are reassigned on every bind so they capture the house now shown in a recycled
		// row.
		holder.mCallImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only non-null numbers enter the map, so with both missing an empty map is sent
				// under the home-list call message id.
				Map<String, String>  phoneMap = new HashMap<>();
				if (atmHouseInfo.getConnPhone() != null) {
					phoneMap.put("答疑", atmHouseInfo.getConnPhone());
				}
				if (atmHouseInfo.getFieldPhone() != null) {
					phoneMap.put("联系对接人",atmHouseInfo.getFieldPhone());
				}
				ProjectItemCallClickCO co = new ProjectItemCallClickCO();
				co.setPhoneMap(phoneMap);
				Message msg = new Message();
				msg.what = MessageProtocol.V_HOME_PROJECT_ITEM_CALL;
				msg.obj = co;
				mActivity.getController().getInboxHandler().sendMessage(msg);
			}
		});
		// The icon reflects isFavorite() at bind time; the click handler below does not change it,
		// so a new state appears after the data is updated and the row rebound.
		if (atmHouseInfo.isFavorite()) {
			holder.mCollectionImg.setImageResource(R.drawable.icon_favourite_hover);
		} else {
			holder.mCollectionImg.setImageResource(R.drawable.icon_favourite);
		}
		holder.mCollectionImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeProjectItemCollectionClickCO co = new HomeProjectItemCollectionClickCO();
				// Only the house id is sent for the favourite toggle.
				co.setHouseId(atmHouseInfo.getHouseId());
				Message msg = new Message();
				msg.what = MessageProtocol.V_HOME_PROJECT_ITEM_COLLECTION;
				msg.obj = co;
				mActivity.getController().getInboxHandler().sendMessage(msg);
			}
		});
		// Forced visible on every bind, whatever visibility the inflated layout declares.
		holder.mCollectionImg.setVisibility(View.VISIBLE);
		return v;
	}

	/**
	 * Decodes at 2 bytes per pixel with RGB_565 instead of 4 with ARGB_8888, so a 100×100 image
	 * takes 20,000 bytes rather than 40,000; returns null when the data cannot be decoded.
	 */
	public Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// Requests purgeable pixel memory that may share the input data instead of copying it.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		// The stream is closed in finally so it is released whether decoding returns or throws; a
		// close failure is ignored because the result is already decoded.
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// the bitmap is already decoded
			}
		}
	}

	static class ViewHolder {
		ImageView pojectImg;
		TextView projectName;
		TextView projectDesc;
		TextView projectRebate;
		TextView mNewMsg;
		ImageView mCallImg;
		ImageView mCollectionImg;
		LinearLayout lineHomeContent02;
		LinearLayout relUploadItem;
		RelativeLayout relProject;
	}

}

/*
 * Merges a list of collected houses and a list of collected news into one swipe-to-delete list
 * with sticky section headers: positions below the house list's size address houses, the rest
 * address news at position minus that size, so with 3 houses and 2 news there are 5 rows and row 4
 * is news item 1. The swipe base class builds a shared row shell through generateView and binds it
 * through fillValues, which swaps the inner layout when a recycled shell holds the other row kind.
 * Each tap on delete, content or call becomes a Message whose obj is a payload object, posted to
 * the controller's inbox handler.
 */
package com.atm.dl.realtor.view.adapter;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.co.CollectionNewsItemClickCO;
import com.atm.dl.realtor.controller.co.CollectionNewsItemDeleteCO;
import com.atm.dl.realtor.controller.co.CollectionProjectItemClickCO;
import com.atm.dl.realtor.controller.co.CollectionProjectItemDeleteCO;
import com.atm.dl.realtor.controller.co.ProjectItemCallClickCO;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.utils.SystemUtils;
import com.atm.dl.realtor.view.activity.MainActivity;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CollectionItemAdapter extends BaseSwipeAdapter
		implements SectionIndexer, StickyListHeadersAdapter {
	/**
	 * Supplies the layout inflater and the controller whose inbox handler receives every click
	 * message built in fillValues.
	 */
	private MainActivity mActivity;
	/**
	 * Both lists are read on every count, header and item lookup; the setters replace them and
	 * call notifyDataSetChanged so rows are rebuilt from the new sizes.
	 */
	private List<AtmHouseInfoVO> mHouseList;
	private List<AtmProjectNews> mNewsList;
	private DisplayImageOptions mImageOptions;
	private ImageLoader mLoader;

	public CollectionItemAdapter(MainActivity activity, List<AtmHouseInfoVO> houseList, List<AtmProjectNews> newsList) {
		this.mActivity = activity;
		this.mHouseList = houseList;
		this.mNewsList = newsList;

		// Shared by both row kinds: the same placeholder shows while loading, for an empty URI and
		// on failure, loading waits 1000 ms, results are cached in memory and on disk, and images
		// are subsampled by powers of two.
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

	@Override
	public View getHeaderView(int position, final View convertView, ViewGroup parent) {
		// A recycled header brings its holder in its tag, so the title and icon lookups run only
		// once per inflated header.
		View v = convertView;
		HeaderHolder holder;
		if (v == null) {
			v = mActivity.getLayoutInflater().inflate(R.layout.common_collection_title, null);
			holder = new HeaderHolder();
			holder.mIcon = (ImageView)v.findViewById(R.id.common_collection_title_icon);
			holder.mTitle = (TextView)v.findViewById(R.id.common_collection_title_text);
			v.setTag(holder);
		} else {
			holder = (HeaderHolder) v.getTag();
		}
		// Same split as getItem: with 3 houses, positions 0 to 2 get the house title and icon,
		// position 3 onward the news ones.
		if (position < mHouseList.size()) {
			holder.mTitle.setText("楼盘收藏");
			holder.mIcon.setImageResource(R.drawable.icon_project_gray);
		} else {
			holder.mTitle.setText("资讯收藏");
			holder.mIcon.setImageResource(R.drawable.icon_message_gray);
		}
		return v;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows with equal ids share one sticky header, so all house rows fall under header 1 and
		// all news rows under header 2; with an empty house list every row is under header 2.
		return position < mHouseList.size() ? 1 : 2;
	}

	class HeaderHolder {
		TextView mTitle;
		ImageView mIcon;
	}

	@Override
	public int getCount() {
        // Both lists must be non-null, since size() is called on each.
        return mHouseList.size() + mNewsList.size();
	}
	@Override
	public Object getItem(int position) {
		// With 3 houses, position 1 returns house 1 and position 4 returns news item 4 - 3 = 1;
		// callers cast the result by the same position test.
		return position < mHouseList.size() ? mHouseList.get(position) : mNewsList.get(position - mHouseList.size());
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as id, so an item's id shifts whenever earlier rows are added
		// or removed.
		return position;
	}
	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe layout id because both row kinds share the
		// common_swipe_delete shell.
		return R.id.swipe_delete_layout;
	}
    public View generateView(final int position, ViewGroup parent) {
        // Builds only the shell and an initial inner layout chosen by position; data and listeners
        // are bound afterwards in fillValues.
        View v = mActivity.getLayoutInflater().inflate(R.layout.common_swipe_delete, null);
		LinearLayout content = (LinearLayout)(v.findViewById(R.id.swipe_delete_content));
		View item;
		if (position < mHouseList.size()) {
			item = mActivity.getLayoutInflater()
					.inflate(R.layout.project_item, null);
		} else {
			item = mActivity.getLayoutInflater()
							.inflate(R.layout.list_message_item, null);
		}
		content.addView(item);
        return v;
    }

	@Override
	public void fillValues(final int position, View convertView) {

		if (position < mHouseList.size()) {
			// A recycled shell may still hold a news layout; when the project image view is
			// missing, the content container is emptied and a project layout inflated in its place
			// so the lookups below find their views.
			View testView = convertView.findViewById(R.id.poject_img);
			if (testView == null) {
				LinearLayout content = (LinearLayout)(convertView.findViewById(R.id.swipe_delete_content));
				content.removeAllViews();
				content.addView(mActivity.getLayoutInflater()
						.inflate(R.layout.project_item, null));
			}
			ImageView pojectImg = (ImageView) convertView.findViewById(R.id.poject_img);
			TextView projectName = (TextView) convertView.findViewById(R.id.project_name);
			TextView projectDesc = (TextView) convertView.findViewById(R.id.project_desc);
			TextView projectRebate = (TextView) convertView.findViewById(R.id.project_rebate);
			TextView mMsgCount = (TextView) convertView.findViewById(R.id.list_project_item_new_msg);
			ImageView mCallImg = (ImageView) convertView.findViewById(R.id.list_project_item_call);
			final ImageView mCollectionImg = (ImageView) convertView.findViewById(R.id.list_project_item_collection);

			final AtmHouseInfoVO atmHouseInfo = (AtmHouseInfoVO) getItem(position);
			projectName.setText(atmHouseInfo.getProjectName());
			projectDesc.setText(atmHouseInfo.getHouseVantage());
			projectRebate.setText(atmHouseInfo.getHouseProfit());
			// The new-message badge stays hidden in this list; INVISIBLE still reserves its space
			// in the row.
			mMsgCount.setVisibility(View.INVISIBLE);

			String imgPath = atmHouseInfo.getHouseSmallImg();
			mLoader.displayImage(imgPath, pojectImg, mImageOptions, null);

			// The favourite toggle from the shared project layout is removed from these rows
			// entirely.
			mCollectionImg.setVisibility(View.GONE);
			// Listeners are set on every bind so each captures the item now shown rather than the
			// one a recycled row displayed before; delete sends only the house id.
			convertView.findViewById(R.id.swipe_delete_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CollectionProjectItemDeleteCO co = new CollectionProjectItemDeleteCO();
					co.setHouseId(atmHouseInfo.getHouseId());
					Message msg = new Message();
					msg.what = MessageProtocol.V_COLLECTION_PROJECT_ITEM_DELETE;
					msg.obj = co;
					mActivity.getController().getInboxHandler().sendMessage(msg);
				}
			});
			// Tapping the content area sends the whole house record rather than just its id.
			convertView.findViewById(R.id.swipe_delete_content).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CollectionProjectItemClickCO co = new CollectionProjectItemClickCO();
					co.setHouseInfo(atmHouseInfo);
					Message msg = new Message();
					msg.what = MessageProtocol.V_COLLECTION_PROJECT_ITEM_CLICK;
					msg.obj = co;
					mActivity.getController().getInboxHandler().sendMessage(msg);
				}
			});
			mCallImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only non-null numbers are put into the map, so a house with neither number
					// sends an empty map; a HashMap keeps no order between the two entries.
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
					msg.what = MessageProtocol.V_COLLECTION_PROJECT_ITEM_CALL;
					msg.obj = co;
					mActivity.getController().getInboxHandler().sendMessage(msg);
				}
			});
		} else {
			// Mirror of the house-branch check: a shell recycled from a house row lacks the news
			// title image view and gets its content replaced by a news layout.
			if (convertView.findViewById(R.id.list_message_item_title_img) == null) {
				LinearLayout content = (LinearLayout)(convertView.findViewById(R.id.swipe_delete_content));
                content.removeAllViews();
				content.addView(mActivity.getLayoutInflater().inflate(R.layout.list_message_item, null));
			}
			ImageView mTitleImg = (ImageView) convertView.findViewById(R.id.list_message_item_title_img);
			TextView mTitle = (TextView) convertView.findViewById(R.id.list_message_item_title);
			TextView mMessage = (TextView) convertView.findViewById(R.id.list_message_item_msg);
			TextView mProjectName = (TextView) convertView.findViewById(R.id.list_message_item_project_name);
			TextView mCreateTime = (TextView) convertView.findViewById(R.id.list_message_item_create_time);

			final AtmProjectNews info = (AtmProjectNews) getItem(position);
			mTitle.setText(info.getTitle());
			mMessage.setText(info.getContent());
			// createDate is parsed as a long before SystemUtils.getDiffTimeStr formats it; a null
			// or non-numeric value makes Long.parseLong throw during binding.
			mCreateTime.setText(SystemUtils.getDiffTimeStr(Long.parseLong(info.getCreateDate()), true));
			// Project name and title image are each hidden with GONE when null or empty and set
			// VISIBLE otherwise, so a recycled row never keeps an earlier row's visibility.
			if (info.getProjectName() != null && info.getProjectName().length() > 0) {
				mProjectName.setText(info.getProjectName());
				mProjectName.setVisibility(View.VISIBLE);
			} else {
				mProjectName.setVisibility(View.GONE);
			}
			if (info.getTitleImage() != null && info.getTitleImage().length() > 0) {
				mLoader.displayImage(info.getTitleImage(), mTitleImg, mImageOptions, null);
				mTitleImg.setVisibility(View.VISIBLE);
			} else {
				mTitleImg.setVisibility(View.GONE);
			}
			// Delete sends only the news id, while the content tap below sends the whole news
			// record.
			convertView.findViewById(R.id.swipe_delete_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CollectionNewsItemDeleteCO co = new CollectionNewsItemDeleteCO();
					co.setId(info.getId());
					Message msg = new Message();
					msg.what = MessageProtocol.V_COLLECTION_NEWS_ITEM_DELETE;
					msg.obj = co;
					mActivity.getController().getInboxHandler().sendMessage(msg);
				}
			});
			convertView.findViewById(R.id.swipe_delete_content).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CollectionNewsItemClickCO co = new CollectionNewsItemClickCO();
					co.setProjectNews(info);
					Message msg = new Message();
					msg.what = MessageProtocol.V_COLLECTION_NEWS_ITEM_CLICK;
					msg.obj = co;
					mActivity.getController().getInboxHandler().sendMessage(msg);
				}
			});
		}
	}


	/**
	 * Changing a list moves the house/news boundary, so notifyDataSetChanged makes counts, headers
	 * and row kinds be recomputed.
	 */
	public void setHouseList(List<AtmHouseInfoVO> houseList) {
		mHouseList = houseList;
		notifyDataSetChanged();
	}

	public void setMessageList(List<AtmProjectNews> messageList) {
		mNewsList = messageList;
		notifyDataSetChanged();
	}


	@Override
	public Object[] getSections() {
		return new Object[0];
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	class ProjectItemHolder {
		ImageView pojectImg;
		TextView projectName;
		TextView projectDesc;
		TextView projectRebate;
		TextView mMsgCount;
		ImageView mCallImg;
		ImageView mCollectionImg;
		LinearLayout lineHomeContent02;
		LinearLayout relUploadItem;
		RelativeLayout relProject;
	}

	class MessageItemHolder {
		ImageView mTitleImg;
		TextView mTitle;
		TextView mMessage;
		TextView mProjectName;
		TextView mCreateTime;
	}

}

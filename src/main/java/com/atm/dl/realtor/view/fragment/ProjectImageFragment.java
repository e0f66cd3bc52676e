/*
 * Shows a project's photos in two looping pagers, one for inner images and one for house type
 * images, with two tab texts that switch between them. updateView rebuilds the pagers only when
 * the model's pager flag is set, and on every call it picks the visible pager from the model's
 * house type flag. Tab taps and page switches are posted as messages to the controller's inbox
 * handler, so the choice of tab is made elsewhere and comes back through the model.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmHouseImg;
import com.atm.dl.realtor.data.AtmHouseNewsVO;
import com.atm.dl.realtor.data.AtmHouseType;
import com.atm.dl.realtor.model.ProjectImageModel;
import com.atm.dl.realtor.view.adapter.PhotoImagePagerAdapter;
import com.atm.dl.realtor.view.other.bannerview.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class ProjectImageFragment extends AtmBaseFragment<ProjectImageModel> implements View.OnClickListener
{
	private LinearLayout  mInnerLayout;
	private LinearLayout  mTypeLayout;
	private TextView      mInnerText;
	private TextView      mTypeText;
	private ViewFlow      mInnerPager;
	private ViewFlow      mTypePager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_project_image, null);

		mInnerLayout = (LinearLayout)rootView.findViewById(R.id.project_image_inner_layout);
		mTypeLayout  = (LinearLayout)rootView.findViewById(R.id.project_image_type_layout);
		mInnerText   = (TextView)rootView.findViewById(R.id.project_image_inner_text);
		mTypeText    = (TextView)rootView.findViewById(R.id.project_image_type_text);
		
		mInnerPager  = (ViewFlow)rootView.findViewById(R.id.project_image_inner_pager);
		mTypePager   = (ViewFlow)rootView.findViewById(R.id.project_image_type_pager);
		
		mInnerText.setOnClickListener(this);
		mTypeText.setOnClickListener(this);
		
		// Both pagers post the same message code, with the raw position plus one in msg.obj, e.g.
		// raw position 0 is sent as 1.
		mInnerPager.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener()
		{
			@Override
			public void onSwitched(View view, int rawPosition)
			{
				Message msg = new Message();
				msg.what = MessageProtocol.V_PROJECT_IMAGE_SWITCHED;
				msg.obj  = rawPosition + 1;
				mActivity.getController().getInboxHandler().sendMessage(msg);
			}
		});
		mTypePager.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener()
		{
			@Override
			public void onSwitched(View view, int rawPosition)
			{
				Message msg = new Message();
				msg.what = MessageProtocol.V_PROJECT_IMAGE_SWITCHED;
				msg.obj  = rawPosition + 1;
				mActivity.getController().getInboxHandler().sendMessage(msg);
			}
		});
		
		return rootView;
	}
	
	/**
	 * Each pager is rebuilt only when its list is non-null; a null list leaves that pager as it
	 * was. The start position is a multiple of the image count, e.g. 3 images start at 3000.
	 */
	private void resetViewPager(AtmHouseNewsVO houseInfo)
	{
		if (houseInfo.getInnerImgList() != null)
		{
			List<String>  innerList = new ArrayList<String>();
			for (AtmHouseImg img : houseInfo.getInnerImgList())
			{
				innerList.add(img.getHouseImg());
			}
			mInnerPager.setAdapter(new PhotoImagePagerAdapter(mActivity, innerList).setInfiniteLoop(true));
			mInnerPager.setmSideBuffer(innerList.size());
			mInnerPager.setSelection(innerList.size() * 1000);
		}
		
		if (houseInfo.getTypeList() != null)
		{
			List<String>  typeList = new ArrayList<String>();
			for (AtmHouseType type : houseInfo.getTypeList())
			{
				typeList.add(type.getHouseImg());
			}
			mTypePager.setAdapter(new PhotoImagePagerAdapter(mActivity, typeList).setInfiniteLoop(true));
			mTypePager.setmSideBuffer(typeList.size());
			mTypePager.setSelection(typeList.size() * 1000);
		}
	}
	
	@Override
	protected void updateView(ProjectImageModel model)
	{
		// Without house info, both the pagers and the tab state are left unchanged.
		if (model.getHouseInfo() != null)
		{
			if (model.isUpdatePager())
			{
				resetViewPager(model.getHouseInfo());
			}
			
			if (model.isShowHouseTypeImages())
			{
				mInnerText.setBackgroundColor(getResources().getColor(R.color.grayDD));
				mTypeText.setBackgroundColor(getResources().getColor(R.color.orange4));
				// INVISIBLE rather than GONE keeps the hidden pager's space in the layout, so
				// switching tabs does not resize the screen.
				mInnerLayout.setVisibility(View.INVISIBLE);
				mTypeLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				mInnerText.setBackgroundColor(getResources().getColor(R.color.orange4));
				mTypeText.setBackgroundColor(getResources().getColor(R.color.grayDD));
				mInnerLayout.setVisibility(View.VISIBLE);
				mTypeLayout.setVisibility(View.INVISIBLE);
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
		mTitleParam = new TitleBarParam("楼盘图片", true, false, false, "", R.drawable.icon_back, "", 0, "", 0);
	}

	/**
	 * Tab taps only report which tab was pressed; the highlight and visibility change in
	 * updateView.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.project_image_inner_text:
			mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_PROJECT_IMAGE_HOUSE_CLICK);
			break;
			
		case R.id.project_image_type_text:
			mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_PROJECT_IMAGE_HOUSE_TYPE_CLICK);
			break;
		}
	}
}

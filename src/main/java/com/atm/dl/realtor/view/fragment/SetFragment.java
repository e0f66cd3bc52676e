/*
 * Shows a settings screen with three clickable items and a version label. Each click becomes a
 * message code posted to the controller's inbox handler, and updateView writes the model's version
 * name into the label.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.SetModel;

public class SetFragment extends AtmBaseFragment<SetModel> implements View.OnClickListener
{
	private TextView mVersionText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Calls the base onCreateView, then ignores its return value and returns its own inflated
		// layout.
		super.onCreateView(inflater, container, savedInstanceState);
		
		View rootView = inflater.inflate(R.layout.fragment_set, null);

		rootView.findViewById(R.id.set_item_check_update).setOnClickListener(this);
		rootView.findViewById(R.id.set_item_clean).setOnClickListener(this);
		rootView.findViewById(R.id.set_item_about).setOnClickListener(this);
		
		mVersionText = (TextView)rootView.findViewById(R.id.set_item_version);
		
		return rootView;
	}
	
	@Override
	protected void updateView(SetModel model)
	{
		mVersionText.setText(model.getVersionName());
	}

	@Override
	public void handleFragmentMessage(Message msg)
	{
	}

	@Override
	public void initTitleBar()
	{
		mTitleParam = new TitleBarParam("设置", true, false, false, "", R.drawable.icon_back, "", 0, "", 0);
	}

	/**
	 * Maps each settings item's view id to its message code. Unmatched ids do nothing.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.set_item_check_update:
			mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_SET_ITEM_CHECK_CLICK);
			break;
			
		case R.id.set_item_clean:
			mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_SET_ITEM_CLEAN_CLICK);
			break;
			
		case R.id.set_item_about:
			mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_SET_ITEM_ABOUT_CLICK);
			break;
		}
	}
}

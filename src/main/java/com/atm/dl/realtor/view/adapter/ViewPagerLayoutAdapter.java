/*
 * Feeds a pager one LayoutsImageDetailFragment per AtmProjectLayouts entry in fileList, built by
 * getItem from the entry at that position. With FragmentPagerAdapter as base, a page leaving range
 * is detached but its fragment is kept in the FragmentManager. mFragments still drops it in
 * destroyItem, so it lists only pages currently instantiated. setPrimaryItem stores the shown
 * fragment, which getPrimaryItem and getCurrentImageView read.
 */
package com.atm.dl.realtor.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmProjectLayouts;
import com.atm.dl.realtor.view.fragment.LayoutsImageDetailFragment;

import java.util.ArrayList;

/**
 * 户型图片滑动适配器
 * 
 */
public class ViewPagerLayoutAdapter extends FragmentPagerAdapter {
	public ArrayList<AtmProjectLayouts> fileList;

	private LayoutsImageDetailFragment mCurrentFragment;

	// The pages the pager holds now, by position.
	private SparseArray<Fragment> mFragments = new SparseArray<Fragment>();

	public ViewPagerLayoutAdapter(FragmentManager fm,
			ArrayList<AtmProjectLayouts> fileList) {
		super(fm);
		this.fileList = fileList;
	}

	@Override
	public int getCount() {
		return fileList == null ? 0 : fileList.size();
	}

	@Override
	public Fragment getItem(int position) {
		AtmProjectLayouts layout = fileList.get(position);
		Fragment tempFragment = LayoutsImageDetailFragment.newInstance(layout);
		return tempFragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The cast holds because getItem creates only LayoutsImageDetailFragment pages.
		mCurrentFragment = (LayoutsImageDetailFragment) object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		mFragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		mFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public LayoutsImageDetailFragment getPrimaryItem() {
		return mCurrentFragment;
	}

	public View getView(int position) {
		// Position must be one currently held in mFragments, and that fragment's view must exist
		// before the R.id.image lookup can run.
		return mFragments.get(position).getView().findViewById(R.id.image);
	}

	public ImageView getCurrentImageView() {
		return mCurrentFragment != null ? (ImageView) mCurrentFragment.getView()
				.findViewById(R.id.image) : null;
	}

}

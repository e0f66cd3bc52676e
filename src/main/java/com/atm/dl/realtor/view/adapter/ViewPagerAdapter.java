/*
 * Feeds a pager one ImageDetailFragment per string in fileList, each built by getItem from the
 * string at that position. With FragmentStatePagerAdapter as base, pages far from view are dropped
 * and only their saved state is kept; instantiateItem and destroyItem mirror that by adding and
 * removing entries in mFragments. setPrimaryItem records the page being shown so callers can reach
 * its image. getView and getCurrentImageView both look up R.id.image inside a fragment's view, so
 * they need that view to have been created.
 */
package com.atm.dl.realtor.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.view.fragment.ImageDetailFragment;

import java.util.ArrayList;

/**
 * 项目案例详情图片滑动适配器
 * 
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
	public ArrayList<String> fileList;

	private ImageDetailFragment mCurrentFragment;

	// The pages the pager holds now, by position.
	private SparseArray<Fragment> mFragments = new SparseArray<Fragment>();

	public ViewPagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
		super(fm);
		this.fileList = fileList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager shows nothing instead of failing.
		return fileList == null ? 0 : fileList.size();
	}

	@Override
	public Fragment getItem(int position) {
		String url = fileList.get(position);
		Fragment tempFragment = ImageDetailFragment.newInstance(url);
		return tempFragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		mCurrentFragment = (ImageDetailFragment) object;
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

	public ImageDetailFragment getPrimaryItem() {
		return mCurrentFragment;
	}

	public View getView(int position) {
		return mFragments.get(position).getView().findViewById(R.id.image);
	}

	public ImageView getCurrentImageView() {
		return mCurrentFragment != null ? (ImageView) mCurrentFragment.getView()
				.findViewById(R.id.image) : null;
	}

}

/*
 * Feeds a pager one SpecialImageDetailFragment per AtmProjectEstate entry in fileList, built by
 * getItem from the entry at that position. The FragmentStatePagerAdapter base keeps only saved
 * state for pages out of range. instantiateItem and destroyItem keep mFragments holding just the
 * pages currently instantiated. setPrimaryItem stores the shown fragment for getPrimaryItem and
 * getCurrentImageView.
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
import com.atm.dl.realtor.data.AtmProjectEstate;
import com.atm.dl.realtor.view.fragment.SpecialImageDetailFragment;

import java.util.ArrayList;

public class ViewPagerSpecialAdapter extends FragmentStatePagerAdapter {
	/**
	 * Read directly by getCount and getItem; a null list yields zero pages.
	 */
	public ArrayList<AtmProjectEstate> fileList;

	private SpecialImageDetailFragment mCurrentFragment;

	// The pages the pager holds now, by position.
	private SparseArray<Fragment> mFragments = new SparseArray<Fragment>();

	public ViewPagerSpecialAdapter(FragmentManager fm,
			ArrayList<AtmProjectEstate> fileList) {
		super(fm);
		this.fileList = fileList;
	}

	@Override
	public int getCount() {
		return fileList == null ? 0 : fileList.size();
	}

	@Override
	public Fragment getItem(int position) {
		AtmProjectEstate imageinfo = fileList.get(position);
		Fragment tempFragment = SpecialImageDetailFragment
				.newInstance(imageinfo);
		return tempFragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		mCurrentFragment = (SpecialImageDetailFragment) object;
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

	public SpecialImageDetailFragment getPrimaryItem() {
		return mCurrentFragment;
	}

	public View getView(int position) {
		return mFragments.get(position).getView().findViewById(R.id.image);
	}

	public ImageView getCurrentImageView() {
		// Returns null until the pager has made some page primary; after that it needs the current
		// fragment's view to exist.
		return mCurrentFragment != null ? (ImageView) mCurrentFragment.getView()
				.findViewById(R.id.image) : null;
	}

}

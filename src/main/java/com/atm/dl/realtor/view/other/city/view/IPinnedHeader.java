package com.atm.dl.realtor.view.other.city.view;

import android.view.View;

/**
 * Interface to show a Pinned Header on top of the ListView.
 */
public interface IPinnedHeader {

	/** Pinned header state: don't show the header. */
    int PINNED_HEADER_GONE = 0;

	/** Pinned header state: show the header at the top of the list. */
    int PINNED_HEADER_VISIBLE = 1;

	/** Pinned header state: show the header. If the header extends beyond
	 * the bottom of the first shown element, push it up and clip it.*/
    int PINNED_HEADER_PUSHED_UP = 2;

	/**
	 * Computes the desired state of the pinned header for the given
	 * position of the first visible list item.
	 * Allowed return values are {@link #PINNED_HEADER_GONE},
	 * {@link #PINNED_HEADER_VISIBLE} or {@link #PINNED_HEADER_PUSHED_UP}.
	 */
    int getPinnedHeaderState(int position);

	/**
	 * Configures the pinned header view to match the first visible list item.
	 * 
	 * @param header pinnedHeader view to config
	 * @param position position of the first visible list item
	 */
    void configurePinnedHeader(View header, int position);

}

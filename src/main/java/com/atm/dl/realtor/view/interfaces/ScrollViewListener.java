/*
 * Receives the new and old scroll coordinates from an ObservableScrollView.
 */
package com.atm.dl.realtor.view.interfaces;

import com.atm.dl.realtor.view.other.ObservableScrollView;

public interface ScrollViewListener {
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}

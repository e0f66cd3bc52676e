/*
 * Supplies an overlay count and a view per position, with a view that can be reused.
 */
package com.atm.dl.realtor.view.other;

import android.view.View;

public interface MultiOverlayAdapter {
    int getCount();
    View getView(int position,View reusedView);
}

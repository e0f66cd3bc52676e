package com.atm.dl.realtor.view.fragment;

import com.atm.dl.realtor.data.AtmProjectLayouts;

/**
 * 户型图浏览的一页：户型的户型图
 */
public class LayoutsImageDetailFragment extends ImageDetailFragment {

    public static LayoutsImageDetailFragment newInstance(AtmProjectLayouts layout) {
        // getHouseImg is the layout picture's full address (null without a picture)
        return withUrl(new LayoutsImageDetailFragment(), layout.getHouseImg());
    }
}

/*
 * Builds an image page from an estate's first file. That file's path becomes a full address
 * through UrlUtils.createBaseUrl, and the address is null when the file list is null or empty.
 */
package com.atm.dl.realtor.view.fragment;

import com.atm.dl.realtor.data.AtmProjectEstate;
import com.atm.dl.realtor.utils.UrlUtils;

/**
 * 特价房图片浏览的一页：房源的第一张图
 */
public class SpecialImageDetailFragment extends ImageDetailFragment {

    public static SpecialImageDetailFragment newInstance(AtmProjectEstate estate) {
        String url = null;
        if (estate.getFiles() != null && estate.getFiles().size() > 0) {
            url = UrlUtils.createBaseUrl(estate.getFiles().get(0).getPath());
        }
        return withUrl(new SpecialImageDetailFragment(), url);
    }
}

/*
 * Shows one picture page. newInstance and withUrl store the picture address in the fragment's
 * arguments, and onCreateView reads it back, inflates the page and hands the address, the
 * ImageView and a placeholder drawable to NetworkUtil.doHttpImageLoad. Subclass factories reuse
 * withUrl, so every page type stores its address under the same key.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.utils.NetworkUtil;

/**
 * 大图浏览（ImagePagerActivity）的一页：按地址显示一张可缩放的图
 */
public class ImageDetailFragment extends Fragment {
    private static final String ARG_URL = "url";

    public static ImageDetailFragment newInstance(String url) {
        return withUrl(new ImageDetailFragment(), url);
    }

    /**
     * Generic in the fragment type, so a subclass factory gets its own type back. The address is
     * kept in the arguments Bundle, which Android restores when the fragment is re-created. A null
     * address is stored as it is.
     */
    static <F extends ImageDetailFragment> F withUrl(F fragment, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // ImagePagerActivity saves the shown picture from the view's drawing cache
        image.setDrawingCacheEnabled(true);
        // The fragment must have been created through newInstance or withUrl, because
        // getArguments() is null when setArguments was never called.
        NetworkUtil.doHttpImageLoad(getArguments().getString(ARG_URL), image, R.drawable.placeholder_house);
        return view;
    }
}

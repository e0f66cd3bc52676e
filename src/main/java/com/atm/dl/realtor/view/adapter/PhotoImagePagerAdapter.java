/*
 * Supplies one zoomable PhotoView per URL to an AdapterView, loading each image asynchronously
 * with shared display options. getCount and getPosition work as a pair. In loop mode the count is
 * Integer.MAX_VALUE and positions wrap modulo the list size; otherwise positions map one to one.
 * The wrap size is taken once in the constructor, so entries added to the list later are never
 * reached in loop mode. setInfiniteLoop returns the adapter so it can be chained after the
 * constructor.
 */
package com.atm.dl.realtor.view.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.view.activity.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Adapter that shows zoomable images loaded from a list of URLs.
 */
public class PhotoImagePagerAdapter extends BaseAdapter {
    private MainActivity mActivity;
    private List<String> imageUrlList;
    private boolean isInfiniteLoop;
    /**
     * Stays 0 when the list is null. The size > 0 check in getCount keeps getPosition from ever
     * taking a modulo by zero: with an empty list the count is 0, so getView is not called.
     */
    private int size;
    private DisplayImageOptions mImageOptions;
    private ImageLoader mLoader;

    public PhotoImagePagerAdapter(MainActivity activity, List<String> urlList) {
        this.mActivity = activity;
        this.imageUrlList = urlList;
        if(imageUrlList != null)
            size = imageUrlList.size();
        isInfiniteLoop = false;

        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder_house)
                .showImageForEmptyUri(R.drawable.placeholder_house)
                .showImageOnFail(R.drawable.placeholder_house)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        mLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        // Infinite loop, unless there is nothing to loop over
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : imageUrlList.size();
    }

    /**
     * get real position in the url list
     */
    private int getPosition(int position) {
        // With 3 URLs in loop mode, position 7 maps to 7 % 3 = 1, the second URL.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as an Integer, not the URL at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new PhotoView(mActivity);
            holder.photoView = (PhotoView)convertView;
            // The photo fills the parent's width, and its height follows the content.
            holder.photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resetting to the placeholder first keeps a recycled view from showing the previous
        // page's image during the load delay.
        holder.photoView.setImageResource(R.drawable.placeholder_house);
        mLoader.displayImage(imageUrlList.get(getPosition(position)), holder.photoView, mImageOptions, null);
        return convertView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public PhotoImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private static class ViewHolder {
        PhotoView photoView;
    }
}

/*
 * Turns a list of image URLs into full-size, centre-cropped ImageViews, loaded asynchronously
 * through the shared Universal Image Loader instance. Each view builds its position's URL index
 * with getPosition, so with looping off positions map straight to list indices. setInfiniteLoop
 * chains after the constructor and changes what getCount reports; the URL list and its captured
 * size are shared by getCount, getPosition and getView.
 */
package com.atm.dl.realtor.view.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.view.activity.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * Adapter of the project banner: one plain image per URL. Tapping an image sends 140 to the
 * controller (open the project's inner images). With infinite looping on, positions wrap around
 * the list.
 */
public class ImagePagerAdapter extends BaseAdapter {
    private MainActivity mActivity;
    private List<String> imageUrlList;
    private boolean isInfiniteLoop;
    private int size;
    private DisplayImageOptions mImageOptions;
    private ImageLoader mLoader;

    public ImagePagerAdapter(MainActivity activity, List<String> urlList) {
        this.mActivity = activity;
        this.imageUrlList = urlList;
        // The size is captured once, for the infinite-loop modulo.
        size = imageUrlList.size();
        isInfiniteLoop = false;

        // The placeholder covers loading, an empty URL and a failed load alike; loading waits 1000
        // ms, and decoded images are cached in memory and on disk, downsampled by powers of two.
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
        // Infinite loop; an empty list stays an empty banner.
        return (isInfiniteLoop && size > 0) ? Integer.MAX_VALUE : imageUrlList.size();
    }

    /**
     * get real position in the url list
     */
    private int getPosition(int position) {
        // Example: with 3 URLs and looping on, position 7 gives 7 % 3 = 1, the second URL. With an
        // empty list getCount is the list size, 0, so no position reaches this modulo.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public Object getItem(int position) {
        // The item and its id are the raw adapter position, not the URL.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // A new ImageView is its own holder's view and gets its click listener once; recycled
        // views reuse both through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new ImageView(mActivity);
            holder.imageView = (ImageView) convertView;
            holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message has no argument, so every image sends the same message and which
                    // one was tapped is not passed on.
                    mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_PROJECT_DETAIL_HOUSE_IMAGE_CLICK);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Clears a recycled view to the placeholder so the previous image does not show while loading.
        holder.imageView.setImageResource(R.drawable.placeholder_house);
        mLoader.displayImage(imageUrlList.get(getPosition(position)), holder.imageView, mImageOptions, null);
        return convertView;
    }

    /**
     * Returns this so it can follow the constructor in one expression; getCount and getView read
     * the flag on every call.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * The holder only keeps the cast ImageView, since convertView is that ImageView itself.
     */
    private static class ViewHolder {
        ImageView imageView;
    }
}

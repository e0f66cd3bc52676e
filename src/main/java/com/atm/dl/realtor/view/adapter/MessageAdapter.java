/*
 * Binds a list of AtmProjectNews items to rows built from list_message_item, keeping each row's
 * child views in a Holder stored as the view's tag so recycled rows skip the lookups. The
 * constructor builds one set of Universal Image Loader display options, which every row shares,
 * and takes the process-wide ImageLoader. getView fills in the title, the content, a relative
 * creation time, an optional project name and an optional title image. setData swaps in a new list
 * and makes the attached list redraw.
 */
package com.atm.dl.realtor.view.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.utils.SystemUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The list is held by reference. Edits the caller makes to it show up only after the list
     * redraws, for example after setData calls notifyDataSetChanged.
     */
    private List<AtmProjectNews> mData;

    private DisplayImageOptions mImageOptions;
    private ImageLoader mLoader;

    public MessageAdapter(Activity activity, List<AtmProjectNews> data){
        mActivity = activity;
        mData = data;


        // While a load is pending, when the URI is empty, and when loading fails, the house
        // placeholder is shown. Loading waits 1000 ms, results are cached in memory and on disk,
        // and bitmaps are downsampled by powers of two.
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
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null){
            // A new row is built only when the list has no recycled view to offer; otherwise the
            // holder saved in the tag below is reused.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_message_item,null);

            holder = new Holder();
            holder.mTitleImg = (ImageView)convertView.findViewById(R.id.list_message_item_title_img);
            holder.mTitle = (TextView) convertView.findViewById(R.id.list_message_item_title);
            holder.mMessage = (TextView) convertView.findViewById(R.id.list_message_item_msg);
            holder.mProjectName = (TextView) convertView.findViewById(R.id.list_message_item_project_name);
            holder.mCreateTime = (TextView)convertView.findViewById(R.id.list_message_item_create_time);
            convertView.setTag(holder);
        }
        else{
            holder = (Holder) convertView.getTag();
        }

        AtmProjectNews info = (AtmProjectNews)getItem(position);

        holder.mTitle.setText(info.getTitle());
        holder.mMessage.setText(info.getContent());
        // createDate must parse as a long. A null or non-numeric value makes Long.parseLong throw
        // NumberFormatException while the row is being bound.
        holder.mCreateTime.setText(SystemUtils.getDiffTimeStr(Long.parseLong(info.getCreateDate()),true));
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it showed before.
        if(info.getProjectName() != null && info.getProjectName().length() >0) {
            holder.mProjectName.setText(info.getProjectName());
            holder.mProjectName.setVisibility(View.VISIBLE);
        }
        else{
            holder.mProjectName.setVisibility(View.GONE);
        }

        if(info.getTitleImage() != null && info.getTitleImage().length() > 0) {
            // displayImage loads asynchronously, so the row returns at once and shows the loading
            // placeholder until the bitmap arrives, after at least the 1000 ms delay.
            mLoader.displayImage(info.getTitleImage(), holder.mTitleImg, mImageOptions, null);
            holder.mTitleImg.setVisibility(View.VISIBLE);
        }
        else{
            holder.mTitleImg.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged drives a redraw of the list, so call this on the main thread.
     */
    public void setData(List<AtmProjectNews> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the five child views of one row so findViewById runs once per inflated row rather
     * than on every bind.
     */
    private class Holder{
        ImageView mTitleImg;
        TextView mTitle;
        TextView mMessage;
        TextView mProjectName;
        TextView mCreateTime;
    }
}

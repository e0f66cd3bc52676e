/*
 * Lists house types, one row each with a position label, image, type name and area, reusing rows
 * through a holder kept in the view's tag. getView fills a row from the list item at its position,
 * and setData swaps the list and refreshes the rows.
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
import com.atm.dl.realtor.data.AtmHouseType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class HouseTypeAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The wildcard lets the constructor take a list of any AtmHouseType subtype, while setData
     * takes only List<AtmHouseType>.
     */
    private List<? extends AtmHouseType> mData;
    private ImageLoader mLoader;
    private DisplayImageOptions mImageOptions;


    public HouseTypeAdapter(Activity activity, List<? extends AtmHouseType> data) {
        mActivity = activity;
        mData = data;

        // The same placeholder shows while loading, for an empty URI and on failure; loading waits
        // 1000 ms, images are cached in memory and on disk and subsampled by powers of two.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder_house) // resource
                // or
                // drawable
                .showImageForEmptyUri(R.drawable.placeholder_house) // resource
                // or
                // drawable
                .showImageOnFail(R.drawable.placeholder_house) // resource or
                        // drawable
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer()).build();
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
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View v = convertView;
        Holder holder;
        // Inflation and the four view lookups happen only for a new row; a recycled row brings its
        // holder in its tag.
        if (v == null) {
            v = mActivity.getLayoutInflater()
                    .inflate(R.layout.list_project_detail_house_type, null);
            holder = new Holder();
            holder.mIndex = (TextView)v.findViewById(R.id.project_detail_house_type_item_index);
            holder.mImage = (ImageView)v.findViewById(R.id.project_detail_house_type_item_img);
            holder.mTitle = (TextView)v.findViewById(R.id.project_detail_house_type_item_name);
            holder.mSquare = (TextView)v.findViewById(R.id.project_detail_house_type_item_square);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        AtmHouseType houseType = (AtmHouseType) getItem(position);
        // One-based label over the total count, e.g. position 2 in a list of 5 shows "(3/5)".
        holder.mIndex.setText("(" + (position + 1) + "/" + getCount() + ")");
        mLoader.displayImage(houseType.getHouseImg(), holder.mImage, mImageOptions, null);
        holder.mTitle.setText(houseType.getHouseType());
        // The area is wrapped in parentheses with a square-metre sign, so an area of 89 shows
        // "(89㎡)".
        holder.mSquare.setText("(" + houseType.getHouseArea()+"㎡)");
        return v;
    }

    private class Holder {
        public TextView mIndex;
        public ImageView mImage;
        public TextView mTitle;
        public TextView mSquare;
    }

    public void setData(List<AtmHouseType> data) {
        mData = data;
        notifyDataSetChanged();
    }
}

/*
 * Binds a project's estate list to list rows. When the project carries an estate summary, a
 * summary row comes first, so the row count and every position shift by one. getCount and getItem
 * apply that offset, and getView picks one of two row layouts by position and summary, filling
 * text, visibility, colours and a remote thumbnail from the item. Tapping a row's image copies the
 * estates, may put a page built from the summary at the head of the copy, and starts the image
 * pager at the page matching the row. setData swaps the project and refreshes the list.
 */
package com.atm.dl.realtor.view.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmInfomationsImg;
import com.atm.dl.realtor.data.AtmProjectDetailInfo;
import com.atm.dl.realtor.data.AtmProjectDetailInfoEstateSummary;
import com.atm.dl.realtor.data.AtmProjectEstate;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.view.activity.ImagePagerActivity;
import com.atm.dl.realtor.view.activity.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseDetailSpecialListAdapter extends BaseAdapter
{
	private MainActivity mActivity;
    /**
     * Read afresh by every count, item lookup and click, so a project swapped in by setData takes
     * effect on the next refresh. Its estate list must be non-null for getCount and getItem.
     */
    private AtmProjectDetailInfo mData;
    
    public HouseDetailSpecialListAdapter(MainActivity activity, AtmProjectDetailInfo atmProjectInfo)
    {
       mActivity = activity;
       mData = atmProjectInfo;
    }
    
    @Override
    public int getCount()
    {
    	// A present summary adds one row ahead of the estates: a summary and four estates give
    	// five rows.
    	if (mData.getEstateSummary() != null)
    	{
    		return mData.getEstates().size()+1;
    	}
        return mData.getEstates().size();
    }

    @Override
    public Object getItem(int position)
    {
    	// Position 0 is the summary when one exists, and other positions step back one to reach
    	// the estate list, so with a summary position 3 returns estate 2. Without a summary, both
    	// branches index the estates directly.
    	if (position == 0)
    	{
    		if (mData.getEstateSummary() != null)
    		{
    			return mData.getEstateSummary();
    		}else
    		{
    			return mData.getEstates().get(position);
    		}
    	}else
    	{
    		if (mData.getEstateSummary() != null)
    		{
    			return mData.getEstates().get(position-1);
    		}else{
    			return mData.getEstates().get(position);
    		}
    	}
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Holder holder;
		
		
		
		// The summary layout is used only for position 0 with a summary present. A fresh row is
		// inflated on each call and the passed-in view is not reused, so nothing carries over from
		// an earlier item.
		if(position==0 && mData.getEstateSummary() != null){
			convertView = mActivity.getLayoutInflater().inflate(R.layout.list_house_detail_special_first_item, null);
			holder = new Holder();
			holder.special_house_content = (TextView) convertView.findViewById(R.id.special_house_content);
			holder.special_house_summary_layout = (LinearLayout) convertView.findViewById(R.id.special_house_summary_layout);
			holder.special_house_feature = (TextView) convertView.findViewById(R.id.special_house_feature);
			holder.special_house_summary = (TextView) convertView.findViewById(R.id.special_house_summary);
			holder.special_house_img = (ImageView) convertView.findViewById(R.id.special_house_img);
			
			// The branch condition guarantees that getItem(0) is the summary here, which makes the
			// cast hold.
			AtmProjectDetailInfoEstateSummary data = (AtmProjectDetailInfoEstateSummary) getItem(0); 
			
			if (data != null)
	        {
	            //楼盘
				if (!TextUtils.isEmpty(data.getContent()))
	            {	
					holder.special_house_content.setText(data.getContent());
					holder.special_house_content.setVisibility(View.VISIBLE);
	            } else{
	            	holder.special_house_content.setVisibility(View.GONE);
	            }
				if (!TextUtils.isEmpty(data.getModificationTime()))
	            {					
					// The modification time is shown after a fixed prefix and drawn at 80%
					// opacity.
					holder.special_house_feature.setText("更新"+data.getModificationTime());
					holder.special_house_feature.setAlpha((float) 0.8);
					holder.special_house_feature.setVisibility(View.VISIBLE);
	            }else
	            {
	            	// INVISIBLE rather than GONE keeps the label's space in the layout when there
	            	// is no time.
	            	holder.special_house_feature.setVisibility(View.INVISIBLE);
	            }
				
				if(!TextUtils.isEmpty(data.getTitle())){
					holder.special_house_summary.setText(data.getTitle());
					holder.special_house_summary_layout.setVisibility(View.VISIBLE);
				}else
				{
					holder.special_house_summary_layout.setVisibility(View.GONE);
				}

				// The summary carries a single file object, not a list. Without a thumbnail, a
				// fixed no-image drawable is set instead of loading anything.
				if (data.getFiles()!= null && !TextUtils.isEmpty(data.getFiles().getThumbnail()))
	            {
		            NetworkUtil.doHttpImageLoad(UrlUtils.createBaseUrl(data.getFiles().getThumbnail()),
		            		holder.special_house_img, R.drawable.placeholder_house);
	            } else
	            {
	            	holder.special_house_img.setImageResource(R.drawable.special_no_img);
	            }
				
	        }
		} else{
			// Estate rows cover every position except a summary's position 0, including position 0
			// when there is no summary.
			convertView = mActivity.getLayoutInflater().inflate(R.layout.list_house_detail_special_item, null);
			holder = new Holder();
			holder.special_house_content = (TextView) convertView.findViewById(R.id.special_house_content);
			
			holder.special_house_img = (ImageView) convertView.findViewById(R.id.special_house_img);
			
			holder.special_house_layout = (FrameLayout) convertView.findViewById(R.id.special_house_layout);
			
	        holder.special_house_feature = (TextView) convertView.findViewById(R.id.special_house_feature);
	        holder.special_house_summary_layout = (LinearLayout) convertView.findViewById(R.id.special_house_summary_layout);
	        holder.special_house_summary = (TextView) convertView.findViewById(R.id.special_house_summary);
	       
	        
	        holder.special_house_unitno = (TextView) convertView.findViewById(R.id.special_house_unitno);
	        holder.special_house_total_price = (TextView) convertView.findViewById(R.id.special_house_total_price);
	        holder.special_house_original_total_price = (TextView) convertView.findViewById(R.id.special_house_original_total_price);
	        // The original price is drawn struck through here, and again when its text is set
	        // below.
	        holder.special_house_original_total_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	        
	        holder.special_house_pattern = (TextView) convertView.findViewById(R.id.special_house_pattern);
	        holder.special_house_area = (TextView) convertView.findViewById(R.id.special_house_area);
	        
	       
	        holder.special_house_feature_layout = (LinearLayout) convertView.findViewById(R.id.special_house_feature_layout);
	        holder.special_house_featrue1_txt = (TextView) convertView.findViewById(R.id.special_house_featrue1_txt);
	        holder.special_house_featrue2_txt = (TextView) convertView.findViewById(R.id.special_house_featrue2_txt);
	        holder.special_house_featrue3_txt = (TextView) convertView.findViewById(R.id.special_house_featrue3_txt);
	        
			// getItem has already applied the summary offset, so this is the estate for this row.
			AtmProjectEstate data = (AtmProjectEstate) getItem(position); 
			
			
			
			if (data != null)
	        {
	            //楼盘
				if (!TextUtils.isEmpty(data.getName()))
	            {	
					holder.special_house_content.setText(data.getName());
					holder.special_house_content.setVisibility(View.VISIBLE);
	            } else{
	            	holder.special_house_content.setVisibility(View.GONE);
	            }
				if (!TextUtils.isEmpty(data.getFeatureText()))
	            {					
					holder.special_house_feature.setText(data.getFeatureText());
					holder.special_house_feature.setAlpha((float) 0.8);
					holder.special_house_feature.setVisibility(View.VISIBLE);
	            }else
	            {
	            	holder.special_house_feature.setVisibility(View.INVISIBLE);
	            }

				String houseNo = "";
				// Feature colours arrive as hex digits without the leading '#', which is added
				// before parsing. Color.parseColor throws IllegalArgumentException on text it
				// cannot read.
				if (!TextUtils.isEmpty(data.getFeatureForeColor()))
	            {		
					holder.special_house_feature.setTextColor(Color.parseColor("#" + data.getFeatureForeColor()));		
	            }
				if (!TextUtils.isEmpty(data.getFeatureBackColor()))
	            {		
					holder.special_house_feature.setBackgroundColor(Color.parseColor("#" + data.getFeatureBackColor()));			
	            }
				
				
				// Building, unit and room numbers are joined with no separator, and empty parts
				// are skipped: building "3", no unit and room "1201" give "31201".
				if (!TextUtils.isEmpty(data.getBuildingNo())){
					houseNo = data.getBuildingNo();
				}
				if (!TextUtils.isEmpty(data.getUnitNo())){
					houseNo += data.getUnitNo();
				}
				if (!TextUtils.isEmpty(data.getRoomNo())){
					houseNo += data.getRoomNo();
				}
				holder.special_house_unitno.setText(houseNo);
				
				// Empty prices, pattern and area have no else branch, so those views keep whatever
				// text the freshly inflated layout holds.
				if (!TextUtils.isEmpty(data.getTotalPrice()))
	            {		
					holder.special_house_total_price.setText(data.getTotalPrice()+"/");			
	            }
				
				if (!TextUtils.isEmpty(data.getOriginalTotalPrice()))
	            {		
					holder.special_house_original_total_price.setText(data.getOriginalTotalPrice());
					holder.special_house_original_total_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);			
	            }
				if (!TextUtils.isEmpty(data.getPattern()))
	            {		
					holder.special_house_pattern.setText(data.getPattern());			
	            }
				if (!TextUtils.isEmpty(data.getArea()))
	            {		
					holder.special_house_area.setText(data.getArea());			
	            }
				String description = data.getDescription();
				
				if(!TextUtils.isEmpty(description)){
					holder.special_house_summary.setText(description);
					holder.special_house_summary_layout.setVisibility(View.VISIBLE);
				}else
				{
					holder.special_house_summary_layout.setVisibility(View.GONE);
				}
				
				// All three feature labels are hidden first, then the loop shows one label per
				// feature up to three. Five features show the first three; two features leave the
				// third hidden.
				if (data.getFeatures()!= null && data.getFeatures().size() > 0)
	            {
					holder.special_house_featrue1_txt.setVisibility(View.GONE);
					holder.special_house_featrue2_txt.setVisibility(View.GONE);
					holder.special_house_featrue3_txt.setVisibility(View.GONE);
					for (int i = 0 ; i < data.getFeatures().size() && i < 3 ; i++)
					{
						if (i == 0){
							holder.special_house_featrue1_txt.setText(data.getFeatures().get(i));
							holder.special_house_featrue1_txt.setVisibility(View.VISIBLE);
						}
							
						if (i == 1){
							holder.special_house_featrue2_txt.setText(data.getFeatures().get(i));
							holder.special_house_featrue2_txt.setVisibility(View.VISIBLE);
						}
						if (i == 2){
							holder.special_house_featrue3_txt.setText(data.getFeatures().get(i));
							holder.special_house_featrue3_txt.setVisibility(View.VISIBLE);
						}
					}
					
					holder.special_house_feature_layout.setVisibility(View.VISIBLE);
	            }else{
	            	holder.special_house_feature_layout.setVisibility(View.GONE);
	            }
				// Only the first file's thumbnail is loaded for the row.
				if (data.getFiles()!= null && data.getFiles().size() > 0)
	            {
		            
		            NetworkUtil.doHttpImageLoad(UrlUtils.createBaseUrl(data.getFiles().get(0).getThumbnail()),
		            		holder.special_house_img, R.drawable.placeholder_house);
	            } else
	            {
	            	holder.special_house_img.setImageResource(R.drawable.special_no_img);
	            }
	        }
		}
		
		
		// The listener captures this row's position and sends the matching page as the pager's
		// start index.
		holder.special_house_img.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            	// estate stays null unless the summary has a file with a non-empty path. Only then
            	// does the summary get a page of its own, marked with setTable(true), with its
            	// content as name and its title as description.
            	AtmProjectEstate estate = null;
            	// The summary entry is built on each tap and goes only into the pager's copy of
            	// the estate list; mData's own list, which the rows show, stays as it is.
            	if(mData.getEstateSummary() != null 
            			&& mData.getEstateSummary().getFiles() != null 
            			&& !TextUtils.isEmpty(mData.getEstateSummary().getFiles().getPath())){
            			// the summary becomes an extra entry at the head of the estate list
            			ArrayList<AtmInfomationsImg> files = new ArrayList<AtmInfomationsImg>();
            			files.add(mData.getEstateSummary().getFiles());
            			estate = new AtmProjectEstate();
            			estate.setTable(true);
            			estate.setName(mData.getEstateSummary().getContent());
            			estate.setDescription(mData.getEstateSummary().getTitle());
            			estate.setFiles(files);
            		
            	}
            	ArrayList<AtmProjectEstate> estates = new ArrayList<AtmProjectEstate>();
            	if(mData.getEstates()!=null)estates.addAll(mData.getEstates());
            	// With a summary page at the head, row numbers already equal page numbers. For
            	// example, with summary, e0, e1, e2, tapping row 2 opens page 2, which is e1, the
            	// item row 2 shows. Tapping a summary row that has no page leaves index 0, the
            	// first estate. With no summary, row n is page n.
            	int index = position;
            	if(estate != null){
            		estates.add(0, estate);
            	}else if(mData.getEstateSummary() != null && position > 0){
            		// The summary row has no page, so estate row n opens page n-1.
            		index = position - 1;
            	}
            	// With no estates and no summary page there is nothing to page through, so the tap
            	// does nothing.
            	if(estates.size() > 0){
            		Intent intent = new Intent(mActivity, ImagePagerActivity.class);
 
 		        	// The extra needs a Serializable list. The copy is passed whole, including the
 		        	// summary entry when there is one.
 		        	intent.putExtra(ImagePagerActivity.EXTRA_SPECIAL_LAYOUT, (Serializable) estates);
 		            intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, index);
 		            // special estate pager type
 		        	intent.putExtra(ImagePagerActivity.EXTRA_URLS_OR_LAYOUTS, ImagePagerActivity.SHOW_SPECIAL);
 		        	
 		        	mActivity.startActivity(intent);
            	}
            	
            }
        });
		
		return convertView;
		
	}
    
    /**
     * Replaces the project and tells the list to rebuild; count, items and rows all read mData
     * again.
     */
    public void setData(AtmProjectDetailInfo data)
    {
    	mData = data;
        notifyDataSetChanged();
    }
    
    /**
     * Strips the 万 unit and surrounding spaces from both prices and returns original minus
     * current: "95万" and "100万" give 5.0. If either side is empty after stripping, the result is
     * 0. Text that is not a number makes Float.parseFloat throw NumberFormatException.
     */
    private Float getPrivilege(String content, String original){
    	content = content.replace("万", "").trim();
    	original = original.replace("万", "").trim();
    	
    	Float res = 0f;
    	
    	if(!TextUtils.isEmpty(content) 
    			&& !TextUtils.isEmpty(original)){
    		res =Float.parseFloat(original)-Float.parseFloat(content);
    	}
    	return res;
    }

    /**
     * Groups a row's child views. Summary rows fill only the content, summary layout, feature,
     * summary and image fields; estate rows fill all of them.
     */
    private class Holder {
    	
        private LinearLayout special_house_summary_layout;
        private TextView special_house_content;
        private TextView special_house_feature;
        private TextView special_house_summary;
        private TextView special_house_total_price;
        private TextView special_house_area;
        private TextView special_house_original_total_price;
        private TextView special_house_pattern;
        private TextView special_house_unitno;
        
        private LinearLayout special_house_feature_layout;
        private TextView special_house_featrue1_txt;
        private TextView special_house_featrue2_txt;
        private TextView special_house_featrue3_txt;
        
        
        private FrameLayout special_house_layout;
        private ImageView special_house_img;
    }
}

/*
 * Shows every house layout of a project in a grid and opens a full-screen image pager when a
 * layout with an image is tapped. updateView binds the model's layout list to the grid through a
 * new adapter. onItemClick then reads the same list from the base class's mModel, so grid
 * positions and list indices must stay in step.
 */
package com.atm.dl.realtor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.HouseTypeModel;
import com.atm.dl.realtor.view.activity.ImagePagerActivity;
import com.atm.dl.realtor.view.adapter.HouseTypeAdapter;

import java.io.Serializable;

public class HouseTypeFragment extends AtmBaseFragment<HouseTypeModel> implements View.OnClickListener,AdapterView.OnItemClickListener{
      private Bundle myBundle;
      private GridView house_type_grid_view;

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            // Holds the saved state bundle, which is null on a first creation.
            myBundle = savedInstanceState;
            View view = inflater.inflate(R.layout.fragment_house_type,null);
            house_type_grid_view = (GridView) view.findViewById(R.id.house_type_grid_view);
            house_type_grid_view.setOnItemClickListener(this);
            return view;
      }

      @Override
      protected void updateView(HouseTypeModel model) {
            // With a null model or a null list the grid keeps whatever adapter it had before.
            if ( model!=null ){
                  if ( model.getAtmProjectLayoutsList()!=null ){
                        house_type_grid_view.setAdapter(new HouseTypeAdapter(mActivity,model.getAtmProjectLayoutsList()));
                  }
            }

      }

      @Override
      public void handleFragmentMessage(Message msg) {

      }

      @Override
      public void initTitleBar() {
            mTitleParam = new TitleBarParam("全部户型", true, false, false,
                        "", R.drawable.icon_back, "", 0, "", 0);
      }

      @Override
      public void onClick(View view) {

      }

      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Taps on layouts with an empty or null image path do nothing.
            if ( !TextUtils.isEmpty(mModel.getAtmProjectLayoutsList().get(position).getImagePath()) ){
                  Intent intent=new Intent(mActivity,ImagePagerActivity.class);
                  // The whole list is passed, not only the layouts with images; tapping position 2
                  // opens the pager at index 2 of the full list.
                  intent.putExtra(ImagePagerActivity.EXTRA_PROJECT_LAYOUT, (Serializable) mModel.getAtmProjectLayoutsList());
                  intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX,position);
                  intent.putExtra(ImagePagerActivity.EXTRA_URLS_OR_LAYOUTS,ImagePagerActivity.SHOW_LAYOUTS);
                  mActivity.startActivity(intent);
            }


      }
}

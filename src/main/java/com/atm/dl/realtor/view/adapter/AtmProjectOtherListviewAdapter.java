/*
 * Lists other projects as rows built from the list_project_other_item layout, showing at most
 * three of the supplied projects. getView inflates a row only when Android has no recycled row to
 * offer. It stores a HouseOtherListHolder as the row's tag, so a reused row gets its bound views
 * back without another lookup. Each bind sets only the title text from the project's name.
 */
package com.atm.dl.realtor.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmProjectDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class AtmProjectOtherListviewAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * The empty list is only a starting value, because the constructor always replaces it with the
     * caller's list.
     */
    private List<AtmProjectDetailInfo> atmOtherProjects = new ArrayList<>();

    public AtmProjectOtherListviewAdapter(List<AtmProjectDetailInfo> atmOtherProjects, Activity mActivity) {
        this.atmOtherProjects = atmOtherProjects;
        this.mActivity = mActivity;
    }

    /**
     * The cap also bounds every position handed to getItem and getView: five projects give three
     * rows (positions 0 to 2), while two projects give two rows.
     */
    @Override
    public int getCount() {
        // show at most three other projects
        return Math.min(atmOtherProjects.size(), 3);
    }

    @Override
    public Object getItem(int position) {
        return atmOtherProjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before the row is prepared, and position is always below both the list size and
        // three.
        final AtmProjectDetailInfo atmOtherProject = atmOtherProjects.get(position);
        HouseOtherListHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent skips any layout_ attributes on the item layout's root
            // view.
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_project_other_item, null);
            holder = new HouseOtherListHolder(convertView);
            // The holder rides on the row as its tag, so a recycled row goes through the else
            // branch and skips view injection.
            convertView.setTag(holder);
        } else {
            holder = (HouseOtherListHolder) convertView.getTag();
        }
        // Only the title is set, so the other holder views keep whatever the inflated layout gave
        // them.
        holder.other_projects_title_txt.setText(atmOtherProject.getName());
        return convertView;
    }

    /**
     * The fields are package-private so the ViewInjector class in this package can assign them
     * directly.
     */
    static class HouseOtherListHolder {
        @InjectView(R.id.other_projects_layout)
        RelativeLayout other_projects_layout;

        @InjectView(R.id.other_projects_img)
        ImageView other_projects_img;

        @InjectView(R.id.other_projects_content_layout)
        LinearLayout other_projects_content_layout;

        @InjectView(R.id.other_projects_title_txt)
        TextView other_projects_title_txt;

        @InjectView(R.id.other_projects_state_txt)
        TextView other_projects_state_txt;

        @InjectView(R.id.other_projects_event_txt)
        TextView other_projects_event_txt;

        @InjectView(R.id.other_projects_introduction_txt)
        TextView other_projects_introduction_txt;

        @InjectView(R.id.other_projects_price_txt)
        TextView other_projects_price_txt;

        @InjectView(R.id.other_projects_rebate)
        TextView other_projects_rebate;

        public HouseOtherListHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}

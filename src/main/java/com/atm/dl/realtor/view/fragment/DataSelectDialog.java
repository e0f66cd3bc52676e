/*
 * Lists the keys of the model's data map as tappable rows with thin dividers between them. A tap
 * closes the dialog and passes the tapped key's map value to the model's listener. The scroll area
 * is capped at three rows when there are more.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.DataSelectModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSelectDialog extends AtmBaseDialog<DataSelectModel> implements View.OnClickListener {

    private ScrollView mScrollLayout;
    private LinearLayout mContent;
    private TextView mTitleView;
    private TextView mClose;

    public DataSelectDialog() {
        super("DataSelectDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_data_select, container, false);
        mTitleView = (TextView) view.findViewById(R.id.data_select_title);
        mScrollLayout = (ScrollView) view.findViewById(R.id.data_select_content_layout);
        mContent = (LinearLayout) view.findViewById(R.id.data_select_content);
        mClose = (TextView) view.findViewById(R.id.data_select_close);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mClose.setOnClickListener(this);
        // The model must be set before the view is created, or creating the view throws.
        if (mModel == null)
            throw new RuntimeException("Data select must have data!");
        int count = 1;
        int itemHeight = 0;
        List<String> datas = new ArrayList<String>();
        // Rows follow the map's own key order, whatever the map type gives.
        Iterator<String> it = mModel.getData().keySet().iterator();
        // 得到迭代器
        while (it.hasNext())
            datas.add(it.next());

        for (String key : datas) {
            TextView itemView = (TextView) mActivity.getLayoutInflater().inflate(R.layout.common_data_select_item, null);
            itemView.setText(key);
            // Each row's tag is its key, which onClick uses to look the value up again.
            itemView.setTag(key);
            itemView.setOnClickListener(this);
            mContent.addView(itemView);
            View divider;
            // A divider goes after every row but the last: three keys give two dividers, one key
            // gives none.
            if (count < datas.size()) {
                divider = new View(mActivity);
                divider.setBackgroundColor(getResources().getColor(R.color.gray55));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(40, 0, 40, 0);
                mContent.addView(divider, params);
            }
            // The dialog is not laid out yet, so the row is measured here to know its height.
            itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Only the last row's height is kept, so all rows are taken to share one height.
            itemHeight = itemView.getMeasuredHeight();
            count++;
        }

        // With more than three entries, the visible height is three rows. Example: five 48 px rows
        // give 144 px, and the 1 px dividers are not counted.
        if (mModel.getData().size() > 3)
            mScrollLayout.getLayoutParams().height = itemHeight * 3;

        mTitleView.setText(mModel.getTitle());

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.data_select_close:
                dismiss();
                break;
            // Any view other than close is a data row, since only rows and close get this
            // listener.
            default:
                dismiss();
                if (mModel.getListener() != null)
                    mModel.getListener().onDataSelectFinish(mModel.getData().get(view.getTag()));
                break;
        }
    }
}

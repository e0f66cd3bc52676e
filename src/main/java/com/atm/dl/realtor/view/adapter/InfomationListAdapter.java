/*
 * Shows a list of information items. Each row has a title, message text with line breaks and
 * spaces removed, a creation time, an optional image and the linked project's name, plus a call
 * button when the project has phone numbers. Rows are reused through a holder kept in the view
 * tag, so every bind writes or clears each field it uses. A tap on the call button hands this
 * item's numbers to the activity controller's inbox handler as a message. setData swaps the list
 * and refreshes.
 */
package com.atm.dl.realtor.view.adapter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmInfomations;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.view.activity.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfomationListAdapter extends BaseAdapter
{
    private MainActivity mActivity;
    private List<AtmInfomations> mData;

    public InfomationListAdapter(MainActivity activity, List<AtmInfomations> infomations)
    {
        mActivity = activity;
        mData = infomations;
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        // A row is inflated and its views looked up only once; recycled rows get the holder back
        // from their tag.
        if (convertView == null)
        {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_infomation_item, null);
            holder = new Holder();
            holder.mTitleImg = (ImageView) convertView.findViewById(R.id.list_message_item_title_img);
            holder.mTitle = (TextView) convertView.findViewById(R.id.list_message_item_title);
            holder.mMessage = (TextView) convertView.findViewById(R.id.list_message_item_msg);
            holder.mProjectName = (TextView) convertView.findViewById(R.id.list_message_item_project_name);
            holder.mCreateTime = (TextView) convertView.findViewById(R.id.list_message_item_create_time);
            holder.mInfoProjectName = (TextView) convertView.findViewById(R.id.info_project_name);
            holder.mInfoCall = (FrameLayout) convertView.findViewById(R.id.info_call_btn);
            convertView.setTag(holder);
        } else
        {
            holder = (Holder) convertView.getTag();
        }
        AtmInfomations data = (AtmInfomations) getItem(position);
        if (data != null)
        {
            if (!TextUtils.isEmpty(data.getTitle()))
            {
                holder.mTitle.setText(data.getTitle());
            } else
            {
                // A recycled row would otherwise keep the previous item's title; the same holds
                // for the creation time below.
                holder.mTitle.setText("");
            }
            if (!TextUtils.isEmpty(data.getContent()))
            {
                // Line breaks and spaces are removed before display: "a b\nc" becomes "abc".
                holder.mMessage.setText(data.getContent().replace("\n", "").replace(" ", ""));
                holder.mMessage.setVisibility(View.VISIBLE);
            } else
            {
                holder.mMessage.setVisibility(View.GONE);
            }
            if (data.getCreation() != null && !TextUtils.isEmpty(data.getCreation().getTime()))
            {
                holder.mCreateTime.setText(data.getCreation().getTime());
            } else
            {
                holder.mCreateTime.setText("");
            }
            if (data.getImage() != null && !TextUtils.isEmpty(data.getImage().getPath()))
            {
                NetworkUtil.doHttpImageLoad(UrlUtils.createBaseUrl(data.getImage().getPath()), holder.mTitleImg,
                        R.drawable.placeholder_house);
                holder.mTitleImg.setVisibility(View.VISIBLE);
            } else
            {
                holder.mTitleImg.setVisibility(View.GONE);
            }
            // A fresh map is made on each bind and declared final so the click listener captures
            // this item's numbers. Its keys are "qatel" and "onsitetel", and only non-empty
            // numbers go in.
            final Map<String, String> numberMap = new HashMap<String, String>();
            if (data.getProject() != null)
            {
                // An empty project name falls back to a fixed label, the same one used when there
                // is no project at all.
                holder.mInfoProjectName.setText(!TextUtils.isEmpty(data.getProject().getName()) ? data.getProject()
                        .getName() : "安家帮");

                if (!TextUtils.isEmpty(data.getProject().getQaTel()))
                {
                    numberMap.put("qatel", data.getProject().getQaTel());
                }
                if (!TextUtils.isEmpty(data.getProject().getOnsiteTel()))
                {
                    numberMap.put("onsitetel", data.getProject().getOnsiteTel());
                }
                // The call button shows only when there is at least one number. Its listener is
                // set again on each bind, so a reused row calls the current item's numbers.
                if (numberMap.size() != 0)
                {
                    holder.mInfoCall.setVisibility(View.VISIBLE);
                    holder.mInfoCall.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // let the activity offer the phone numbers
                            Message msg = new Message();
                            msg.what = MessageProtocol.V_HOME_PROJECT_ITEM_CALL;
                            msg.obj = numberMap;
                            mActivity.getController().getInboxHandler().sendMessage(msg);
                        }
                    });
                } else
                {
                    holder.mInfoCall.setVisibility(View.GONE);
                }

            } else
            {
                holder.mInfoCall.setVisibility(View.GONE);
                holder.mInfoProjectName.setText("安家帮");
            }

        }

        return convertView;
    }

    public void setData(List<AtmInfomations> newData)
    {
        mData = newData;
        notifyDataSetChanged();
    }

    private class Holder
    {
        ImageView mTitleImg;
        TextView mTitle;
        TextView mMessage;
        TextView mProjectName;
        TextView mCreateTime;
        FrameLayout mInfoCall;
        TextView mInfoProjectName;
    }
}

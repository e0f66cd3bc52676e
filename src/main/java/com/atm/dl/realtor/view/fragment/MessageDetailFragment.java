/*
 * Shows one project news item, with its title image, title, project name and body, followed by a
 * tappable list of other news from the same detail. updateView renders the newest entry of the
 * model's history when the history has one, and otherwise the model passed in. When that entry has
 * no detail, both sections are hidden. Taps on the other news are not handled here; each tap posts
 * the chosen item to the activity controller's inbox.
 */
package com.atm.dl.realtor.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.model.MessageDetailModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

public class MessageDetailFragment extends AtmBaseFragment<MessageDetailModel> {

    private LinearLayout mMsgMainLayout;
    private LinearLayout mOtherMainLayout;
    private ImageView mMsgImg;
    private TextView mMsgTitle;
    private TextView mProjectName;
    private TextView mMsgContent;
    private LinearLayout mOtherLayout;

    /**
     * Built once for each view creation and shared by every image load. The house placeholder
     * shows while an image loads, when the URI is empty and when loading fails.
     */
    private DisplayImageOptions mImageOptions;
    private ImageLoader mLoader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_detail,null);
        mMsgMainLayout = (LinearLayout) view.findViewById(R.id.message_detail_main_layout);
        mOtherMainLayout = (LinearLayout) view.findViewById(R.id.message_detail_other_main_layout);
        mMsgImg = (ImageView) view.findViewById(R.id.message_detail_img);
        mMsgTitle = (TextView) view.findViewById(R.id.message_detail_title);
        mProjectName = (TextView) view.findViewById(R.id.message_detail_project_name);
        mMsgContent = (TextView) view.findViewById(R.id.message_detail_content);
        mOtherLayout = (LinearLayout) view.findViewById(R.id.message_detail_other_layout);

        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder_house) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.placeholder_house) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.placeholder_house) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(1000) // 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // 设置图片缩放方式
                .bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
                .displayer(new SimpleBitmapDisplayer()) // 直接显示图片
                .build(); // 构建完成

        // getInstance returns the library's shared loader, which must be initialised with a
        // configuration before displayImage runs.
        mLoader = ImageLoader.getInstance();
        return view;
    }

    @Override
    protected void updateView(MessageDetailModel model) {
        MessageDetailModel topModel = model;
        // History entries are themselves MessageDetailModel objects, and the last one is the page
        // on top. For example, with three entries the one at index 2 is shown, and the passed
        // model only supplies the list.
        if(topModel.getHistory().size()>0)
        {
            // getHistory() must not be null.
            topModel = topModel.getHistory().get(topModel.getHistory().size()-1);
        }
        if(topModel.getProjectNewsDetail()!=null)
        {
            // A null title image and an empty one both hide the image view, so no placeholder
            // frame is left for news without a picture.
            if(topModel.getProjectNewsDetail().getAtmProjectNews().getTitleImage()!=null && topModel.getProjectNewsDetail().getAtmProjectNews().getTitleImage().length()>0)
            {
                mLoader.displayImage(topModel.getProjectNewsDetail().getAtmProjectNews().getTitleImage(), mMsgImg, mImageOptions, null);
                mMsgImg.setVisibility(View.VISIBLE);
            }else
            {
                mMsgImg.setVisibility(View.GONE);
            }
            mMsgTitle.setText(topModel.getProjectNewsDetail().getAtmProjectNews().getTitle());
            mProjectName.setText(topModel.getProjectNewsDetail().getAtmProjectNews().getProjectName());
            mMsgContent.setText(topModel.getProjectNewsDetail().getAtmProjectNews().getContent());

            mMsgMainLayout.setVisibility(View.VISIBLE);

            // The rows are rebuilt from scratch on each update; without this step, repeated
            // updates would append duplicate rows below the old ones.
            mOtherLayout.removeAllViews();

            if(topModel.getProjectNewsDetail().getOtherNews()!=null && topModel.getProjectNewsDetail().getOtherNews().size()>0)
            {
                List<AtmProjectNews> newsList = topModel.getProjectNewsDetail().getOtherNews();
                // news is final so the anonymous listener can capture it, and each row keeps its
                // own item.
                for (final AtmProjectNews news : newsList) {
                    View childView = mActivity.getLayoutInflater().inflate(R.layout.list_project_detail_msg_item,null);
                    TextView titleView = (TextView) childView.findViewById(R.id.project_detail_msg_title);
                    TextView tagView = (TextView) childView.findViewById(R.id.project_detail_msg_new_tag);
                    titleView.setText(news.getTitle());
                    // The shared row layout has a "new" tag, but this list never shows it.
                    tagView.setVisibility(View.GONE);
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Message msg = new Message();
                            msg.what = MessageProtocol.V_MESSAGE_DETAIL_OTHER_CLICK;
                            msg.obj = news;
                            mActivity.getController().getInboxHandler().sendMessage(msg);
                        }
                    });
                    mOtherLayout.addView(childView);
                }
                // The other-news section is visible only when at least one other item exists.
                mOtherMainLayout.setVisibility(View.VISIBLE);
            }
            else{
                mOtherMainLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            // With no detail, both the main section and the other-news section are hidden.
            mMsgMainLayout.setVisibility(View.GONE);
            mOtherMainLayout.setVisibility(View.GONE);
        }

        // Called whether or not a detail was found.
        updateLoadStatus();
    }

    @Override
    public void handleFragmentMessage(Message msg) {

    }

    @Override
    public void initTitleBar() {
        mTitleParam = new TitleBarParam("资讯详情", true, false, false, "", R.drawable.icon_back, "", 0, "", 0);
    }
}

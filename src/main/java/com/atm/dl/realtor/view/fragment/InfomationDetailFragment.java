/*
 * Shows the detail of one news item. updateView picks the newest entry from the model's history,
 * then either shows a paused-service image or fills in the image, title, project name, time,
 * content and a list of related items. Tapping the image opens a one-image pager, and tapping a
 * related row posts that item to the controller's inbox handler as V_MESSAGE_DETAIL_OTHER_CLICK.
 * The bottom tab bar is hidden on the error path and shown or hidden again by
 * handleFragmentMessage, and its two tabs post empty messages to the inbox handler. All view
 * fields are set in onCreateView, which must run before updateView or any message arrives.
 */
package com.atm.dl.realtor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.data.AtmInfomations;
import com.atm.dl.realtor.data.AtmInfomationsVO;
import com.atm.dl.realtor.model.InfomationDetailModel;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.view.activity.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class InfomationDetailFragment extends AtmBaseFragment<InfomationDetailModel> implements View.OnClickListener {

      private LinearLayout information_detail_layout;
      private ScrollView infomation_content_layout;
      private LinearLayout mMsgMainLayout;
      private TextView mMsgContent;
      private ImageView mMsgImg;
      private TextView mMsgTitle;
      private TextView mProjectName;
      private LinearLayout mOtherMainLayout;
      private LinearLayout mOtherLayout;
      private TextView mCreateTime;
      /**
       * Bottom tab bar; its visibility is driven by the error path in updateView and by
       * handleFragmentMessage.
       */
      private LinearLayout common_tabbar;
      RelativeLayout tabbar_qa_layout;
      RelativeLayout tabbar_onsite_layout;
      private ImageView information_pause;
      /**
       * Header above the related list, set from the project name in updateView.
       */
      private TextView message_detail_other_txt;

      @Nullable
      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_infomation_detail, null);
            information_detail_layout = (LinearLayout) view.findViewById(R.id.information_detail_layout);
            mMsgMainLayout = (LinearLayout) view.findViewById(R.id.message_detail_main_layout);
            mOtherMainLayout = (LinearLayout) view.findViewById(R.id.message_detail_other_main_layout);
            message_detail_other_txt = (TextView) view.findViewById(R.id.message_detail_other_txt);
            mMsgImg = (ImageView) view.findViewById(R.id.message_detail_img);
            mMsgTitle = (TextView) view.findViewById(R.id.message_detail_title);
            mProjectName = (TextView) view.findViewById(R.id.message_detail_project_name);
            mMsgContent = (TextView) view.findViewById(R.id.message_detail_content);
            mOtherLayout = (LinearLayout) view.findViewById(R.id.message_detail_other_layout);
            mCreateTime = (TextView) view.findViewById(R.id.list_message_item_create_time);

            common_tabbar = (LinearLayout) view.findViewById(R.id.common_tabbar);
            tabbar_qa_layout = (RelativeLayout) view.findViewById(R.id.tabbar_qa_layout);
            tabbar_onsite_layout = (RelativeLayout) view.findViewById(R.id.tabbar_onsite_layout);
            information_pause = (ImageView) view.findViewById(R.id.information_pause);
            infomation_content_layout = (ScrollView) view.findViewById(R.id.infomation_content_layout);
            // Runs after the tab bar lookups, which it dereferences.
            initListener();
            return view;
      }

      @Override
      protected void updateView(InfomationDetailModel model) {
            // Defaults to the model itself; getHistory must not be null, since its size is read
            // without a check.
            InfomationDetailModel data =model;
            if ( model.getHistory().size()>0){
                  // The last history entry wins: with three entries, index 2 is shown.
                  data = model.getHistory().get(model.getHistory().size()-1);
            }

            // A non-empty error message switches the screen to the paused state regardless of any
            // detail data.
            if( !TextUtils.isEmpty( data.getErrorMsg() ) ){
                  //显示暂停服务
                  infomation_content_layout.setVisibility(View.GONE);
                  // The tab bar is hidden here but not re-shown in the other branch; within this
                  // class only message 255 in handleFragmentMessage makes it visible again.
                  common_tabbar.setVisibility(View.GONE);
                  information_pause.setVisibility(View.VISIBLE);
            }else{
                  //隐藏暂停服务
                  infomation_content_layout.setVisibility(View.VISIBLE);
                  // Shows the content area and hides the pause image; the detail panels below are
                  // then shown or hidden depending on whether detail data is present.
                  information_pause.setVisibility(View.GONE);
                  //显示详情数据
                  if ( data.getProjectNewsDetail()!=null ){
                        // Scrolls back to the top so a newly shown item does not open at the
                        // previous item's scroll position.
                        infomation_content_layout.smoothScrollTo(0,0);
                        AtmInfomationsVO infomationsVO = data.getProjectNewsDetail();
                            if (infomationsVO.getImage()!=null && !TextUtils.isEmpty(infomationsVO.getImage().getPath()) ){
                                  // Declared final so the click listener below captures the same
                                  // URL that was loaded.
                                  final String url = UrlUtils.createBaseUrl(infomationsVO.getImage().getPath());
                                  NetworkUtil.doHttpImageLoad(url,mMsgImg,R.drawable.placeholder_house);
                                  mMsgImg.setVisibility(View.VISIBLE);
                                  // A new listener replaces the previous one on each update, so a
                                  // tap opens the image of the item currently shown.
                                  mMsgImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                              ArrayList<String> urls=new ArrayList<String>();
                                              urls.add( url );
                                              // Opens the pager on a one-element list at index 0,
                                              // in URL mode rather than layout mode.
                                              Intent intent=new Intent(mActivity,ImagePagerActivity.class);
                                              intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS,urls);
                                              intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX,0);
                                              intent.putExtra(ImagePagerActivity.EXTRA_URLS_OR_LAYOUTS,ImagePagerActivity.SHOW_URLS);
                                              mActivity.startActivity(intent);
                                        }
                                  });
                            }else{
                                  // With no image path the image is hidden; its old click listener
                                  // stays, but a GONE view receives no taps.
                                  mMsgImg.setVisibility(View.GONE);
                            }

                            //设置资讯名称
                            if ( !TextUtils.isEmpty(infomationsVO.getTitle()) ){
                                  mMsgTitle.setText(infomationsVO.getTitle());
                                  mMsgTitle.setVisibility(View.VISIBLE);
                            }else{
                                  mMsgTitle.setVisibility(View.GONE);
                            }

                            // The project name feeds both the label and the related-items header;
                            // without it the header falls back to the suffix alone.
                            if ( infomationsVO.getProject()!=null && !TextUtils.isEmpty(infomationsVO.getProject().getName()) ){
                                  mProjectName.setText(infomationsVO.getProject().getName());
                                  mProjectName.setVisibility(View.VISIBLE);
                                  message_detail_other_txt.setText( infomationsVO.getProject().getName()+"相关资讯" );
                            }else{
                                  mProjectName.setVisibility(View.GONE);
                                  message_detail_other_txt.setText("相关资讯");
                            }


                            //设置创建时间
                            if ( !TextUtils.isEmpty(infomationsVO.getTime()) ){
                                  mCreateTime.setText(infomationsVO.getTime());
                            }else{
                                  // A fixed placeholder text is shown when the item has no time.
                                  mCreateTime.setText("N天前");
                            }

                            //设置内容
                        if ( !TextUtils.isEmpty(infomationsVO.getContent()) ){
                                  mMsgContent.setText(infomationsVO.getContent());
                                  mMsgContent.setVisibility(View.VISIBLE);
                            }else{
                                  mMsgContent.setVisibility(View.GONE);
                            }

                            //显示资讯详情主体面板
                            mMsgMainLayout.setVisibility(View.VISIBLE);

                            //相关资讯
                            mOtherLayout.removeAllViews();
                            // Rows from a previous update were removed just above, so repeated
                            // updates do not pile up rows. A null or empty list hides the whole
                            // related section.
                            if ( infomationsVO.getList()!=null && infomationsVO.getList().size()>0 ){
                                  List<AtmInfomations> newsList = infomationsVO.getList();
                                  for ( final AtmInfomations news : newsList ){
                                        // Each row is inflated without a parent and added to
                                        // mOtherLayout below.
                                        View view = mActivity.getLayoutInflater().inflate(R.layout.list_project_detail_msg_item,null);
                                        TextView titleView = (TextView) view.findViewById(R.id.project_detail_msg_title);
                                        TextView createTime = (TextView) view.findViewById(R.id.list_message_item_create_time);
                                        //设置相关资讯项目的名称
                                        titleView.setText( news.getTitle() );
                                        // getCreation must be non-null for every related item, as
                                        // it is dereferenced without a check.
                                        createTime.setText(news.getCreation().getTime());
                                        //设置项目点击事件及项目标识
                                        view.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                    // Posts the tapped item itself, captured per row by
                                                    // the final loop variable.
                                                    Message msg = new Message();
                                                    msg.what = MessageProtocol.V_MESSAGE_DETAIL_OTHER_CLICK;
                                                    msg.obj = news;
                                                    mActivity.getController().getInboxHandler().sendMessage(msg);
                                              }
                                        });
                                        //添加到主体面板
                                        mOtherLayout.addView(view);
                                  }
                                  // The section is shown only after all rows have been added.
                                  mOtherMainLayout.setVisibility(View.VISIBLE);
                            }else{
                                  mOtherMainLayout.setVisibility(View.GONE);
                            }
                  }else{
                        //隐藏资讯详情主面板
                        mMsgMainLayout.setVisibility(View.GONE);
                        //隐藏相关资讯主面板
                        mOtherMainLayout.setVisibility(View.GONE);
                  }
            }
      }

      @Override
      public void handleFragmentMessage(Message msg) {
            // Visibility is changed only when it differs: 255 turns a GONE bar VISIBLE and 256
            // turns a VISIBLE bar GONE. An INVISIBLE bar is left alone by both, and other codes
            // are ignored.
            switch (msg.what) {
                  case 255:
                        if( common_tabbar.getVisibility()==View.GONE ){
                              common_tabbar.setVisibility(View.VISIBLE);
                        }
                        break;
                  case 256:
                        if( common_tabbar.getVisibility()==View.VISIBLE ){
                              common_tabbar.setVisibility(View.GONE);
                        }
                        break;
                  default:
                        break;
            }
      }

      @Override
      public void onClick(View v) {
            // Each tab posts an empty message with its own code to the controller's inbox handler;
            // other views are ignored.
            switch (v.getId()){

                  case R.id.tabbar_qa_layout:
                        mActivity.getController().getInboxHandler().sendEmptyMessage(162);
                        break;

                  case R.id.tabbar_onsite_layout:
                        mActivity.getController().getInboxHandler().sendEmptyMessage(163);
                        break;
                  default:
                        break;
            }
      }

      @Override
      public void initTitleBar() {
            mTitleParam = new TitleBarParam("资讯详情", true, false, false,
                        "", R.drawable.icon_back, "", 0, "", 0);
      }

      private void initListener() {
            // Only the two tabs get this listener; the image and the related rows get their own
            // listeners in updateView.
            tabbar_qa_layout.setOnClickListener(this);
            tabbar_onsite_layout.setOnClickListener(this);
      }
}

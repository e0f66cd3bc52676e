/*
 * Lists project news with pull-to-refresh at both ends and an optional text filter. Typing in the
 * search bar, pulling down, pulling up and tapping a row are not acted on here; each is forwarded
 * as a message to the activity controller's inbox. updateView renders a MessageModel and filters
 * its list locally by the search token. handleFragmentMessage ends the refresh indicator when it
 * receives C_MESSAGE_STOP_REFRESH.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.co.MessageItemClickCO;
import com.atm.dl.realtor.controller.co.SearchInputChangeCO;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.model.MessageModel;
import com.atm.dl.realtor.view.adapter.MessageAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends AtmBaseFragment<MessageModel> implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    private LinearLayout mSearchLayout;
    private EditText mSearchInput;
    private TextView mSearchCancel;
    private PullToRefreshListView mMessageList;

    private MessageAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_message,null);

        mSearchLayout = (LinearLayout) view.findViewById(R.id.message_search_layout);
        mSearchInput = (EditText) view.findViewById(R.id.common_search_bar_input);
        mSearchCancel = (TextView) view.findViewById(R.id.common_search_bar_cancel);
        mMessageList = (PullToRefreshListView) view.findViewById(R.id.message_list_view);

        // Every edit, including clearing the field, sends the whole current text rather than the
        // change alone.
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cancel button is visible only while the field holds text.
                if(editable.length()==0)
                {
                    mSearchCancel.setVisibility(View.GONE);
                }
                else
                {
                    mSearchCancel.setVisibility(View.VISIBLE);
                }

                SearchInputChangeCO co = new SearchInputChangeCO();
                co.setText(editable.toString());

                Message msg = new Message();
                msg.what = MessageProtocol.V_MESSAGE_SEARCH_INPUT_CHANGED;
                msg.obj = co;
                mActivity.getController().getInboxHandler().sendMessage(msg);
            }
        });

        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged above, which hides this button and
                // sends an empty token. An empty token makes updateView skip filtering.
                mSearchInput.setText("");
                hideSoftKeyboard();
            }
        });

        // The adapter starts empty and receives its rows from updateView through setData.
        mAdapter = new MessageAdapter(mActivity, new ArrayList<AtmProjectNews>());
        mMessageList.setAdapter(mAdapter);
        // BOTH enables pull-down at the top and pull-up at the bottom. In the proxies below,
        // (false,true) selects the bottom loading layout and (true,false) the top one.
        mMessageList.setMode(PullToRefreshBase.Mode.BOTH);
        mMessageList.setOnRefreshListener(this);
        mMessageList.getLoadingLayoutProxy(false,true).setPullLabel("上拉加载...");
        mMessageList.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载...");
        mMessageList.getLoadingLayoutProxy(false,true).setReleaseLabel("松开加载更多...");
        mMessageList.getLoadingLayoutProxy(true,false).setPullLabel("下拉刷新...");
        mMessageList.getLoadingLayoutProxy(true,false).setRefreshingLabel("正在刷新...");
        mMessageList.getLoadingLayoutProxy(true,false).setReleaseLabel("松开刷新...");
        mMessageList.setOnItemClickListener(this);

        return view;
    }

    @Override
    protected void updateView(MessageModel model) {

        if(model.isShowSearchBar())
        {
            mSearchLayout.setVisibility(View.VISIBLE);
        }else{
            mSearchLayout.setVisibility(View.GONE);
        }

        // A null list leaves the adapter's current rows in place.
        if(model.getMessageList()!=null)
        {
            List<AtmProjectNews> msgList = model.getMessageList();
            // Filtering applies only while the search bar is shown and the token is non-empty, so
            // getSearchToken must not be null then. A row matches when its project name or title
            // contains the token as a case-sensitive substring; for example, the token "Bay" keeps
            // the title "Bay View" but not "bay view".
            if(model.isShowSearchBar() && model.getSearchToken().length()>0)
            {
                msgList = new ArrayList<>();
                for (AtmProjectNews news : model.getMessageList()) {
                    if((news.getProjectName()!=null && news.getProjectName().length()>0
                            && news.getProjectName().contains(model.getSearchToken()))
                            ||(news.getTitle()!=null && news.getTitle().length()>0
                            &&news.getTitle().contains(model.getSearchToken())))
                    {
                        msgList.add(news);
                    }
                }
            }
            mAdapter.setData(msgList);
        }

        updateLoadStatus();
    }

    @Override
    public void handleFragmentMessage(Message msg) {
        switch (msg.what)
        {
            case MessageProtocol.C_MESSAGE_STOP_REFRESH:
                // Ends the spinner for whichever direction was pulled.
                mMessageList.onRefreshComplete();
                break;
        }
    }

    @Override
    public void initTitleBar() {
        mTitleParam = new TitleBarParam("资讯", true, true, false, "",
                0, "", R.drawable.icon_search_gray2, "", 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Both pull callbacks only notify the controller, and the refresh indicator stays up until
        // C_MESSAGE_STOP_REFRESH arrives.
        mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_MESSAGE_PULL_DOWN);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_MESSAGE_PULL_UP);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read through the clicked list's own adapter, not mAdapter, so the position
        // is resolved by the adapter that reported it. The news is then wrapped in a
        // MessageItemClickCO for the controller.
        AtmProjectNews news = (AtmProjectNews) adapterView.getAdapter().getItem(position);
        MessageItemClickCO co = new MessageItemClickCO();
        co.setProjectNews(news);
        Message msg = new Message();
        msg.what = MessageProtocol.V_MESSAGE_ITEM_CLICK;
        msg.obj = co;

        mActivity.getController().getInboxHandler().sendMessage(msg);
    }
}

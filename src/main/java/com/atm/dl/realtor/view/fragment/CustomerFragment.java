/*
 * Shows the customer list with pull-to-refresh. Each updateView ends any finished refresh, swaps a
 * null customer list for an empty one and sets a new CustomerListAdapter over it. Pulling from the
 * top sends message 153 to the controller's inbox handler. A C_MESSAGE_STOP_REFRESH message back
 * to this fragment closes the refresh indicator. updateTitleBar fills the title bar from a
 * CollectionModel, falling back to mTitleParam for each unset value.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.CollectionModel;
import com.atm.dl.realtor.model.CustomerModel;
import com.atm.dl.realtor.view.adapter.CustomerListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 客户主界面
 */
public class CustomerFragment extends AtmBaseFragment<CustomerModel> implements PullToRefreshBase.OnRefreshListener{
    private PullToRefreshListView customerInfoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_customer, null);
        customerInfoList = (PullToRefreshListView) view.findViewById(R.id.customer_info_list);
        initListener();
        return view;
    }


    @Override
    protected void updateView(CustomerModel model) {
        // While the model reports a pull-down refresh still running, the indicator is left
        // spinning.
        if (!model.isPullDownRefreshing()) {
            customerInfoList.onRefreshComplete();
        }
        if (model.getAtmCustomerInfos() == null) {
            // Storing the empty list on the model lets later updates and the adapter share one
            // non-null list.
            model.setAtmCustomerInfos(new ArrayList<>());
        }
        CustomerListAdapter adapter = new CustomerListAdapter(mActivity, model.getAtmCustomerInfos());
        customerInfoList.setAdapter(adapter);
        updateLoadStatus();
    }

    @Override
    public void handleFragmentMessage(Message msg) {
        switch (msg.what){
            case MessageProtocol.C_MESSAGE_STOP_REFRESH:
                customerInfoList.onRefreshComplete();
                break;
        }
    }


    @Override
    public void initTitleBar() {
        mTitleParam = new TitleBarParam("客户", true, true, false, "", 0, "", 0, "", 0);
    }

    /**
     * mTitleParam must be set first by initTitleBar, or this throws, and a null model changes
     * nothing. Model text wins when not null and model icons win when not 0, while the three show
     * flags always come from mTitleParam. Example: a model with a null title and left icon 0
     * yields the title "客户" and mTitleParam's left icon, which is 0 here.
     */
    protected void updateTitleBar(CollectionModel model) {
        if (mTitleParam == null) {
            throw new RuntimeException("On child fragment, set default title bar params please!");
        }
        if (model != null) {
            mActivity.updateTitleTabBar(model.getTitle() != null ? model.getTitle() : mTitleParam.getTitle(), mTitleParam.isShowTitle(), mTitleParam.isShowTab(), mTitleParam.isShowCity(), model.getTitleLeftText() != null ? model.getTitleLeftText() : mTitleParam.getLeftText(), model.getTitleLeftIcon() != 0 ? model.getTitleLeftIcon() : mTitleParam.getLeftIcon(), model.getTitleRightFirstText() != null ? model.getTitleRightFirstText() : mTitleParam.getRightFistText(), model.getTitleRightFirstIcon() != 0 ? model.getTitleRightFirstIcon() : mTitleParam.getRightFirstIcon(),
                    model.getTitleRightSecondText() != null ? model.getTitleRightSecondText() : mTitleParam.getRightSecondText(), model.getTitleRightSecondIcon() != 0 ? model.getTitleRightSecondIcon() : mTitleParam.getRightSecondIcon()
                    );
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        mActivity.getController().getInboxHandler().sendEmptyMessage(153);
    }
    private void initListener() {
        customerInfoList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        customerInfoList.setOnRefreshListener(this);
        // The arguments (false, true) pick the end-side loading layouts, so these labels belong to
        // a pull from the bottom.
        customerInfoList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        customerInfoList.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
    }
}

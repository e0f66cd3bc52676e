/*
 * Shows the user's collected houses and messages in a list with sticky headers. updateView builds
 * a new CollectionItemAdapter from each model and then refreshes the load status. updateTitleBar
 * lets the model override any title bar field, falling back to the defaults set in initTitleBar.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.CollectionModel;
import com.atm.dl.realtor.view.adapter.CollectionItemAdapter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CollectionFragment extends AtmBaseFragment<CollectionModel> {

    private StickyListHeadersListView mListView;
    private CollectionItemAdapter mListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_collection, null);
        mListView = (StickyListHeadersListView) view.findViewById(R.id.collection_list_view);
        // This empty adapter is kept in the field but never set on the list; updateView installs a
        // new one.
        mListAdapter = new CollectionItemAdapter(mActivity, new ArrayList<>(), new ArrayList<>());
        // Registers the layout the base class shows when there are no collections.
        setLoadEmptyLayoutRes(R.layout.common_collections_empty);
        return view;
    }

    @Override
    protected void updateView(CollectionModel model) {
        // Null lists become empty ones so the adapter always gets two lists.
        if (model.getHouseList() == null)
            model.setHouseList(new ArrayList<>());
        if (model.getMessageList() == null)
            model.setMessageList(new ArrayList<>());
        // Each model update swaps in a fresh adapter rather than changing the old one.
        mListView.setAdapter(new CollectionItemAdapter(mActivity, model.getHouseList(), model.getMessageList()));
        updateLoadStatus();
    }

    @Override
    public void handleFragmentMessage(Message msg) {

    }

    @Override
    public void initTitleBar() {
        mTitleParam = new TitleBarParam("收藏", true, true , false, "", 0, "", R.drawable.icon_set, "", 0);
    }

    @Override
    protected void updateTitleBar(CollectionModel model) {
        // initTitleBar must have run before any model arrives, or this throws.
        if (mTitleParam == null)
            throw new RuntimeException("On child fragment, set default title bar params please!");
        // A null model leaves the title bar unchanged. In the model, a null text or a zero icon
        // means "not set". Example: a model with no title keeps the default "收藏".
        if (model != null)
            mActivity.updateTitleTabBar(model.getTitle() != null ? model.getTitle() : mTitleParam.getTitle(),
                    mTitleParam.isShowTitle(), mTitleParam.isShowTab(), mTitleParam.isShowCity(),
                    model.getTitleLeftText() != null ? model.getTitleLeftText() : mTitleParam.getLeftText(),
                    model.getTitleLeftIcon() != 0 ? model.getTitleLeftIcon() : mTitleParam.getLeftIcon(),
                    model.getTitleRightFirstText() != null ? model.getTitleRightFirstText() : mTitleParam.getRightFistText(),
                    model.getTitleRightFirstIcon() != 0 ? model.getTitleRightFirstIcon() : mTitleParam.getRightFirstIcon(),
                    model.getTitleRightSecondText() != null ? model.getTitleRightSecondText() : mTitleParam.getRightSecondText(),
                    model.getTitleRightSecondIcon() != 0 ? model.getTitleRightSecondIcon() : mTitleParam.getRightSecondIcon()
            );
    }
}

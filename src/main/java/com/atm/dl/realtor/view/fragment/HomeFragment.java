/*
 * Shows a pull-to-refresh list of house projects that the user can narrow with four drop-down
 * filters (district, house type, square, single price) and an optional text search. Each filter is
 * a MultiDirectionSlidingDrawer holding a ListView backed by the inner SearchDataAdapter. The
 * chosen value of each filter lives in one of the mCooperCurr* fields, which both the row
 * highlighting in SearchDataAdapter.getView and the filtering in updateView read. User actions
 * (search text, project taps, pull-down) leave as Messages on the controller's inbox handler. Data
 * returns through updateView(HomeModel), which rebuilds the filter options and re-filters the
 * model's house list on the client. onCreateView must run first, because every other method
 * dereferences the views it looks up.
 */
package com.atm.dl.realtor.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.co.HomeProjectItemClickCO;
import com.atm.dl.realtor.controller.co.SearchInputChangeCO;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmProjectArea;
import com.atm.dl.realtor.data.AtmProjectProperty;
import com.atm.dl.realtor.data.ProjectPropertyVO;
import com.atm.dl.realtor.model.HomeModel;
import com.atm.dl.realtor.view.adapter.ItemProjectAdapter;
import com.atm.dl.realtor.view.other.MultiDirectionSlidingDrawer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the four filter tabs and the mask, as the item-click listener
 * for the project list and as its pull-to-refresh listener. Each callback is either handled
 * locally (panels) or forwarded to the controller as a Message.
 */
public class HomeFragment extends AtmBaseFragment<HomeModel> implements View.OnClickListener,
                AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener {

        /**
         * Current selection of each filter, compared with equals against option strings. They stay
         * "" only until onCreateView's reset calls set them to the 不限 entry, which disables that
         * filter in updateView. A selection that disappears from freshly loaded options is forced
         * back to 不限 there.
         */
        private String mCooperCurrDistrict = "";
        private String mCooperCurrHouseType = "";
        private String mCooperCurrSquare = "";
        private String mCooperCurrSinglePrice = "";

        private TextView cooperSearchTypeArea;
        LinearLayout cooperSearchTypeAreaLayout;
        private LinearLayout cooperSearchTypeHouseTypeLayout;
        private LinearLayout cooperSearchTypeSquareLayout;
        private LinearLayout cooperSearchTypeSinglePriceLayout;
        /**
         * Overlay made visible by every drawer's open listener and hidden by every close listener;
         * a click on it closes whatever panel is open.
         */
        private View cooperInfoHouseMask;

        private FrameLayout cooperPanelGroups;

        /**
         * Project list; mHouseListAdapter holds only the houses that passed the current filters,
         * never the model's full list.
         */
        private PullToRefreshListView cooperInfoHouseList;
        private ItemProjectAdapter mHouseListAdapter;


        /**
         * Each filter has the same trio: a sliding drawer, its option ListView and a tab TextView
         * whose colour and arrow show whether the drawer is open.
         */
        private MultiDirectionSlidingDrawer cooperSearchTypeAreaPanel;
        private Button cooperAreaPanelHandleButton;
        private LinearLayout cooperAreaPanelContent;
        private ListView cooperInfoDistrictList;

        private MultiDirectionSlidingDrawer cooperSearchTypeHouseTypePanel;
        private Button cooperTypePanelHandleButton;
        private LinearLayout cooperHouseTypePanelHandle;
        private LinearLayout cooperHouseTypePanelContent;
        private ListView cooperInfoHouseTypeList;


        private MultiDirectionSlidingDrawer cooperSearchTypeSquarePanel;
        private Button cooperSquarePanelHandleButton;
        private LinearLayout cooperSquarePanelHandle;
        private LinearLayout cooperSquarePanelContent;
        private ListView cooperInfoSquareList;


        MultiDirectionSlidingDrawer cooperSearchTypeSinglePricePanel;
        ListView cooperInfoSinglePriceList;

        private TextView cooperSearchTypeHouseType;
        private TextView cooperSearchTypeSquare;
        private TextView cooperSearchTypeSinglePrice;


        //------------search-----------
        private LinearLayout houseSearchLayout;
        private EditText houseSearchInput;
        private TextView houseSearchCancel;

        private boolean isSearchMode = false;
        /**
         * Set when a local filter choice changes, so that the next updateView re-filters the house
         * list even when the model did not flag isUpdateList. Cleared only after a re-filter
         * actually runs.
         */
        private boolean viewUpdateList = false;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
                super.onCreateView(inflater, container, savedInstanceState);
                View view = inflater.inflate(R.layout.fragment_home, null);

                houseSearchLayout = (LinearLayout)view.findViewById(R.id.cooper_search_layout);
                houseSearchInput = (EditText)view.findViewById(R.id.common_search_bar_input);
                houseSearchCancel = (TextView)view.findViewById(R.id.common_search_bar_cancel);

                this.cooperSearchTypeArea = (TextView) view
                                .findViewById(R.id.cooper_search_type_area);
                cooperSearchTypeHouseType = (TextView) view
                                .findViewById(R.id.cooper_search_type_house_type);
                cooperSearchTypeHouseTypeLayout = (LinearLayout) view
                                .findViewById(R.id.cooper_search_type_house_type_layout);
                cooperSearchTypeSquare = (TextView) view
                                .findViewById(R.id.cooper_search_type_square);
                cooperSearchTypeSquareLayout = (LinearLayout) view
                                .findViewById(R.id.cooper_search_type_square_layout);
                cooperSearchTypeSinglePrice = (TextView) view
                                .findViewById(R.id.cooper_search_type_single_price);
                cooperSearchTypeSinglePriceLayout = (LinearLayout) view
                                .findViewById(R.id.cooper_search_type_single_price_layout);

                cooperInfoHouseList = (PullToRefreshListView) view
                                .findViewById(R.id.cooper_info_house_list);

                this.cooperInfoHouseMask = view.findViewById(R.id.cooper_info_house_mask);

                this.cooperAreaPanelHandleButton = (Button) view
                                .findViewById(R.id.cooper_areaPanelHandleButton);
                this.cooperInfoDistrictList = (ListView) view
                                .findViewById(R.id.cooper_info_district_list);
                this.cooperAreaPanelContent = (LinearLayout) view
                                .findViewById(R.id.cooper_areaPanelContent);
                this.cooperSearchTypeAreaPanel = (MultiDirectionSlidingDrawer) view
                                .findViewById(R.id.cooper_search_type_area_panel);

                this.cooperTypePanelHandleButton = (Button) view
                                .findViewById(R.id.cooper_TypePanelHandleButton);
                this.cooperHouseTypePanelHandle = (LinearLayout) view
                                .findViewById(R.id.cooper_houseTypePanelHandle);
                this.cooperInfoHouseTypeList = (ListView) view
                                .findViewById(R.id.cooper_info_house_type_list);
                this.cooperHouseTypePanelContent = (LinearLayout) view
                                .findViewById(R.id.cooper_houseTypePanelContent);
                this.cooperSearchTypeHouseTypePanel = (MultiDirectionSlidingDrawer) view
                                .findViewById(R.id.cooper_search_type_house_type_panel);

                this.cooperSquarePanelHandleButton = (Button) view
                                .findViewById(R.id.cooper_squarePanelHandleButton);
                this.cooperSquarePanelHandle = (LinearLayout) view
                                .findViewById(R.id.cooper_squarePanelHandle);
                this.cooperInfoSquareList = (ListView) view
                                .findViewById(R.id.cooper_info_square_list);
                this.cooperSquarePanelContent = (LinearLayout) view
                                .findViewById(R.id.cooper_squarePanelContent);
                this.cooperSearchTypeSquarePanel = (MultiDirectionSlidingDrawer) view
                                .findViewById(R.id.cooper_search_type_square_panel);

                this.cooperInfoSinglePriceList = (ListView) view
                                .findViewById(R.id.cooper_info_single_price_list);
                this.cooperSearchTypeSinglePricePanel = (MultiDirectionSlidingDrawer) view
                                .findViewById(R.id.cooper_search_type_single_price_panel);

                this.cooperPanelGroups = (FrameLayout) view
                                .findViewById(R.id.cooper_panel_groups);

                this.cooperSearchTypeArea = (TextView) view.findViewById(R.id.cooper_search_type_area);
                this.cooperSearchTypeAreaLayout = (LinearLayout) view
                                .findViewById(R.id.cooper_search_type_area_layout);


                // Each edit of the search box toggles the cancel button, forwards the full text to
                // the controller and closes any open filter panel. Filtering by the text is not
                // done here; updateView later matches project names against
                // model.getSearchToken().
                houseSearchInput.addTextChangedListener(new TextWatcher(){

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                // An empty box hides the cancel button; any non-empty text shows
                                // it.
                                if(s.length() == 0){
                                        houseSearchCancel.setVisibility(View.GONE);
                                }else{
                                        houseSearchCancel.setVisibility(View.VISIBLE);
                                }

                                SearchInputChangeCO co = new SearchInputChangeCO();
                                co.setText(s.toString());
                                // The Message carries a SearchInputChangeCO holding the whole
                                // current text, not the delta, with what set to
                                // V_HOME_SEARCH_INPUT_CHANGED.
                                Message msg = new Message();
                                msg.what = MessageProtocol.V_HOME_SEARCH_INPUT_CHANGED;
                                msg.obj = co;
                                mActivity.getController().getInboxHandler().sendMessage(msg);
                                closeAllPanel();

                        }

                });

                // Clearing the text here fires afterTextChanged with an empty Editable, so the
                // cancel button hides itself and an empty search is sent to the controller as
                // well.
                houseSearchCancel.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                                houseSearchInput.setText("");
                                hideSoftKeyboard();
                        }

                });

                // The search bar starts hidden; updateView shows or hides it according to
                // model.isShowSearchBar().
                houseSearchLayout.setVisibility(View.GONE);
                // All four drawers share the same open behaviour: show the mask over the house
                // list. The tab styling is applied earlier, in onClick, before animateOpen.
                cooperSearchTypeAreaPanel
                                .setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {

                                        @Override
                                        public void onDrawerOpened() {
                                                cooperInfoHouseMask.setVisibility(View.VISIBLE);

                                        }
                                });

                this.cooperSearchTypeHouseTypePanel
                                .setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {

                                        @Override
                                        public void onDrawerOpened() {
                                                cooperInfoHouseMask.setVisibility(View.VISIBLE);

                                        }
                                });

                this.cooperSearchTypeSquarePanel
                                .setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {

                                        @Override
                                        public void onDrawerOpened() {
                                                cooperInfoHouseMask.setVisibility(View.VISIBLE);

                                        }
                                });

                this.cooperSearchTypeSinglePricePanel
                                .setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {

                                        @Override
                                        public void onDrawerOpened() {
                                                cooperInfoHouseMask.setVisibility(View.VISIBLE);

                                        }
                                });

                // Close listeners undo what onClick did on opening: hide the mask and return the
                // tab to black text with a down arrow. Closing by item click, by mask click or by
                // closeAllPanel all pass through here.
                this.cooperSearchTypeAreaPanel
                                .setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {

                                        @Override
                                        public void onDrawerClosed() {
                                                cooperInfoHouseMask.setVisibility(View.GONE);
                                                cooperSearchTypeArea.setTextColor(Color.BLACK);
                                                cooperSearchTypeArea
                                                                .setCompoundDrawablesWithIntrinsicBounds(null,
                                                                                null,
                                                                                getResources()
                                                                                                .getDrawable(
                                                                                                                R.drawable.icon_black_arrow_down),
                                                                                null);
                                        }
                                });

                this.cooperSearchTypeHouseTypePanel
                                .setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {

                                        @Override
                                        public void onDrawerClosed() {
                                                cooperInfoHouseMask.setVisibility(View.GONE);
                                                cooperSearchTypeHouseType.setTextColor(Color.BLACK);
                                                cooperSearchTypeHouseType
                                                                .setCompoundDrawablesWithIntrinsicBounds(null,
                                                                                null,
                                                                                getResources()
                                                                                                .getDrawable(
                                                                                                                R.drawable.icon_black_arrow_down),
                                                                                null);
                                        }
                                });

                this.cooperSearchTypeSquarePanel
                                .setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {

                                        @Override
                                        public void onDrawerClosed() {
                                                cooperInfoHouseMask.setVisibility(View.GONE);
                                                cooperSearchTypeSquare.setTextColor(Color.BLACK);
                                                cooperSearchTypeSquare
                                                                .setCompoundDrawablesWithIntrinsicBounds(null,
                                                                                null,
                                                                                getResources()
                                                                                                .getDrawable(
                                                                                                                R.drawable.icon_black_arrow_down),
                                                                                null);
                                        }
                                });

                this.cooperSearchTypeSinglePricePanel
                                .setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {

                                        @Override
                                        public void onDrawerClosed() {
                                                cooperInfoHouseMask.setVisibility(View.GONE);
                                                cooperSearchTypeSinglePrice.setTextColor(Color.BLACK);
                                                cooperSearchTypeSinglePrice
                                                                .setCompoundDrawablesWithIntrinsicBounds(
                                                                                null,
                                                                                null,
                                                                                getResources()
                                                                                                .getDrawable(
                                                                                                                R.drawable.icon_black_arrow_down),
                                                                                null);
                                        }
                                });

                // Selecting a district stores it, refreshes the highlight, relabels the tab,
                // closes the drawer and asks for a view update. For example, picking an area named
                // X sets the tab text to X, and the next updateView keeps only houses whose
                // getHouseZone() equals X. Picking 不限 restores the default tab label and lets
                // every district through.
                cooperInfoDistrictList
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                                SearchDataAdapter adapter = (SearchDataAdapter)parent.getAdapter();
                                                String item = (String) adapter.getItem(position);
                                                mCooperCurrDistrict = item;
                                                // Needed because getView decides the orange
                                                // highlight by comparing each row to
                                                // mCooperCurrDistrict; without it the previous row
                                                // would stay marked.
                                                adapter.notifyDataSetChanged();
                                                if(item.equals("不限")){
                                                        cooperSearchTypeArea.setText("区域");
                                                }else{
                                                        cooperSearchTypeArea.setText(item);
                                                }

                                                cooperSearchTypeAreaPanel.animateClose();


                                                // The flag must be set before requestUpdateView so
                                                // the coming updateView re-filters the list even
                                                // though the model itself reports no list change.
                                                viewUpdateList = true;
                                                requestUpdateView();

                                        }
                                });

                // Same flow as the district list, for house type; the match happens later through
                // containsString on each house's getHouseTypeList().
                cooperInfoHouseTypeList
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                                SearchDataAdapter adapter = (SearchDataAdapter)parent.getAdapter();
                                                String item = (String) adapter.getItem(position);
                                                mCooperCurrHouseType = item;
                                                adapter.notifyDataSetChanged();
                                                if(item.equals("不限")){
                                                        cooperSearchTypeHouseType.setText("户型");
                                                }else{
                                                        cooperSearchTypeHouseType.setText(item);
                                                }

                                                cooperSearchTypeHouseTypePanel.animateClose();

                                                viewUpdateList = true;
                                                requestUpdateView();

                                        }
                                });

                // Same flow for square; houses are matched through containsString on
                // getHouseAreaList().
                cooperInfoSquareList
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                                SearchDataAdapter adapter = (SearchDataAdapter)parent.getAdapter();
                                                String item = (String) adapter.getItem(position);
                                                mCooperCurrSquare = item;
                                                adapter.notifyDataSetChanged();
                                                if(item.equals("不限")){
                                                        cooperSearchTypeSquare.setText("面积");
                                                }else{
                                                        cooperSearchTypeSquare.setText(item);

                                                }
                                                cooperSearchTypeSquarePanel.animateClose();

                                                viewUpdateList = true;
                                                requestUpdateView();
                                        }
                                });

                // Same flow for single price; houses are matched through containsString on
                // getHousePriceList().
                cooperInfoSinglePriceList
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                                SearchDataAdapter adapter = (SearchDataAdapter)parent.getAdapter();
                                                String item = (String) adapter.getItem(position);
                                                mCooperCurrSinglePrice = item;
                                                adapter.notifyDataSetChanged();
                                                if(item.equals("不限")){
                                                        cooperSearchTypeSinglePrice.setText("单价");
                                                }else{
                                                        cooperSearchTypeSinglePrice.setText(item);

                                                }
                                                cooperSearchTypeSinglePricePanel.animateClose();

                                                viewUpdateList = true;
                                                requestUpdateView();

                                        }
                                });

                // Each filter starts with a one-entry list holding only 不限, selected, until
                // updateView receives real options from the model. These calls need the ListViews
                // found above.
                resetCooperSearchTypeDistrict();
                resetCooperSearchTypeHouseType();
                resetCooperSearchTypeSinglePrice();
                resetCooperSearchTypeSquare();


                // The four tabs and the mask are all handled by this fragment's onClick, switched
                // on view id.
                cooperSearchTypeAreaLayout.setOnClickListener(this);
                cooperSearchTypeHouseTypeLayout.setOnClickListener(this);
                cooperSearchTypeSquareLayout.setOnClickListener(this);
                cooperSearchTypeSinglePriceLayout.setOnClickListener(this);
                cooperInfoHouseMask.setOnClickListener(this);

                cooperInfoHouseList.setOnItemClickListener(this);
                // Only pulling down from the top of the list triggers onRefresh.
                cooperInfoHouseList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                cooperInfoHouseList.setOnRefreshListener(this);
                cooperInfoHouseList.getLoadingLayoutProxy(false, true).setPullLabel(
                                "上拉加载...");
                cooperInfoHouseList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                                "正在加载...");
                cooperInfoHouseList.getLoadingLayoutProxy(false, true).setReleaseLabel(
                                "松开加载更多...");

                // The adapter starts with an empty list; updateView replaces its data through
                // setData with the filtered houses.
                mHouseListAdapter = new ItemProjectAdapter(mActivity,new ArrayList<AtmHouseInfoVO>());
                cooperInfoHouseList.setAdapter(mHouseListAdapter);

                return view;
        }

        /**
         * Resets the district filter to 不限 and gives its ListView a new adapter whose only row is
         * that value. The three reset methods below do the same for their own filter.
         */
        private void resetCooperSearchTypeDistrict(){
                mCooperCurrDistrict = "不限";
                List<String> data = new ArrayList<String>();
                data.add(0,mCooperCurrDistrict);
                cooperInfoDistrictList.setAdapter(new SearchDataAdapter(mActivity,
                                SearchDataAdapter.ADAPTER_TYPE_DISTRICT, data));
        }

        private void resetCooperSearchTypeHouseType(){
                mCooperCurrHouseType = "不限";
                List<String> data = new ArrayList<String>();
                data.add(0,mCooperCurrHouseType);
                cooperInfoHouseTypeList.setAdapter(new SearchDataAdapter(
                                mActivity,SearchDataAdapter.ADAPTER_TYPE_HOUSE_TYPE, data));
        }

        private void resetCooperSearchTypeSquare(){
                mCooperCurrSquare = "不限";
                List<String> data = new ArrayList<String>();
                data.add(0,mCooperCurrSquare);
                cooperInfoSquareList.setAdapter(new SearchDataAdapter(mActivity,
                                SearchDataAdapter.ADAPTER_TYPE_SQUARE, data));
        }

        private void resetCooperSearchTypeSinglePrice(){
                mCooperCurrSinglePrice = "不限";
                List<String> data = new ArrayList<String>();
                data.add(0,mCooperCurrSinglePrice);
                cooperInfoSinglePriceList.setAdapter(new SearchDataAdapter(
                                mActivity,SearchDataAdapter.ADAPTER_TYPE_SINGLE_PRICE, data));
        }

        /**
         * Applies a model snapshot in fixed order: stop the refresh spinner if the model is done,
         * sync the search bar, rebuild filter options when the model flags isUpdateFilter,
         * re-filter houses when either the model or viewUpdateList asks, then updateLoadStatus.
         * Options are rebuilt before filtering so a selection invalidated by new options is reset
         * before it is used to filter.
         */
        @Override
        protected void updateView(HomeModel model) {
                // While the model still reports refreshing, the pull-to-refresh indicator is left
                // running.
                if (!model.isRefreshing()) {
                        cooperInfoHouseList.onRefreshComplete();
                }

                if(model.isShowSearchBar()){
                        houseSearchLayout.setVisibility(View.VISIBLE);
                }else{
                        houseSearchLayout.setVisibility(View.GONE);
                }

                // District options are 不限 followed by each area name of the city, in the model's
                // order. Example: selection "A" with new areas [B, C] gives options [不限, B, C];
                // "A" is missing, so the selection resets to 不限, the tab label resets and a
                // re-filter is forced.
                if (model.getCityInfo() != null&&model.isUpdateFilter()) {
                        List<AtmProjectArea> districtList = model.getCityInfo().getAreas();
                        List<String> list = new ArrayList<String>();

                        list.add("不限");
                        for (AtmProjectArea area: districtList) {

                                list.add(area.getName());
                        }

                        if(!(list.contains(mCooperCurrDistrict))) {
                                mCooperCurrDistrict = "不限";
                                cooperSearchTypeArea.setText("区域");
                                viewUpdateList = true;
                        }

                        // A new adapter replaces the old one, so the option list always reflects
                        // the latest city; highlighting still comes from mCooperCurrDistrict.
                        cooperInfoDistrictList.setAdapter(new SearchDataAdapter(mActivity,
                                        SearchDataAdapter.ADAPTER_TYPE_DISTRICT, list));
                }

                // All three property filters are built from the same property list. Each scan
                // keeps only the ProjectPropertyVO whose name equals its constant and appends the
                // getpValue() of each of its entries after the leading 不限. If no property matches,
                // that filter offers only 不限.
                if (model.getPropertyList() != null&&model.isUpdateFilter()) {
                        List<ProjectPropertyVO> propertyList = model.getPropertyList();


                        List<String> houseTypeList = new ArrayList<String>();
                      
                        houseTypeList.add("不限");

                        for (ProjectPropertyVO property : propertyList) {
                                if (property.getName().equals(
                                                Constant.NetConstant.PROJECT_PROPERTY_HOUSETYPE)) {
                                        List<AtmProjectProperty> typeList = property.getList();
                                        for (AtmProjectProperty type : typeList) {
                                                houseTypeList.add(type.getpValue());
                                        }

                                }
                        }

                        // A house-type selection absent from the new options is reset exactly like
                        // the district one, including forcing a re-filter.
                        if(!(houseTypeList.contains(mCooperCurrHouseType))) {
                                mCooperCurrHouseType = "不限";
                                cooperSearchTypeHouseType.setText("户型");
                                viewUpdateList = true;
                        }

                        cooperInfoHouseTypeList
                                .setAdapter(new SearchDataAdapter(
                                                mActivity,SearchDataAdapter.ADAPTER_TYPE_HOUSE_TYPE,
                                                houseTypeList));

                        // Square options come from the property named PROJECT_PROPERTY_AREA, in
                        // the same 不限-first shape.
                        List<String> squareList = new ArrayList<String>();
                        
                        squareList.add("不限");

                        for (ProjectPropertyVO property : propertyList) {
                                if (property.getName().equals(
                                                Constant.NetConstant.PROJECT_PROPERTY_AREA)) {
                                        List<AtmProjectProperty> apartmentList = property.getList();
                                        for (AtmProjectProperty apartment : apartmentList) {
                                                squareList.add(apartment.getpValue());
                                        }
                                       
                                }
                        }

                        // Same invalidation rule for the square selection.
                        if(!(squareList.contains(mCooperCurrSquare))) {
                                mCooperCurrSquare = "不限";
                                cooperSearchTypeSquare.setText("面积");
                                viewUpdateList = true;
                        }

                        cooperInfoSquareList.setAdapter(new SearchDataAdapter(mActivity,
                                        SearchDataAdapter.ADAPTER_TYPE_SQUARE, squareList));

                        // Single-price options come from the property named
                        // PROJECT_PROPERTY_SINGLE_PRICE.
                        List<String> singlePriceList = new ArrayList<String>();                       
                        singlePriceList.add("不限");

                        for (ProjectPropertyVO property : propertyList) {
                                if (property.getName().equals(
                                                Constant.NetConstant.PROJECT_PROPERTY_SINGLE_PRICE)) {
                                        List<AtmProjectProperty> priceRangeList = property
                                                        .getList();
                                        for (AtmProjectProperty priceRange : priceRangeList) {
                                                singlePriceList.add(priceRange.getpValue());
                                        }

                                }
                        }

                        // Same invalidation rule for the single-price selection.
                        if(!(singlePriceList.contains(mCooperCurrSinglePrice))) {
                                mCooperCurrSinglePrice = "不限";
                                cooperSearchTypeSinglePrice.setText("单价");
                                viewUpdateList = true;
                        }
                        
                        cooperInfoSinglePriceList
                                        .setAdapter(new SearchDataAdapter(
                                                        mActivity,SearchDataAdapter.ADAPTER_TYPE_SINGLE_PRICE,
                                                        singlePriceList));
                }

                // If the model has no house list yet, nothing is filtered and viewUpdateList stays
                // set, so the pending re-filter runs once a list arrives.
                if(model.getHouseList() != null){
                        if(model.isUpdateList() || viewUpdateList){
                                // A house is kept only if it passes every test in turn. When the
                                // search bar is shown, the project name must contain the search
                                // token. Its zone must equal the chosen district. Its house-type,
                                // area and price lists must each contain the chosen value. Any
                                // filter at 不限 passes. Example: district X with house type T keeps
                                // only houses in zone X whose getHouseTypeList has an entry named
                                // T.
                                List<AtmHouseInfoVO> newList = new ArrayList<AtmHouseInfoVO>();
                                for(AtmHouseInfoVO info:model.getHouseList()){
                                        if((model.isShowSearchBar() && info.getProjectName().contains(model.getSearchToken()))
                                              ||(!model.isShowSearchBar())){

                                                if(mCooperCurrDistrict.equals("不限") || info.getHouseZone().equals(mCooperCurrDistrict)){

                                                        if(mCooperCurrHouseType.equals("不限") || containsString(info.getHouseTypeList(), mCooperCurrHouseType)){

                                                                if(mCooperCurrSquare.equals("不限") || containsString(info.getHouseAreaList(), mCooperCurrSquare)){

                                                                        if(mCooperCurrSinglePrice.equals("不限") || containsString(info.getHousePriceList(), mCooperCurrSinglePrice)){
                                                                                newList.add(info);

                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }

                                // The adapter's data is replaced wholesale by the filtered list.
                                // Clearing the flag afterwards means later updates re-filter only
                                // when the model or a new filter choice asks for it.
                                mHouseListAdapter.setData(newList);
                                viewUpdateList = false;
                        }
                }

                updateLoadStatus();
        }

        /**
         * Reports whether any entry of the list has getName() equal to token. A null list yields
         * false, so a house lacking that list is dropped whenever the matching filter is not 不限.
         */
        private boolean containsString(List<ProjectPropertyVO> list,String token){
                if(list != null){
                        for(ProjectPropertyVO p : list){
                                if(p.getName().equals(token))
                                        return true;
                        }
                }

                return false;
        }

        /**
         * Only C_HOME_STOP_REFRESH is acted on: it stops the pull-to-refresh indicator
         * independently of updateView. Other message codes are ignored.
         */
        @Override
        public void handleFragmentMessage(Message message) {

                switch (message.what) {

                case MessageProtocol.C_HOME_STOP_REFRESH:{
                        cooperInfoHouseList.onRefreshComplete();
                        break;
                }

                        
                default:
                        break;
                }
        }

        @Override
        public void initTitleBar() {
                // The title bar has a search icon drawable among its parameters; how the title bar
                // uses the rest of the arguments is decided by TitleBarParam.
                mTitleParam = new TitleBarParam("合作楼盘", true, true, true, "", 0,
                                "", R.drawable.icon_search_gray2, "", 0);
        }

        /**
         * Closes every drawer that reports isOpened and returns true if at least one was open.
         * onClick relies on that result to make a tap while a panel is open only close it. Each
         * close then runs that drawer's close listener, which hides the mask and restyles the tab.
         */
        public boolean closeAllPanel(){
                boolean isOpen = false;
                if (this.cooperSearchTypeAreaPanel.isOpened()) {
                        cooperSearchTypeAreaPanel.animateClose();
                        isOpen = true;
                }

                if (cooperSearchTypeHouseTypePanel.isOpened()) {
                        cooperSearchTypeHouseTypePanel.animateClose();
                        isOpen = true;
                }

                if (cooperSearchTypeSquarePanel.isOpened()) {
                        cooperSearchTypeSquarePanel.animateClose();
                        isOpen = true;
                }

                if (cooperSearchTypeSinglePricePanel.isOpened()) {
                        cooperSearchTypeSinglePricePanel.animateClose();
                        isOpen = true;
                }

                return isOpen;
        }

        /**
         * Opening a tab first styles its label orange with an up arrow, then animates the drawer
         * open; the drawer's open listener shows the mask. Because of the early return, moving
         * from one open tab to another takes two taps.
         */
        @Override
        public void onClick(View v) {
                switch(v.getId()){
                case R.id.cooper_search_type_area_layout:{
                        // a click while any panel is open only closes it
                        if(closeAllPanel())return;

                        cooperSearchTypeArea.setTextColor(getResources().getColor(R.color.orange2));
                        cooperSearchTypeArea.setCompoundDrawablesWithIntrinsicBounds(null,null,
                                                getResources().getDrawable(
                                                        R.drawable.icon_orange_arrow_up),
                                                null);
                        cooperSearchTypeAreaPanel.animateOpen();
                        break;
                }

                case R.id.cooper_search_type_house_type_layout:{
                        if(closeAllPanel())return;
                        
                        cooperSearchTypeHouseType.setTextColor(getResources().getColor(R.color.orange2));
                        cooperSearchTypeHouseType
                                        .setCompoundDrawablesWithIntrinsicBounds(null,
                                                        null,
                                                        getResources().getDrawable(
                                                                        R.drawable.icon_orange_arrow_up),
                                                        null);
                        cooperSearchTypeHouseTypePanel.animateOpen();
                        break;
                }

                case R.id.cooper_search_type_square_layout:{
                        if(closeAllPanel())return;
                        
                        cooperSearchTypeSquare.setTextColor(getResources().getColor(R.color.orange2));
                        cooperSearchTypeSquare
                                        .setCompoundDrawablesWithIntrinsicBounds(null,
                                                        null,
                                                        getResources().getDrawable(
                                                                        R.drawable.icon_orange_arrow_up),
                                                        null);
                        cooperSearchTypeSquarePanel.animateOpen();

                        break;
                }

                case R.id.cooper_search_type_single_price_layout:{
			if(closeAllPanel())return;
                        
			cooperSearchTypeSinglePrice.setTextColor(getResources().getColor(R.color.orange2));
                        cooperSearchTypeSinglePrice
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                        null,
                                                        null,
                                                        getResources().getDrawable(
                                                                        R.drawable.icon_orange_arrow_up),
                                                        null);
                        cooperSearchTypeSinglePricePanel.animateOpen();
			

                        break;
                }

                // The mask is visible only while a drawer is open, so a tap on it always closes
                // the drawers.
                case R.id.cooper_info_house_mask:{
                        closeAllPanel();
                        break;
                }

                default:
                        break;
                
                }
        }

	
	/**
	 * Non-static inner class so getView can read the fragment's current selection fields directly.
	 * mType picks which of the four fields decides the highlighted row; the constants are 0, 2, 3
	 * and 4.
	 */
	class SearchDataAdapter extends BaseAdapter {

		public static final int ADAPTER_TYPE_DISTRICT = 0;
		public static final int ADAPTER_TYPE_HOUSE_TYPE = 2;
		public static final int ADAPTER_TYPE_SQUARE = 3;
		public static final int ADAPTER_TYPE_SINGLE_PRICE =4;

		private Activity mContext;
		private List<String> mData;

		/**
		 * Set once by the constructor to one of the ADAPTER_TYPE constants; -1 matches no case, so
		 * getView only sets the row text.
		 */
		private int mType = -1;

		private Drawable mLeftDrawable;

		public SearchDataAdapter(Activity context,
				int type, List<String> data) {
			mContext = context;
			mType = type;
			mData = data;

			mLeftDrawable = new ColorDrawable(0xff00ff00);
			mLeftDrawable.setBounds(0, 0, 10, 40);
		}

		@Override
		public int getCount() {
			// mData is the caller's list, holding 不限 first and then the options.
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the item-click handlers in onCreateView look items up by
			// position instead.
			return 0;
		}

		/**
		 * Uses the view-holder pattern: a new row is inflated and tagged with a holder, and a
		 * recycled row reuses its tag. Each branch sets both the check image visibility and the
		 * text colour, so a recycled row never keeps a previous row's highlight.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			SearchDataHolder holder;

			if (view == null) {
				view = mContext.getLayoutInflater().inflate(
						R.layout.common_search_type_list_item, null);
				holder = new SearchDataHolder();
				holder.mImg = (ImageView) view
						.findViewById(R.id.search_type_item_img);
				holder.mText = (TextView) view
						.findViewById(R.id.search_type_item_text);

				view.setTag(holder);

			} else {
				holder = (SearchDataHolder) view.getTag();

			}

			holder.mText.setText(mData.get(position));
			switch (mType) {
			case ADAPTER_TYPE_DISTRICT: {
				// The row equal to the current district shows the image and orange text; all
				// others are plain black.
				if(mCooperCurrDistrict.equals(mData.get(position))){
					holder.mImg.setVisibility(View.VISIBLE);
					holder.mText.setTextColor(getResources().getColor(R.color.orange2));
                                }else{
                                        holder.mImg.setVisibility(View.GONE);
                                        holder.mText.setTextColor(Color.BLACK);
                                }
				break;
			}

			case ADAPTER_TYPE_HOUSE_TYPE: {
				if(mCooperCurrHouseType.equals(mData.get(position))){
					holder.mImg.setVisibility(View.VISIBLE);
					holder.mText.setTextColor(getResources().getColor(R.color.orange2));
                                }else{
                                        holder.mImg.setVisibility(View.GONE);
                                        holder.mText.setTextColor(Color.BLACK);
                                }

				break;
			}

			case ADAPTER_TYPE_SQUARE: {
				if(mCooperCurrSquare.equals(mData.get(position))){
					holder.mImg.setVisibility(View.VISIBLE);
					holder.mText.setTextColor(getResources().getColor(R.color.orange2));
                                }else{
                                        holder.mImg.setVisibility(View.GONE);
                                        holder.mText.setTextColor(Color.BLACK);
                                }

				break;
			}

			case ADAPTER_TYPE_SINGLE_PRICE: {
				if(mCooperCurrSinglePrice.equals(mData.get(position))){
					holder.mImg.setVisibility(View.VISIBLE);
					holder.mText.setTextColor(getResources().getColor(R.color.orange2));
                                }else{
                                        holder.mImg.setVisibility(View.GONE);
                                        holder.mText.setTextColor(Color.BLACK);
                                }

				break;
			}
			default:
				break;
			}

			return view;
		}

		/**
		 * Caches the two child views of an inflated row so getView skips findViewById on reuse.
		 */
		class SearchDataHolder {
			public ImageView mImg;
			public TextView mText;
		}

	}

        /**
         * Forwards the tapped project to the controller. The item is taken from the parent's
         * adapter at the given position, wrapped in a HomeProjectItemClickCO and sent as
         * V_HOME_PROJECT_ITEM_CLICK.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
                Adapter adapter = parent.getAdapter();

                AtmHouseInfoVO project = (AtmHouseInfoVO)adapter.getItem(position);

                HomeProjectItemClickCO co = new HomeProjectItemClickCO();
                co.setHouseInfo(project);
                Message msg = new Message();
                msg.what = MessageProtocol.V_HOME_PROJECT_ITEM_CLICK;
                msg.obj = co;
                mActivity.getController().getInboxHandler().sendMessage(msg);
                
        }

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
                // Only notifies the controller with V_HOME_PULL_DOWN; the indicator is stopped
                // later, either by updateView once the model stops refreshing or by a
                // C_HOME_STOP_REFRESH message.
                mActivity.getController().getInboxHandler().sendEmptyMessage(MessageProtocol.V_HOME_PULL_DOWN);
        }
}

/*
 * Runs the home screen. On entry it takes the house list from the local cache, or asks the server
 * for it when the cache is empty, and it requests the app version, property types and city areas
 * whenever the model lacks them. Each request sets its own flag in the model. The success and
 * failure callbacks clear that flag and call updateLoadingState, which turns the flags and the
 * loaded data into a loading, failed, empty or ready status before the view is notified. View
 * messages toggle the search bar, store the search text, flip favorites in the cache, open a phone
 * picker or switch to another state. Received house lists are merged into the cache so that each
 * favorite flag is kept, and the model then reloads its list from the cache.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.controller.co.HomeProjectItemClickCO;
import com.atm.dl.realtor.controller.co.HomeProjectItemCollectionClickCO;
import com.atm.dl.realtor.controller.co.ProjectItemCallClickCO;
import com.atm.dl.realtor.controller.co.SearchInputChangeCO;
import com.atm.dl.realtor.data.AtmAppVersion;
import com.atm.dl.realtor.data.AtmCityInfoVO;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.ProjectPropertyVO;
import com.atm.dl.realtor.model.ConfirmModel;
import com.atm.dl.realtor.model.DataSelectModel;
import com.atm.dl.realtor.model.HomeModel;
import com.atm.dl.realtor.model.ProjectDetailModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.utils.FileUtils;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.SystemUtils;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.utils.ViewUtils;
import com.atm.dl.realtor.view.interfaces.ConfirmEventListener;
import com.atm.dl.realtor.view.interfaces.DataSelectEventListener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The state is its own listener for HTTP replies, for the phone picker result and for the two
 * buttons of the update dialog.
 */
public class HomeState extends ControllerState<HomeModel> implements HttpEventListener, DataSelectEventListener, ConfirmEventListener {
    public HomeState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_HOME);
    }

    /**
     * When a model is passed in, initData skips the version, property and city requests for any of
     * these the model already holds, because each is guarded by a null check.
     */
    public HomeState(Controller controller, HomeModel model) {
        super(controller, model, MessageProtocol.C_SHOW_HOME);
    }

    @Override
    protected void initData() {
        //请求版本更新信息
        if(mModel.getAppVersion() == null) {
            NetworkUtil.doHttpGet(
                    UrlUtils.createFindNewVersionUrl(),
                    MessageProtocol.H_REQUEST_APP_VERSION,
                    new TypeToken<HttpResponseData<AtmAppVersion>>() {
                    }.getType(),
                    this
            );
        }

        //请求房间列表（从缓存获取，有网络则根据请求添加缓存）
        List<AtmHouseInfoVO> cacheHouseList = CacheUtils.getHouseList();
        // On a cache hit, no house request is sent here and only the list is redrawn, with the
        // filter left alone. Fresh data then arrives only through a pull-down.
        if (cacheHouseList.size() > 0) {
            mModel.setHouseList(cacheHouseList);
            mModel.setUpdateFilter(false);
            mModel.setUpdateList(true);
        } else {
            // The flag is set before the request so that updateLoadingState, called at the end of
            // this method, already reports loading. It is cleared in the success or failure
            // callback for H_REQUEST_HOUSE_INFO_LIST.
            mModel.setRequestHouseList(true);
            NetworkUtil.doHttpGet(
                    UrlUtils.createCooperateHouseListUrl(mModel.getTimestamp()),
                    MessageProtocol.H_REQUEST_HOUSE_INFO_LIST,
                    new TypeToken<HttpResponseData<List<AtmHouseInfoVO>>>() {
                    }.getType(),
                    this
            );
        }

        //请求房屋类型列表
        if (mModel.getPropertyList() == null) {
            // Uses the same pattern as the house list: a raised flag keeps the screen in the
            // loading status until onHttpSuccess or onHttpFailed clears it.
            mModel.setRequestProjectProperty(true);
            NetworkUtil.doHttpGet(
                    UrlUtils.createFindProjectPropertyUrl(),
                    MessageProtocol.H_REQUEST_PROJECT_PROPERTY_LIST,
                    new TypeToken<HttpResponseData<List<ProjectPropertyVO>>>() {
                    }.getType(),
                    this
            );
        }

        //请求城市区域列表
        if (mModel.getCityInfo() == null) {
            mModel.setRequestCityArea(true);
            NetworkUtil.doHttpGet(
                    UrlUtils.createCityWithAreaListUrl(Constant.NetConstant.DEFAULT_CITY_CODE),
                    MessageProtocol.H_REQUEST_CITY_AREA_LIST,
                    new TypeToken<HttpResponseData<AtmCityInfoVO>>() {
                    }.getType(),
                    this
            );
        }

        // Runs after every request has been sent. If the cache had houses and the model already
        // held both the properties and the city info, no flag is raised, and the status is decided
        // from the data at once.
        mModel.setRefreshing(false);
        updateLoadingState();
        notifyDataChanged();
    }

    /**
     * The checks run in order of priority: any request still in flight means loading; otherwise
     * any missing house list, property list or city info means failed; otherwise an empty house
     * list means empty. For example, if the property request fails while the houses came from the
     * cache, the property flag is cleared, the list stays null, and the screen shows failed.
     */
    private void updateLoadingState() {
        if (mModel.isRequestCityArea() || mModel.isRequestHouseList() || mModel.isRequestProjectProperty()) {
            mModel.setLoading(true);
            mModel.setLoadFailed(false);
            mModel.setLoadEmpty(false);
        } else if (mModel.getHouseList() == null || mModel.getPropertyList() == null || mModel.getCityInfo() == null) {
            mModel.setLoading(false);
            mModel.setLoadFailed(true);
            mModel.setLoadEmpty(false);
        } else {
            // Only the house list is tested for emptiness. An empty property list or a city with
            // no areas still counts as ready.
            if (mModel.getHouseList().size() == 0) {
                mModel.setLoading(false);
                mModel.setLoadFailed(false);
                mModel.setLoadEmpty(true);
            } else {
                mModel.setLoading(false);
                mModel.setLoadFailed(false);
                mModel.setLoadEmpty(false);
            }
        }
    }

    @Override
    public void handleStateMessage(Message msg) {
        // msg.obj is cast to the carrier type that each view message is expected to hold. A
        // message with any other object in it throws ClassCastException.
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
                // On the home screen, back does not go to another state; it sends C_QUIT through
                // the outbox handler.
                mController.notifyOutboxHandler(MessageProtocol.C_QUIT, 0, 0, null);
                break;
            case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK:
                // Toggles the search bar and asks for a list redraw only. Setting updateFilter to
                // false keeps the filter from being rebuilt.
                mModel.setShowSearchBar(!mModel.isShowSearchBar());
                mModel.setUpdateFilter(false);
                mModel.setUpdateList(true);
                notifyDataChanged();
                break;
            case MessageProtocol.V_TAB_BAR_MESSAGE_CLICK:
                mController.changeState(new MessageState(mController));
                break;
            case MessageProtocol.V_TAB_BAR_MINE_CLICK:
                mController.changeState(new CollectionState(mController));
                break;
            case MessageProtocol.V_TITLE_BAR_CITY_CLICK:
                mController.changeState(new CityState(mController));
                break;
            case MessageProtocol.V_HOME_SEARCH_INPUT_CHANGED:
                // The search text is stored in the model, and only the list is marked for a
                // redraw.
                SearchInputChangeCO inputChangeCO = (SearchInputChangeCO) msg.obj;
                mModel.setSearchToken(inputChangeCO.getText());
                mModel.setUpdateFilter(false);
                mModel.setUpdateList(true);
                notifyDataChanged();
                break;
            case MessageProtocol.V_HOME_PROJECT_ITEM_CLICK:
                HomeProjectItemClickCO itemClickCO = (HomeProjectItemClickCO) msg.obj;

                // The favorite icon comes from the cached copy of the house, not from the clicked
                // item, because favorites are kept in the cache. If the house is not in the cache,
                // the plain icon is used.
                int rightTitleIcon = R.drawable.icon_favourite;
                AtmHouseInfoVO houseInfoVO = CacheUtils.getHouseInfoVOByHouseId(itemClickCO.getHouseInfo().getHouseId());
                if (houseInfoVO != null && houseInfoVO.isFavorite()) {
                    rightTitleIcon = R.drawable.icon_favourite_hover;
                }

                ProjectDetailModel projectDetailModel = new ProjectDetailModel();
                // Records HomeState as the screen to return to when the detail screen is left.
                projectDetailModel.setPreviousStateClass(HomeState.class);
                projectDetailModel.setTitle(itemClickCO.getHouseInfo().getProjectName());
                projectDetailModel.setTitleRightFirstIcon(rightTitleIcon);
                projectDetailModel.setHouseInfo(itemClickCO.getHouseInfo());
                projectDetailModel.setUpdateDetail(true);
                // The unread count is copied into the detail model before the lines below reset it
                // to "0".
                projectDetailModel.setNewsCount(itemClickCO.getHouseInfo().getNewsCount());

                // opening the project resets its unread news count
                if (houseInfoVO != null) {
                    houseInfoVO.setNewsCount("0");
                    CacheUtils.updateHouseInfoVOByHouseId(houseInfoVO);
                }

                // The clicked item is reset as well as the cached copy, so both read "0" after the
                // detail screen opens.
                itemClickCO.getHouseInfo().setNewsCount("0");
                ProjectDetailState projectDetailState = new ProjectDetailState(mController, projectDetailModel);
                mController.changeState(projectDetailState);
                break;
            case MessageProtocol.V_HOME_PROJECT_ITEM_CALL:
                ProjectItemCallClickCO itemCallClickCO = (ProjectItemCallClickCO) msg.obj;
                // The phone map is shown as the picker's choices, with this state as listener, so
                // the chosen entry comes back through onDataSelectFinish.
                DataSelectModel dataSelectModel = new DataSelectModel();
                dataSelectModel.setTitle("拨打电话");
                dataSelectModel.setData(itemCallClickCO.getPhoneMap());
                dataSelectModel.setListener(this);

                Message showDataSelectMsg = new Message();
                showDataSelectMsg.what = MessageProtocol.C_SHOW_DATA_SELECT_DIALOG;
                showDataSelectMsg.obj = dataSelectModel;
                mController.getOutboxHandler().sendMessage(showDataSelectMsg);
                break;
            case MessageProtocol.V_HOME_PROJECT_ITEM_COLLECTION:
                HomeProjectItemCollectionClickCO itemCollectionClickCO = (HomeProjectItemCollectionClickCO) msg.obj;
                List<AtmHouseInfoVO> houseInfoVOList = mModel.getHouseList();
                if (houseInfoVOList != null) {
                    // Looks for the house by id and toggles the favorite flag on the first match
                    // only, then stops. If no id matches, no toast is shown, but the list is still
                    // redrawn below.
                    for (AtmHouseInfoVO infoVO : houseInfoVOList) {
                        if (infoVO.getHouseId().equals(itemCollectionClickCO.getHouseId())) {
                            infoVO.setFavorite(!infoVO.isFavorite());

                            // A positive count from the cache update means the row was written,
                            // and the toast then names the new flag. A count of zero gives the
                            // failure toast.
                            int updateStatus = CacheUtils.updateHouseInfoVOByHouseId(infoVO);
                            if (updateStatus > 0) {
                                if (infoVO.isFavorite()) {
                                    mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "收藏成功");
                                } else {
                                    mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "取消成功");
                                }
                            } else {
                                mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "操作失败");
                            }
                            break;
                        }
                    }
                    // Runs after the loop whether or not an id matched. When the model has no
                    // house list at all, nothing is redrawn.
                    mModel.setUpdateFilter(false);
                    mModel.setUpdateList(true);
                    notifyDataChanged();
                }
                break;
            case MessageProtocol.V_HOME_PULL_DOWN:
                // The pull-down uses a separate packet type. Its reply then clears only the
                // refreshing flag, and none of the request flags are raised, so the loading layer
                // is not shown during a refresh.
                mModel.setRefreshing(true);
                NetworkUtil.doHttpGet(
                        UrlUtils.createCooperateHouseListUrl(mModel.getTimestamp()),
                        MessageProtocol.H_REFRESH_HOUSE_INFO_LIST,
                        new TypeToken<HttpResponseData<List<AtmHouseInfoVO>>>() {
                        }.getType(),
                        this
                );
                break;
            case MessageProtocol.V_LOAD_REFRESH:
                // Re-running initData sends again only the requests whose data is still missing,
                // plus the house list when the cache is empty.
                initData();
                break;
        }
    }

    @Override
    public void onHttpSuccess(int packetType, Object content) {
        switch (packetType) {
            case MessageProtocol.H_REQUEST_APP_VERSION:
                // A null reply leaves the model unchanged. If the comparison of the installed
                // version name with the server version gives a negative result, the update dialog
                // is sent to the view.
                if (content != null) {
                    mModel.setAppVersion((AtmAppVersion) content);
                    AtmAppVersion version = mModel.getAppVersion();
                    if(version != null) {
                        if (SystemUtils.compareVersion(SystemUtils.getAppVersionName(), version.getVersion()) < 0) {
                            ConfirmModel confirmModel = new ConfirmModel();
                            confirmModel.setTitle("新版本");
                            // Each '|' in the server's description becomes a line break in the
                            // dialog text.
                            confirmModel.setContent(version.getAppDesc().replace("|", "\n"));
                            confirmModel.setListener(this);
                            confirmModel.setConfirmText("更新");
                            // A compulsory flag of "0" makes a dialog the user can dismiss, with a
                            // cancel button. Any other value makes a dialog that cannot be
                            // dismissed, whose second button exits the app (see onCancelClick).
                            if (version.getCompulsoryUpdate().equals("0")) {
                                confirmModel.setCancelText("取消");
                                confirmModel.setCancelAble(true);
                            } else {
                                confirmModel.setCancelText("退出");
                                confirmModel.setCancelAble(false);
                            }
                            Message showUpdateMsg = new Message();
                            showUpdateMsg.what = MessageProtocol.C_SHOW_CONFIRM_DIALOG;
                            showUpdateMsg.obj = confirmModel;
                            mController.getOutboxHandler().sendMessage(showUpdateMsg);
                        }
                    }
                }
                break;
            case MessageProtocol.H_REQUEST_HOUSE_INFO_LIST:
                mModel.setRequestHouseList(false);
                if (content != null) {
                    // Stores the time in whole seconds, for example 12345678 ms becomes "12345".
                    // Later house list URLs are built from this value.
                    mModel.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
                    mergeHouseList((List<AtmHouseInfoVO>) content);
                    // The model is reloaded from the cache rather than from the reply, so cached
                    // houses that are missing from this reply stay in the list.
                    mModel.setHouseList(CacheUtils.getHouseList());
                    mModel.setUpdateList(true);
                }
                updateLoadingState();
                notifyDataChanged();
                break;
            case MessageProtocol.H_REFRESH_HOUSE_INFO_LIST:
                mModel.setRefreshing(false);
                if (content != null) {
                    mModel.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
                    mergeHouseList((List<AtmHouseInfoVO>) content);
                    mModel.setHouseList(CacheUtils.getHouseList());
                    // Unlike the first load, a refresh also sets updateFilter to false, so only
                    // the list is redrawn.
                    mModel.setUpdateFilter(false);
                    mModel.setUpdateList(true);
                }
                updateLoadingState();
                notifyDataChanged();
                break;
            case MessageProtocol.H_REQUEST_PROJECT_PROPERTY_LIST:
                mModel.setRequestProjectProperty(false);
                if (content != null) {
                    mModel.setPropertyList((List<ProjectPropertyVO>) content);
                    // A new property list or city info changes the filter options, so the filter is
                    // rebuilt. The list flag is left as it is: the replies arrive together, and
                    // the redraw that another one asked for may still be pending.
                    mModel.setUpdateFilter(true);
                }
                updateLoadingState();
                notifyDataChanged();
                break;
            case MessageProtocol.H_REQUEST_CITY_AREA_LIST:
                mModel.setRequestCityArea(false);
                if (content != null) {
                    mModel.setCityInfo((AtmCityInfoVO) content);
                    // Same handling as the property list: new city areas rebuild the filter.
                    mModel.setUpdateFilter(true);
                }
                updateLoadingState();
                notifyDataChanged();
                break;
        }
    }

    // keeps the cached favorite flag for each received house and stores it in the cache
    private void mergeHouseList(List<AtmHouseInfoVO> newHouseList) {
        // Read once before the loop. Each incoming house is looked up in it by id.
        List<AtmHouseInfoVO> cacheHouseList = CacheUtils.getHouseList();

        // For every received house, the cached favorite flag replaces the incoming one, and the
        // house is then written back. It is updated by id, or created when no row was updated.
        // Example: with a cache of {A, favorite} and a reply of {A, B}, A keeps its favorite flag
        // and is updated, while B updates no row and is created.
        for (AtmHouseInfoVO newHouse : newHouseList) {
            for (AtmHouseInfoVO cacheHouse : cacheHouseList) {
                if (newHouse.getHouseId().equals(cacheHouse.getHouseId())) {
                    newHouse.setFavorite(cacheHouse.isFavorite());
                    break;
                }
            }
            int updateCount = CacheUtils.updateHouseInfoVOByHouseId(newHouse);
            if (updateCount == 0) {
                CacheUtils.createHouseInfoVO(newHouse);
            }
        }
    }

    @Override
    public void onHttpFailed(int packetType, String message) {
        switch (packetType) {
            case MessageProtocol.H_REQUEST_HOUSE_INFO_LIST:
                mModel.setRequestHouseList(false);
                updateLoadingState();
                notifyDataChanged();
                break;
            case MessageProtocol.H_REFRESH_HOUSE_INFO_LIST:
                // A failed refresh only stops the spinner. The current list and the current status
                // stay as they are.
                mModel.setRefreshing(false);
                notifyDataChanged();
                break;
            case MessageProtocol.H_REQUEST_PROJECT_PROPERTY_LIST:
                mModel.setRequestProjectProperty(false);
                updateLoadingState();
                notifyDataChanged();
                break;
            case MessageProtocol.H_REQUEST_CITY_AREA_LIST:
                mModel.setRequestCityArea(false);
                updateLoadingState();
                notifyDataChanged();
                break;
        }
    }

    @Override
    public void onDataSelectFinish(String message) {
        // Passes the phone entry chosen in the picker to ViewUtils.call.
        ViewUtils.call(message);
    }

    @Override
    public void onConfirmClick() {
        // Starts the download from the version URL. For a compulsory update, the activity is also
        // asked to finish.
        if(mModel.getAppVersion() != null) {
            FileUtils.startDownloadNewVersion(mModel.getAppVersion().getUrl());
            if(!mModel.getAppVersion().getCompulsoryUpdate().equals("0")) {
                mController.getOutboxHandler().sendEmptyMessage(MessageProtocol.C_ACTIVITY_FINISH);
            }
        }
    }

    @Override
    public void onCancelClick() {
        // Dismissing an optional update does nothing. For a compulsory one, the cancel button
        // sends C_EXIT.
        if(mModel.getAppVersion() != null) {
            if(!mModel.getAppVersion().getCompulsoryUpdate().equals("0")) {
                mController.getOutboxHandler().sendEmptyMessage(MessageProtocol.C_EXIT);
            }
        }
    }
}

/*
 * Runs the information screen, which has three tabs backed by one list endpoint: all items,
 * project items and industry items, picked by a type filter of "_", "_PROJECT" or "_INDUSTRY".
 * View events come in through handleStateMessage and become HTTP requests, state changes or outbox
 * messages. Responses come back through onHttpSuccess and onHttpFailed, matched by an int tag, and
 * are written into the shared AtmInfomationModel together with paging offsets before the view is
 * notified. The loading, empty and failed flags are shared by all three tabs, so whichever
 * response arrives last decides them. The three refreshing flags hold back view updates while
 * another tab's refresh is still in flight.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;
import android.text.TextUtils;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.controller.co.SearchInputChangeCO;
import com.atm.dl.realtor.data.AtmInfomations;
import com.atm.dl.realtor.model.AtmInfomationModel;
import com.atm.dl.realtor.model.CallListDialogModel;
import com.atm.dl.realtor.model.InfomationDetailModel;
import com.atm.dl.realtor.model.WebModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Full reloads use tag H_LATEST_NEWS for the all tab, 418 for project and 417 for industry.
 * Next-page loads use 416, 419 and 420 in the same order, and tag 414 carries the modification
 * stamp that is fetched after a successful load.
 */
public class InfomationState extends ControllerState<AtmInfomationModel> implements HttpEventListener {

    public InfomationState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_MESSAGE);
    }

    @Override
    protected void initData() {
        // Clearing the refreshing flags matters because the success handlers only notify the view
        // when the other tabs are not refreshing. A flag left set by an earlier visit would stop
        // those notifications.
        mModel.setRefreshing(false);
        mModel.setRefreshingProject(false);
        mModel.setRefreshingIndustry(false);
        // With no list yet, the screen shows the loading status until a response arrives.
        // Otherwise the cached lists are shown at once while the same three requests refresh them
        // in the background.
        if (mModel.getMessageList() == null) {
            // Every request asks for its list's total (getTotalInformations() and the project and
            // industry totals) from offset 0, so a reload keeps as many rows as were already
            // loaded instead of falling back to one page.
            NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalInformations(), "_")
                    , MessageProtocol.H_LATEST_NEWS, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
            }.getType(), this);

            // Project tab reload, tagged 418 so that onHttpSuccess stores the result in the
            // project list.
            NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_PROJECT", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalProjectInformations(), "_")
                    , 418, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
            }.getType(), this);

            // Industry tab reload, tagged 417 so that its response fills the industry list.
            NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_INDUSTRY", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalIndustryInformations(), "_")
                    , 417, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
            }.getType(), this);

            mModel.setLoading(true);
            mModel.setLoadEmpty(false);
            mModel.setLoadFailed(false);
        } else {
            // A cached list exists, so the empty state comes straight from its size and no loading
            // indicator is shown.
            mModel.setLoading(false);
            if (mModel.getMessageList().size() > 0) {
                mModel.setLoadEmpty(false);
            } else {
                mModel.setLoadEmpty(true);
            }
            mModel.setLoadFailed(false);

            NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalInformations(), "_")
                    , MessageProtocol.H_LATEST_NEWS, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
            }.getType(), this);
            NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_PROJECT", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalProjectInformations(), "_")
                    , 418, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
            }.getType(), this);
            NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_INDUSTRY", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalIndustryInformations(), "_")
                    , 417, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
            }.getType(), this);
        }
        // The view is notified now so it renders the flags set above before any response arrives.
        notifyDataChanged();
        notifyUpdateLoadStatus();
    }

    @Override
    public void handleStateMessage(Message msg) {
        // Each msg.what is a view event, and msg.obj or arg1 carries the tab index or payload that
        // the event needs.
        switch (msg.what) {
            case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK:
                mModel.setShowSearchBar(!mModel.isShowSearchBar());
                notifySearchStatus();
                break;
            case MessageProtocol.V_TAB_BAR_HOME_CLICK:
                mController.changeState(new HomeState(mController));
                break;
            // Event 152 switches to CustomerState.
            case 152:
                mController.changeState(new CustomerState(mController));
                break;
            case MessageProtocol.V_TAB_BAR_MINE_CLICK:
                mController.changeState(new CollectionState(mController));
                break;
            case MessageProtocol.V_BACK_PRESSED:
                // Pressing back asks the outbox to quit instead of changing to another state.
                mController.notifyOutboxHandler(MessageProtocol.C_QUIT, 0, 0, null);
                break;
            case MessageProtocol.V_MESSAGE_PULL_DOWN:
                // A null message list means the first load never succeeded, so a pull does a full
                // initData. initData sets no refreshing flag, which is why the view is told to
                // stop its refresh indicator right away.
                if (mModel.getMessageList() == null) {
                    initData();
                    mController.notifyOutboxHandler(MessageProtocol.C_MESSAGE_STOP_REFRESH, 0, 0, null);
                } else {
                    // msg.obj must be a boxed Integer tab index, because unboxing a null throws a
                    // NullPointerException. 0 is the all tab, 1 is the project tab, and any other
                    // value means the industry tab.
                    if ((int) msg.obj == 0) {
                        // The flag is set before the request so that responses for the other tabs
                        // hold back their notifications until this refresh clears it.
                        mModel.setRefreshing(true);
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalInformations(), "_")
                                , MessageProtocol.H_LATEST_NEWS, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                    } else if ((int) msg.obj == 1) {
                        mModel.setRefreshingProject(true);
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_PROJECT", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalProjectInformations(), "_")
                                , 418, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                    } else {
                        mModel.setRefreshingIndustry(true);
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_INDUSTRY", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalIndustryInformations(), "_")
                                , 417, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                    }

                    // Only the load status is pushed here; the list data is redrawn by the
                    // response handler.
                    notifyUpdateLoadStatus();
                }
                break;
            case MessageProtocol.V_MESSAGE_PULL_UP:
                if (mModel.getMessageList() == null) {
                    initData();
                    mController.notifyOutboxHandler(MessageProtocol.C_MESSAGE_STOP_REFRESH, 0, 0, null);
                } else {
                    if ((int) msg.obj == 0) {
                        // Pull-up fetches a page of 10 starting at the tab's current index. For
                        // example, index "20" asks for rows 20 to 29, and a success raises the
                        // index to "30".
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_", "_", "_", "CREATION_TIME", "DESC", mModel.getCurrentIndex(), "10", "_")
                                , 416, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                    } else if ((int) msg.obj == 1) {
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_PROJECT", "_", "_", "CREATION_TIME", "DESC", mModel.getCurrentProjectIndex(), "10", "_")
                                , 419, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                    } else {
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_INDUSTRY", "_", "_", "CREATION_TIME", "DESC", mModel.getCurrentIndustryIndex(), "10", "_")
                                , 420, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                    }
                    notifyUpdateLoadStatus();
                }
                break;
            case MessageProtocol.V_LOAD_REFRESH:
                // Retry loads only the all tab, and it switches the shared flags back to loading.
                NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_", "_", "_", "CREATION_TIME", "DESC", "0", mModel.getTotalInformations(), "_")
                        , MessageProtocol.H_LATEST_NEWS, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                }.getType(), this);
                mModel.setLoading(true);
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(false);
                notifyUpdateLoadStatus();
                break;
            case MessageProtocol.V_MESSAGE_SEARCH_INPUT_CHANGED:
                // arg1 picks the tab and therefore the type filter, and the text is URL-encoded. A
                // tab index outside 0 to 2 sends no request, but the flags below still turn on
                // loading.
                SearchInputChangeCO inputChangeCO = (SearchInputChangeCO) msg.obj;
                int tabIndex = msg.arg1;
                switch (tabIndex) {
                    case 0:
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_", URLEncoder.encode(inputChangeCO.getText()), "_", "CREATION_TIME", "DESC", "0", "_", "_")
                                , MessageProtocol.H_LATEST_NEWS, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                        break;
                    case 1:
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_PROJECT", URLEncoder.encode(inputChangeCO.getText()), "_", "CREATION_TIME", "DESC", "0", "_", "_")
                                , MessageProtocol.H_LATEST_NEWS, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                        break;
                    case 2:
                        NetworkUtil.doHttpGet(UrlUtils.createInfomationListUrl("_INDUSTRY", URLEncoder.encode(inputChangeCO.getText()), "_", "CREATION_TIME", "DESC", "0", "_", "_")
                                , MessageProtocol.H_LATEST_NEWS, new TypeToken<HttpResponseData<List<AtmInfomations>>>() {
                        }.getType(), this);
                        break;
                }
                mModel.setLoading(true);
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(false);
                notifyUpdateLoadStatus();
                break;
            case MessageProtocol.V_MESSAGE_ITEM_CLICK:
                // A null item ends handling with no state change. Otherwise a cached entry with
                // the same id replaces the clicked item, so fields such as isSave come from the
                // cache.
                AtmInfomations info = (AtmInfomations) msg.obj;
                if (info != null) {
                    AtmInfomations temp = CacheUtils.getInfomationsById(info.get_id());
                    if (temp != null) {
                        info = temp;
                    }
                } else {
                    break;
                }
                int rightTitleIcon = R.drawable.icon_favourite;

                // Web view is used only when linkStatus contains "yes" in any case, such as "YES"
                // or "Yes", and linkUrl is not empty. Every other item opens the in-app detail
                // state.
                if (!TextUtils.isEmpty(info.getLinkStatus()) && info.getLinkStatus().toLowerCase().contains("yes")
                        && !TextUtils.isEmpty(info.getLinkUrl())) {
                    WebModel model = new WebModel();
                    // The title follows the exact type id. An item with no type or an empty type
                    // id leaves the title unset.
                    if (info.getType() != null && !TextUtils.isEmpty(info.getType().get_id())) {
                        if (info.getType().get_id().equals("_INDUSTRY")) {
                            model.setTitle("行业资讯");
                        } else if (info.getType().get_id().equals("_PROJECT")) {
                            model.setTitle("项目资讯");
                        } else {
                            model.setTitle("资讯详情");
                        }
                    }

                    if (info.isSave()) {
                        rightTitleIcon = R.drawable.icon_favourite_hover;
                    }
                    // The outbox gets 255 when the item's project has an on-site or QA phone
                    // number, and 256 otherwise, including when there is no project.
                    if (info.getProject() != null && (!TextUtils.isEmpty(info.getProject().getOnsiteTel())
                            || !TextUtils.isEmpty(info.getProject().getQaTel()))) {
                        mController.getOutboxHandler().sendEmptyMessage(255);
                    } else {
                        mController.getOutboxHandler().sendEmptyMessage(256);
                    }
                    if (!TextUtils.isEmpty(info.getTitle())) {
                        model.setHtmlTitle(info.getTitle());
                    } else {
                        // Without an item title, the page falls back to the type-based title,
                        // which stays null when the type is missing.
                        model.setHtmlTitle(model.getTitle());
                    }
                    model.setUseHtmlTitle(true);
                    model.setTitleRightFirstIcon(rightTitleIcon);
                    model.setTitleRightSecondIcon(R.drawable.icon_share);
                    model.setPreviousStateClass(InfomationState.class);
                    model.setUrl(info.getLinkUrl());
                    model.setProjectNews(info);
                    WebState state = new WebState(mController, model);
                    mController.changeState(state);
                } else {
                    InfomationDetailModel model = new InfomationDetailModel();
                    if (info.getType() != null && !TextUtils.isEmpty(info.getType().get_id())) {
                        if (info.getType().get_id().equals("_INDUSTRY")) {
                            model.setTitle("行业资讯");
                        } else if (info.getType().get_id().equals("_PROJECT")) {
                            model.setTitle("项目资讯");
                        } else {
                            model.setTitle("资讯详情");
                        }
                    }

                    if (info.isSave()) {
                        rightTitleIcon = R.drawable.icon_favourite_hover;
                    }
                    model.setTitleRightFirstIcon(rightTitleIcon);
                    model.setTitleRightSecondIcon(R.drawable.icon_share);
                    if (info.getProject() != null && (!TextUtils.isEmpty(info.getProject().getOnsiteTel())
                            || !TextUtils.isEmpty(info.getProject().getQaTel()))) {
                        mController.getOutboxHandler().sendEmptyMessage(255);
                    } else {
                        mController.getOutboxHandler().sendEmptyMessage(256);
                    }

                    model.setPreviousStateClass(InfomationState.class);
                    model.setInfomation(info);
                    // The same item becomes the detail model's infomation, first infomation and
                    // current infomation.
                    model.setFirstInfomation(info);
                    model.setCurrentInfomation(info);
                    InfomationDetailState state = new InfomationDetailState(mController, model);
                    mController.changeState(state);
                }
                break;
            case MessageProtocol.V_HOME_PROJECT_ITEM_CALL:
                // msg.obj must be the phone map. It is wrapped in a CallListDialogModel and sent
                // to the outbox as message 240.
                Map<String, String> phoneMap = (Map<String, String>) msg.obj;
                CallListDialogModel model = new CallListDialogModel();
                model.setMobile(phoneMap);
                Message message = new Message();
                message.what = 240;
                message.obj = model;
                mController.getOutboxHandler().sendMessage(message);
        }
    }


    @Override
    public void onHttpSuccess(int tag, Object data) {
        // data is the parsed payload: a list of AtmInfomations for list tags, and a String for tag
        // 414.
        switch (tag) {
            case MessageProtocol.H_LATEST_NEWS:
                // A success callback with null data is treated as a failed load.
                if (data != null) {
                    mModel.setMessageList((List<AtmInfomations>) data);
                    // After a full reload the next page starts after the rows just requested. For
                    // example, a total of "20" makes the next pull-up start at offset "20".
                    mModel.setCurrentIndex(mModel.getTotalInformations());
                    if (mModel.getMessageList().size() > 0) {
                        mModel.setLoadEmpty(false);
                    } else {
                        mModel.setLoadEmpty(true);
                    }
                    mModel.setLoadFailed(false);
                } else {
                    mModel.setLoadEmpty(false);
                    mModel.setLoadFailed(true);
                }
                mModel.setLoading(false);
                mModel.setRefreshing(false);
                // The view is only redrawn when neither other tab is refreshing. During a first
                // load all three flags are false, so each response redraws.
                if (!mModel.isRefreshingIndustry() && !mModel.isRefreshingProject()) {
                    notifyUpdateLoadStatus();
                    notifyDataChanged();
                }

                // Every successful all-tab reload, including one with null data, then fetches the
                // modification stamp under tag 414.
                NetworkUtil.doHttpGet(UrlUtils.createBaseUrlV2("/information/modification"), 414
                        , new TypeToken<HttpResponseData<String>>() {
                }.getType(), this);

                break;
            case 418:
                if (data != null) {
                    mModel.setProjectInfomationList((List<AtmInfomations>) data);
                    // Like the all tab, the project paging offset restarts at the project total
                    // that was just requested.
                    mModel.setCurrentProjectIndex(mModel.getTotalProjectInformations());
                    if (mModel.getProjectInfomationList().size() > 0) {
                        mModel.setLoadEmpty(false);
                    } else {
                        mModel.setLoadEmpty(true);
                    }
                    mModel.setLoadFailed(false);
                } else {
                    mModel.setLoadEmpty(false);
                    mModel.setLoadFailed(true);
                }
                mModel.setLoading(false);
                mModel.setRefreshingProject(false);
                // This uses the same hold-back rule as the all tab, checking the industry and
                // all-tab refreshing flags.
                if (!mModel.isRefreshingIndustry() && !mModel.isRefreshing()) {
                    notifyUpdateLoadStatus();
                    notifyDataChanged();
                }
                break;
            case 417:
                if (data != null) {
                    mModel.setIndustryInfomationList((List<AtmInfomations>) data);
                    mModel.setCurrentIndustryIndex(mModel.getTotalIndustryInformations());
                    if (mModel.getIndustryInfomationList().size() > 0) {
                        mModel.setLoadEmpty(false);
                    } else {
                        mModel.setLoadEmpty(true);
                    }
                    mModel.setLoadFailed(false);
                } else {
                    mModel.setLoadEmpty(false);
                    mModel.setLoadFailed(true);
                }
                mModel.setLoading(false);
                mModel.setRefreshingIndustry(false);
                if (!mModel.isRefreshingProject() && !mModel.isRefreshing()) {
                    notifyUpdateLoadStatus();
                    notifyDataChanged();
                }
                break;
            case 416:
                int count = 0;
                if (data != null) {
                    // count stays 0 both for an empty page and for null data, so the toast below
                    // appears in either case.
                    count = ((List<AtmInfomations>) data).size();
                    if (count != 0) {
                        // The merged list is written back, and duplicates by equals are skipped
                        // (see mergeInformations).
                        mModel.setMessageList(mergeInformations(mModel.getMessageList(), (List<AtmInfomations>) data));
                        // The index and the total both grow by the page size, even when the merge
                        // dropped duplicates. For example, "20" plus a page of 10 gives "30" for
                        // both, so the next full reload asks for 30 rows. Integer.parseInt throws
                        // if either value is not numeric.
                        mModel.setCurrentIndex(String.valueOf(Integer.parseInt(mModel.getCurrentIndex()) + ((List<AtmInfomations>) data).size()));
                        mModel.setTotalInformations(String.valueOf(Integer.parseInt(mModel.getTotalInformations()) + ((List<AtmInfomations>) data).size()));
                        // The project and industry lists are rebuilt from the merged all-tab list,
                        // which replaces their current contents.
                        separatingInformations(mModel.getMessageList());
                        mModel.setLoading(false);
                        if (mModel.getMessageList().size() > 0) {
                            mModel.setLoadEmpty(false);
                        } else {
                            mModel.setLoadEmpty(true);
                        }
                        mModel.setLoadFailed(false);
                        NetworkUtil.doHttpGet(UrlUtils.createBaseUrlV2("/information/modification"), 414
                                , new TypeToken<HttpResponseData<String>>() {
                        }.getType(), this);

                    }
                } else {
                    mModel.setLoading(false);
                    mModel.setLoadEmpty(false);
                    mModel.setLoadFailed(true);

                }
                // A toast is shown whenever the page added nothing, whether because it was empty
                // or because it failed.
                if (count == 0) {
                    mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "没有最新数据");
                }
                // A page result ends every tab's refresh and always redraws, unlike the
                // full-reload handlers.
                mModel.setRefreshing(false);
                mModel.setRefreshingProject(false);
                mModel.setRefreshingIndustry(false);
                notifyUpdateLoadStatus();
                notifyDataChanged();
                break;
            case 419:
                int project_count = 0;
                if (data != null) {
                    project_count = ((List<AtmInfomations>) data).size();
                    if (project_count != 0) {
                        // Project pages merge only into the project list; the all-tab list and the
                        // separation step are left alone.
                        mModel.setProjectInfomationList(mergeInformations(mModel.getProjectInfomationList(), (List<AtmInfomations>) data));
                        mModel.setCurrentProjectIndex(String.valueOf(Integer.parseInt(mModel.getCurrentProjectIndex()) + ((List<AtmInfomations>) data).size()));
                        mModel.setTotalProjectInformations(String.valueOf(Integer.parseInt(mModel.getTotalProjectInformations()) + ((List<AtmInfomations>) data).size()));
                        if (mModel.getProjectInfomationList().size() > 0) {
                            mModel.setLoadEmpty(false);
                        } else {
                            mModel.setLoadEmpty(true);
                        }
                        mModel.setLoadFailed(false);

                        NetworkUtil.doHttpGet(UrlUtils.createBaseUrl("/information/modification"), 414
                                , new TypeToken<HttpResponseData<String>>() {
                        }.getType(), this);

                    }
                } else {
                    mModel.setLoadEmpty(false);
                    mModel.setLoadFailed(true);
                }
                if (project_count == 0) {
                    mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "没有最新数据");
                }
                mModel.setLoading(false);
                mModel.setRefreshing(false);
                mModel.setRefreshingProject(false);
                mModel.setRefreshingIndustry(false);
                notifyUpdateLoadStatus();
                notifyDataChanged();
                break;
            case 420:
                int industry_count = 0;
                if (data != null) {
                    industry_count = ((List<AtmInfomations>) data).size();
                    if (industry_count != 0) {
                        mModel.setIndustryInfomationList(mergeInformations(mModel.getIndustryInfomationList(), (List<AtmInfomations>) data));
                        // Industry paging advances the index and the total by industry_count, the
                        // size of the page received.
                        mModel.setCurrentIndustryIndex(String.valueOf(Integer.parseInt(mModel.getCurrentIndustryIndex()) + industry_count));
                        mModel.setTotalIndustryInformations(String.valueOf(Integer.parseInt(mModel.getTotalIndustryInformations()) + industry_count));
                        if (mModel.getIndustryInfomationList().size() > 0) {
                            mModel.setLoadEmpty(false);
                        } else {
                            mModel.setLoadEmpty(true);
                        }
                        mModel.setLoadFailed(false);

                        NetworkUtil.doHttpGet(UrlUtils.createBaseUrl("/information/modification"), 414
                                , new TypeToken<HttpResponseData<String>>() {
                        }.getType(), this);
                    }
                } else {
                    mModel.setLoadEmpty(false);
                    mModel.setLoadFailed(true);
                }
                if (industry_count == 0) {
                    mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "没有最新数据");
                }
                mModel.setLoading(false);
                mModel.setRefreshing(false);
                mModel.setRefreshingProject(false);
                mModel.setRefreshingIndustry(false);
                notifyUpdateLoadStatus();
                notifyDataChanged();
                break;
            case 414:
                // A non-empty stamp is always forwarded to the outbox as 280. Long.parseLong
                // throws a NumberFormatException if it is not numeric.
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    mController.notifyOutboxHandler(280, 0, 0, data);
                    // 258 is sent only when the stamp grows. For example, with a stored 100 and a
                    // received "120", 258 fires and 120 is stored, and a second "120" sends
                    // nothing.
                    if (Long.parseLong(data.toString()) > mModel.getInfoModify()) {
                        mController.notifyOutboxHandler(258, 0, 0, null);
                        mModel.setInfoModify(Long.parseLong(data.toString()));
                    }
                }
                break;
        }
    }

    @Override
    public void onHttpFailed(int tag, String msg) {
        // Only a failure of tag 402 clears the loading flags; a failed project or industry refresh
        // clears its own refreshing flag; failures of the other tags leave the model unchanged.
        switch (tag) {
            // A failed all-tab reload also clears the project and industry refreshing flags, so a
            // stale flag cannot block later redraws.
            case MessageProtocol.H_LATEST_NEWS:
                mModel.setRefreshing(false);
                mModel.setRefreshingProject(false);
                mModel.setRefreshingIndustry(false);
                mModel.setLoading(false);
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(true);
                notifyDataChanged();
                notifyUpdateLoadStatus();
                break;
            case 418:
                mModel.setRefreshingProject(false);
                notifyUpdateLoadStatus();
                notifyDataChanged();
                break;
            case 417:
                mModel.setRefreshingIndustry(false);
                notifyUpdateLoadStatus();
                notifyDataChanged();
                break;
        }
    }

    /**
     * New items are appended in place to the old list, in order, when List.contains, which uses
     * equals, finds no match. The result is the same list object, or a new ArrayList when the old
     * list is null, and a null new list returns the old one unchanged.
     */
    private List<AtmInfomations> mergeInformations(List<AtmInfomations> oldInformation, List<AtmInfomations> newInformation) {
        if (oldInformation == null) {
            oldInformation = new ArrayList<>();
        }
        if (newInformation != null) {
            for (AtmInfomations new_infomation : newInformation) {
                if (!oldInformation.contains(new_infomation)) {
                    oldInformation.add(new_infomation);
                }
            }
        }
        // Callers store the return value, so the case where the old list was null is stored too.
        return oldInformation;
    }


    /**
     * The project and industry lists are rebuilt from the given list and replace the current ones,
     * with empty lists when the input is null or empty.
     */
    private void separatingInformations(List<AtmInfomations> allInfomation) {
        List<AtmInfomations> projectList = new ArrayList<>();
        List<AtmInfomations> industryList = new ArrayList<>();

        if (allInfomation != null && allInfomation.size() > 0) {
            for (AtmInfomations atmInfomation : allInfomation) {
                // Entries that are null, have no type or have an empty type id go into neither
                // list.
                if (atmInfomation != null && atmInfomation.getType() != null && !TextUtils.isEmpty(atmInfomation.getType().get_id())) {
                    // This uses a substring match, unlike the exact match in the click handler. An
                    // id containing both markers goes only to the project list.
                    if (atmInfomation.getType().get_id().contains("_PROJECT")) {
                        projectList.add(atmInfomation);
                    } else if (atmInfomation.getType().get_id().contains("_INDUSTRY")) {
                        industryList.add(atmInfomation);
                    }
                }
            }
        }
        // The lists are stored only when a model is present.
        if (mModel != null) {
            mModel.setProjectInfomationList(projectList);
            mModel.setIndustryInfomationList(industryList);
        }
    }

}

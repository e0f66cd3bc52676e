/*
 * Drives the news list screen. The list and its loading, empty and failed flags live in the
 * state's model. News is fetched through NetworkUtil, and the replies come back through this
 * class's own HttpEventListener callbacks, matched by the request code passed with each GET. A
 * full load replaces the list and stores it with CacheUtils, a pull-down puts newer items in
 * front, and a pull-up adds older ones at the end; both pulls end with a stop-refresh message to
 * the outbox. View messages also toggle the search bar, store the search text, and switch to the
 * home, collection or news detail states.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.controller.co.MessageItemClickCO;
import com.atm.dl.realtor.controller.co.SearchInputChangeCO;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.model.MessageDetailModel;
import com.atm.dl.realtor.model.MessageModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MessageState extends ControllerState<MessageModel> implements HttpEventListener {

    public MessageState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_MESSAGE);
    }

    @Override
    protected void initData() {
        // News is fetched only when no list is held yet. A list kept from before, even an empty
        // one, is shown again without a request, and its size alone decides the empty flag. Both
        // branches clear the failed flag and send one data-changed notice at the end.
        if (mModel.getMessageList() == null) {
            // Both later URL arguments are null here, unlike the pull-down request, which passes a
            // date; the reply arrives under H_LATEST_NEWS.
            NetworkUtil.doHttpGet(UrlUtils.createLatestNewsUrl(Constant.NetConstant.DEFAULT_CITY_CODE, null, null), MessageProtocol.H_LATEST_NEWS,
                    new TypeToken<HttpResponseData<List<AtmProjectNews>>>() {}.getType(), this);
            // While the request runs, empty and failed are both cleared so that only the busy flag
            // is raised.
            mModel.setLoading(true);
            mModel.setLoadEmpty(false);
            mModel.setLoadFailed(false);
        } else {
            mModel.setLoading(false);
            if (mModel.getMessageList().size() > 0) {
                mModel.setLoadEmpty(false);
            } else {
                mModel.setLoadEmpty(true);
            }
            mModel.setLoadFailed(false);
        }
        notifyDataChanged();
    }

    @Override
    public void handleStateMessage(Message msg) {
        // Each case reacts to one view message, and any other code falls to default and is
        // ignored.
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
                mController.notifyOutboxHandler(MessageProtocol.C_QUIT, 0, 0, null);
                break;
            case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK:
                // Flips the search bar flag, which the view receives with the following
                // data-changed notice.
                mModel.setShowSearchBar(!mModel.isShowSearchBar());
                notifyDataChanged();
                break;
            case MessageProtocol.V_TAB_BAR_HOME_CLICK:
                mController.changeState(new HomeState(mController));
                break;
            case MessageProtocol.V_TAB_BAR_MINE_CLICK:
                mController.changeState(new CollectionState(mController));
                break;
            case MessageProtocol.V_MESSAGE_PULL_DOWN:
                // With no list loaded yet, a pull-down falls back to the full initial load and
                // stops the pull spinner at once, because the H_LATEST_NEWS reply never sends the
                // stop message.
                if (mModel.getMessageList() == null) {
                    this.initData();
                    mController.notifyOutboxHandler(MessageProtocol.C_MESSAGE_STOP_REFRESH, 0, 0, null);
                } else {
                    // Newer items are put in front at index 0, so the first item's creation date,
                    // cut to its first ten characters, marks where the request for newer news
                    // starts.
                    String lastTime = "";
                    if (mModel.getMessageList() != null && mModel.getMessageList().size() > 0) {
                        lastTime = mModel.getMessageList().get(0).getCreateDate();
                        if (lastTime != null && lastTime.length() > 0) {
                            lastTime = lastTime.substring(0, 10);
                        }
                    }
                    NetworkUtil.doHttpGet(UrlUtils.createLatestNewsUrl(Constant.NetConstant.DEFAULT_CITY_CODE, lastTime, null), MessageProtocol.H_NEWER_NEWS,
                            new TypeToken<HttpResponseData<List<AtmProjectNews>>>() {}.getType(), this);
                }
                break;
            case MessageProtocol.V_MESSAGE_PULL_UP:
                // This is the same fallback as the pull-down when nothing has been loaded yet.
                if (mModel.getMessageList() == null) {
                    this.initData();
                    mController.notifyOutboxHandler(MessageProtocol.C_MESSAGE_STOP_REFRESH, 0, 0, null);
                } else {
                    if (mModel.getMessageList() != null && mModel.getMessageList().size() > 0) {
                        // The last item is the oldest, so its date, cut to ten characters, asks
                        // for news before it, and the reply is appended under H_PREVIOUS_NEWS.
                        String lastTime = mModel.getMessageList().get(mModel.getMessageList().size() - 1).getCreateDate();
                        if (lastTime != null && lastTime.length() > 0) {
                            lastTime = lastTime.substring(0, 10);
                        }
                        NetworkUtil.doHttpGet(UrlUtils.createPreviousNewsUrl(Constant.NetConstant.DEFAULT_CITY_CODE, lastTime, null), MessageProtocol.H_PREVIOUS_NEWS,
                                new TypeToken<HttpResponseData<List<AtmProjectNews>>>() {}.getType(), this);
                    } else {
                        // An empty list has no date to page from, so the latest news is fetched
                        // again, but under H_NEWER_NEWS. That reply is inserted into the held
                        // empty list and stops the spinner, instead of replacing the list.
                        NetworkUtil.doHttpGet(UrlUtils.createLatestNewsUrl(Constant.NetConstant.DEFAULT_CITY_CODE, null, null), MessageProtocol.H_NEWER_NEWS,
                                new TypeToken<HttpResponseData<List<AtmProjectNews>>>() {}.getType(), this);
                    }
                }
                break;
            case MessageProtocol.V_MESSAGE_ITEM_CLICK:
                // The item's saved flag picks the filled or plain favorite icon for the detail
                // title bar, and the detail model records MessageState as the state to return to.
                AtmProjectNews news = ((MessageItemClickCO) msg.obj).getProjectNews();
                int rightIcon = R.drawable.icon_favourite;
                if (news.isSaved()) {
                    rightIcon = R.drawable.icon_favourite_hover;
                }
                MessageDetailModel detailModel = new MessageDetailModel();
                detailModel.setTitle("楼盘资讯");
                detailModel.setPreviousStateClass(MessageState.class);
                detailModel.setTitleRightFirstIcon(rightIcon);
                detailModel.setProjectNews(news);
                MessageDetailState detailState = new MessageDetailState(mController, detailModel);
                mController.changeState(detailState);
                break;
            case MessageProtocol.V_MESSAGE_SEARCH_INPUT_CHANGED:
                // Only the text is stored; mModel's list is not filtered here.
                String token = ((SearchInputChangeCO) msg.obj).getText();
                mModel.setSearchToken(token);
                notifyDataChanged();
                break;
            case MessageProtocol.V_LOAD_REFRESH:
                // Retries a full load with the same request and flags as the first branch of
                // initData. Unlike initData, it always fetches, even when a list is held, and the
                // reply replaces that list.
                NetworkUtil.doHttpGet(UrlUtils.createLatestNewsUrl(Constant.NetConstant.DEFAULT_CITY_CODE, null, null), MessageProtocol.H_LATEST_NEWS,
                        new TypeToken<HttpResponseData<List<AtmProjectNews>>>() {}.getType(), this);
                mModel.setLoading(true);
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(false);
                notifyDataChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        // Replies are routed by the request code that was given to doHttpGet.
        switch (requestCode) {
            case MessageProtocol.H_LATEST_NEWS:
                // A null body counts as a failed full load. A non-null list, even an empty one,
                // replaces the current one and is written to the cache.
                if (data != null) {
                    mModel.setMessageList((List<AtmProjectNews>) data);
                    CacheUtils.setNewsList(mModel.getMessageList());
                    mModel.setLoading(false);
                    if (mModel.getMessageList().size() > 0) {
                        mModel.setLoadEmpty(false);
                    } else {
                        mModel.setLoadEmpty(true);
                    }
                    mModel.setLoadFailed(false);
                } else {
                    mModel.setLoading(false);
                    mModel.setLoadEmpty(false);
                    mModel.setLoadFailed(true);
                }
                notifyDataChanged();
                break;
            case MessageProtocol.H_NEWER_NEWS:
                // The pull spinner is stopped first, whatever the body. This code is requested
                // only once a list is held, so getMessageList() is not null here. For example, a
                // held list of 20 with 3 new items becomes 23, with the new three first. A null
                // body leaves the list unchanged, and the flags are recomputed from its size.
                mController.notifyOutboxHandler(MessageProtocol.C_MESSAGE_STOP_REFRESH, 0, 0, null);
                if (data != null) {
                    mModel.getMessageList().addAll(0, (List<AtmProjectNews>) data);
                }
                mModel.setLoading(false);
                if (mModel.getMessageList().size() > 0) {
                    mModel.setLoadEmpty(false);
                } else {
                    mModel.setLoadEmpty(true);
                }
                mModel.setLoadFailed(false);
                notifyDataChanged();
                break;
            case MessageProtocol.H_PREVIOUS_NEWS:
                mController.notifyOutboxHandler(MessageProtocol.C_MESSAGE_STOP_REFRESH, 0, 0, null);
                if (data != null) {
                    // Older items go to the end, which keeps the list ordered newest first.
                    mModel.getMessageList().addAll((List<AtmProjectNews>) data);
                }
                mModel.setLoading(false);
                if (mModel.getMessageList().size() > 0) {
                    mModel.setLoadEmpty(false);
                } else {
                    mModel.setLoadEmpty(true);
                }
                mModel.setLoadFailed(false);
                notifyDataChanged();
                break;

        }
    }

    @Override
    public void onHttpFailed(int requestCode, String failMessage) {
        switch (requestCode) {
            case MessageProtocol.H_LATEST_NEWS:
                // Only a failed full load sets the failed flag. Failures under 403 and 404 keep
                // the current list, clear the busy flags and stop the spinner.
                mModel.setRefreshing(false);
                mModel.setLoading(false);
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(true);
                notifyDataChanged();
                break;
            // Paging failures stop the pull spinner and clear all three flags, so the list held
            // before the pull stays on screen unchanged.
            case MessageProtocol.H_NEWER_NEWS:
                mController.notifyOutboxHandler(MessageProtocol.C_MESSAGE_STOP_REFRESH, 0, 0, null);
                mModel.setRefreshing(false);
                mModel.setLoading(false);
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(false);
                notifyDataChanged();
                break;
            case MessageProtocol.H_PREVIOUS_NEWS:
                mController.notifyOutboxHandler(MessageProtocol.C_MESSAGE_STOP_REFRESH, 0, 0, null);
                mModel.setRefreshing(false);
                mModel.setLoading(false);
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(false);
                notifyDataChanged();
                break;

        }
    }

}

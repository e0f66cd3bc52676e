/*
 * Shows the detail of a project news item, with a stack of further news opened from inside it. The
 * model's own news is the base entry. Each click on another news item pushes a MessageDetailModel
 * onto history and requests its detail, using the entry's history index as the request code, while
 * the base entry uses -1. Back pops the stack; with an empty stack it builds the previous state by
 * reflection. The right title button toggles whether the current news is stored in the local
 * AtmProjectNews table.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MainApplication;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.data.AtmProjectNewsVO;
import com.atm.dl.realtor.model.MessageDetailModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

public class MessageDetailState extends ControllerState<MessageDetailModel> implements HttpEventListener {
    public MessageDetailState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_MESSAGE_DETAIL);
    }

    public MessageDetailState(Controller controller, MessageDetailModel model) {
        super(controller, model, MessageProtocol.C_SHOW_MESSAGE_DETAIL);
    }

    @Override
    protected void initData() {
        // With a non-empty history, only the top entry is requested. For example, with a history
        // of 3 the request is for index 2, with request code 2. With no history, the base news is
        // requested only while its detail is missing. Otherwise nothing is sent and the view is
        // not notified.
        if (mModel.getHistory().size() > 0) {
            int index = mModel.getHistory().size() - 1;
            getMessageDetail(mModel.getHistory().get(index).getProjectNews().getId() + "", index);
            mModel.setLoadEmpty(false);
            mModel.setLoadFailed(false);
            mModel.setLoading(true);
            notifyDataChanged();
        } else if (mModel.getProjectNewsDetail() == null) {
            getMessageDetail(mModel.getProjectNews().getId() + "", -1);
            mModel.setLoadEmpty(false);
            mModel.setLoadFailed(false);
            mModel.setLoading(true);
            notifyDataChanged();
        }
    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                // With no pushed entries, back leaves the screen.
                if (mModel.getHistory().size() == 0) {
                    ControllerState state = null;
                    try {
                        // The previous state class needs a public constructor that takes only a
                        // Controller. If reflection fails, the exception is printed, state stays
                        // null and the screen does not change.
                        Constructor constructor = mModel.getPreviousStateClass().getConstructor(Controller.class);
                        state = (ControllerState) constructor.newInstance(mController);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    if (state != null) {
                        mController.changeState(state);
                    }
                } else {
                    // Pops the top entry. The new top, or the base news when the stack is now
                    // empty, decides the icon from its saved flag. No request is sent, so loading
                    // is set to false.
                    mModel.getHistory().remove(mModel.getHistory().size() - 1);
                    AtmProjectNews previousProjectNews = mModel.getProjectNews();
                    if (mModel.getHistory().size() > 0) {
                        previousProjectNews = mModel.getHistory().get(mModel.getHistory().size() - 1).getProjectNews();
                    }
                    int rightTitleIcon = R.drawable.icon_favourite;
                    if (previousProjectNews.isSaved()) {
                        rightTitleIcon = R.drawable.icon_favourite_hover;
                    }
                    mModel.setTitleRightFirstIcon(rightTitleIcon);
                    mModel.setLoadEmpty(false);
                    mModel.setLoadFailed(false);
                    mModel.setLoading(false);
                    notifyDataChanged();
                }
                break;
            case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK:
                //收藏
                AtmProjectNews currentProjectNews = mModel.getProjectNews();
                if (mModel.getHistory().size() > 0) {
                    currentProjectNews = mModel.getHistory().get(mModel.getHistory().size() - 1).getProjectNews();
                }
                try {
                    Dao projectNewsDao = MainApplication.getInstance().getDao(AtmProjectNews.class);
                    // Deleting by id first doubles as the saved check. A deleted row means the
                    // news was saved and is now removed. Otherwise the news is inserted, and a
                    // positive count shows the filled icon.
                    int deleteCount = projectNewsDao.deleteById(currentProjectNews.getId());
                    if (deleteCount > 0) {
                        mModel.setTitleRightFirstIcon(R.drawable.icon_favourite);
                        mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "取消成功");
                    } else {
                        int createCount = projectNewsDao.create(currentProjectNews);
                        if (createCount > 0) {
                            mModel.setTitleRightFirstIcon(R.drawable.icon_favourite_hover);
                            mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "收藏成功");
                        } else {
                            mModel.setTitleRightFirstIcon(R.drawable.icon_favourite);
                            mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "取消成功");
                        }
                    }
                    notifyDataChanged();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            case MessageProtocol.V_MESSAGE_DETAIL_OTHER_CLICK:
                AtmProjectNews nextProjectNews = (AtmProjectNews) msg.obj;
                int nextRightTitleIcon = R.drawable.icon_favourite;
                if (nextProjectNews.isSaved()) {
                    nextRightTitleIcon = R.drawable.icon_favourite_hover;
                }
                // The icon is set from the new news's saved flag before its entry is pushed.
                mModel.setTitleRightFirstIcon(nextRightTitleIcon);

                MessageDetailModel nextMessageDetailModel = new MessageDetailModel();
                nextMessageDetailModel.setProjectNews(nextProjectNews);
                mModel.getHistory().add(nextMessageDetailModel);
                // After the add, size - 1 is the new entry's index. For example, a history of 1
                // grows to 2, and the request code is 1.
                getMessageDetail(nextProjectNews.getId() + "", mModel.getHistory().size() - 1);
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(false);
                mModel.setLoading(true);
                notifyDataChanged();
                break;
            case MessageProtocol.V_LOAD_REFRESH:
                // A tap on the error layer requests the shown news again.
                initData();
                break;
        }
    }

    // the request code is the history index, or -1 for the initial news
    private void getMessageDetail(String messageId, int requestCode) {
        // The reply goes to this state's onHttpSuccess or onHttpFailed with the same request code.
        NetworkUtil.doHttpGet(
                UrlUtils.createNewsDetailUrl(messageId),
                requestCode,
                new TypeToken<HttpResponseData<AtmProjectNewsVO>>() {
                }.getType(),
                this
        );
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        if (result != null) {
            // Code -1 stores the detail on the base model itself.
            if (requestCode == -1) {
                mModel.setProjectNewsDetail((AtmProjectNewsVO) result);
            } else {
                // The index and the news id are checked because going back may have popped the
                // entry before its reply arrived, and another news may have taken its index. A
                // reply for a popped entry is dropped.
                if (requestCode < mModel.getHistory().size() && mModel.getHistory().get(requestCode).getProjectNews().getId()
                        .equals(((AtmProjectNewsVO) result).getAtmProjectNews().getId())) {
                    mModel.getHistory().get(requestCode).setProjectNewsDetail((AtmProjectNewsVO) result);
                }
            }
        }
        // Loading ends even when the result is null or was dropped above.
        mModel.setLoadEmpty(false);
        mModel.setLoadFailed(false);
        mModel.setLoading(false);
        notifyDataChanged();
    }

    @Override
    public void onHttpFailed(int requestCode, String result) {
        // A failure for the base news always shows the error layer.
        if (requestCode == -1) {
            mModel.setLoadEmpty(false);
            mModel.setLoadFailed(true);
            mModel.setLoading(false);
            notifyDataChanged();
        } else {
            // Only the index range is checked here. Example: if the entry at index 2 was popped,
            // leaving a history of 2, code 2 is not below 2 and the failure is ignored.
            if (requestCode < mModel.getHistory().size()) {
                mModel.setLoadEmpty(false);
                mModel.setLoadFailed(true);
                mModel.setLoading(false);
                notifyDataChanged();
            }
        }
    }
}

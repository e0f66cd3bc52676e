/*
 * Drives the settings screen. Back goes to the collection state, one item opens the about state,
 * one clears the image loader caches, and one asks the server for the newest app version. A reply
 * newer than the running version opens a confirm dialog through the outbox handler with this state
 * as its listener. The fetched version is kept so that the dialog's buttons can start the download
 * or, for a compulsory update, exit the app.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.data.AtmAppVersion;
import com.atm.dl.realtor.model.ConfirmModel;
import com.atm.dl.realtor.model.SetModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.FileUtils;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.SystemUtils;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.view.interfaces.ConfirmEventListener;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SetState extends ControllerState<SetModel> implements HttpEventListener, ConfirmEventListener {

    /**
     * True while a version request is running, so repeated taps send only one request; the success
     * and failure callbacks both clear it.
     */
    private boolean mCheckVersion;
    /**
     * Holds the last version reply, which the dialog callbacks read later.
     */
    private AtmAppVersion mAppVersion;

    public SetState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_SET);
    }

    public SetState(Controller controller, SetModel model) {
        super(controller, model, MessageProtocol.C_SHOW_SET);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                mController.changeState(new CollectionState(mController));
                break;
            case MessageProtocol.V_SET_ITEM_ABOUT_CLICK:
                mController.changeState(new AboutState(mController));
                break;
            case MessageProtocol.V_SET_ITEM_CHECK_CLICK:
                if (!mCheckVersion) {
                    NetworkUtil.doHttpGet(UrlUtils.createFindNewVersionUrl(), MessageProtocol.H_REQUEST_APP_VERSION,
                            new TypeToken<HttpResponseData<AtmAppVersion>>() {}.getType(),
                            this);
                    mCheckVersion = true;
                }
                break;
            case MessageProtocol.V_SET_ITEM_CLEAN_CLICK:
                // The image loader's memory and disk caches are emptied, then the 205 text is posted.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "清理成功！");
                break;
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case MessageProtocol.H_REQUEST_APP_VERSION:
                mAppVersion = (AtmAppVersion) data;
                // A null reply is handled like being up to date. A negative compareVersion result,
                // with the running version name first, is the case that opens the dialog.
                if (mAppVersion != null && SystemUtils.compareVersion(SystemUtils.getAppVersionName(), mAppVersion.getVersion()) < 0) {
                    final ConfirmModel dialogModel = new ConfirmModel();
                    dialogModel.setTitle("新版本");
                    String desc = mAppVersion.getAppDesc();
                    // Each '|' in the description becomes a line break in the dialog text.
                    dialogModel.setContent(desc.replace("|", "\n"));
                    dialogModel.setListener(this);
                    dialogModel.setConfirmText("更新");
                    // A compulsory flag of "0" gives the first cancel label. Any other value gives
                    // the second one, and onCancelClick then sends C_EXIT.
                    if (mAppVersion.getCompulsoryUpdate().equals("0")) {
                        dialogModel.setCancelText("取消");
                    } else {
                        dialogModel.setCancelText("退出");
                    }
                    Message m = new Message();
                    m.what = MessageProtocol.C_SHOW_CONFIRM_DIALOG;
                    m.obj = dialogModel;
                    mController.getOutboxHandler().sendMessage(m);
                } else {
                    mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "当前为最新版本！");
                }
                mCheckVersion = false;
                break;
            default:
                break;

        }
    }

    @Override
    public void onHttpFailed(int requestCode, String failMessage) {
        switch (requestCode) {
            case MessageProtocol.H_REQUEST_APP_VERSION:
                mCheckVersion = false;
                break;
        }
    }

    @Override
    public void onConfirmClick() {
        // The check is needed because mAppVersion starts null and is set only by a version reply.
        if (mAppVersion != null) {
            FileUtils.startDownloadNewVersion(mAppVersion.getUrl());
        }
    }

    @Override
    public void onCancelClick() {
        // Cancel exits only for a compulsory update; when the flag is "0" it does nothing here.
        if (mAppVersion != null && !mAppVersion.getCompulsoryUpdate().equals("0")) {
            mController.getOutboxHandler().sendEmptyMessage(MessageProtocol.C_EXIT);
        }
    }

}

/*
 * Runs the login screen. Submitting shows a loading indicator and sends the username and password
 * in the login URL. A success reply leads to a new home state, while a failure stops the loading
 * and shows the server's message as a toast.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.controller.co.LoginCO;
import com.atm.dl.realtor.data.AtmFieldUser;
import com.atm.dl.realtor.model.LoginModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.google.gson.reflect.TypeToken;

public class LoginState extends ControllerState<LoginModel> implements HttpEventListener {
    public LoginState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_LOGIN);
    }

    /**
     * The screen needs no data on entry, so nothing is requested here.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
            // Both back and the left title button lead to a new HomeState.
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                mController.changeState(new HomeState(mController));
                break;
            case MessageProtocol.V_LOGIN_SUBMIT_CLICK:
                LoginCO loginCO = (LoginCO) msg.obj;
                mController.notifyOutboxHandler(MessageProtocol.C_START_LOADING, 0, 0, null);
                NetworkUtil.doHttpGet(
                        UrlUtils.createLoginUrl(loginCO.getUsername(), loginCO.getPassword()),
                        MessageProtocol.H_LOGIN,
                        new TypeToken<HttpResponseData<AtmFieldUser>>() {
                        }.getType(),
                        this
                );
                break;
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        mController.notifyOutboxHandler(MessageProtocol.C_STOP_LOADING, 0, 0, null);
        mController.changeState(new HomeState(mController));
    }

    @Override
    public void onHttpFailed(int requestCode, String result) {
        // The failure text is shown unchanged as a toast.
        mController.notifyOutboxHandler(MessageProtocol.C_STOP_LOADING, 0, 0, null);
        mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, result);
    }
}

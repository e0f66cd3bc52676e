/*
 * Drives the web page screen by reacting to messages from the page view; it loads nothing itself.
 * It dials numbers the page asks for and takes the page's HTML title when the model is set to use
 * it. It handles two kinds of back: the title bar or back key forwards C_BACK_PRESSED to the
 * outbox, while V_WEB_BACK leaves for the state class recorded in the model.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.controller.co.WebCallPhoneNumberCO;
import com.atm.dl.realtor.controller.co.WebTitleReceivedCO;
import com.atm.dl.realtor.model.WebModel;
import com.atm.dl.realtor.utils.ViewUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class WebState extends ControllerState<WebModel> {

    public WebState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_WEB);
    }

    public WebState(Controller controller, WebModel model) {
        super(controller, model, MessageProtocol.C_SHOW_WEB);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void handleStateMessage(Message msg) {
        Constructor constructor = null;
        ControllerState nextState = null;
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                // No state change happens here; the back request is only posted to the outbox.
                mController.notifyOutboxHandler(MessageProtocol.C_BACK_PRESSED, 0, 0, null);
                break;
            case MessageProtocol.V_WEB_CALL_PHONE_NUMBER:
                WebCallPhoneNumberCO phoneCO = (WebCallPhoneNumberCO) msg.obj;
                ViewUtils.call(phoneCO.getNumber());
                break;
            case MessageProtocol.V_WEB_RECEIVED_TITLE:
                // Titles are ignored unless the model uses the HTML title, and updateUrl is
                // cleared so that this notice carries only the new title.
                if (mModel.getUseHtmlTitle()) {
                    WebTitleReceivedCO titleCO = (WebTitleReceivedCO) msg.obj;
                    mModel.setHtmlTitle(titleCO.getTitle());
                    mModel.setUpdateUrl(false);
                    notifyDataChanged();
                }
                break;
            case MessageProtocol.V_WEB_BACK:
                try {
                    // This uses the same reflective lookup as ProjectDetailState: the previous
                    // class needs a public constructor that takes only a Controller. On any
                    // failure nextState stays null and the state does not change.
                    constructor = mModel.getPreviousStateClass().getConstructor(Controller.class);
                    nextState = (ControllerState) constructor.newInstance(mController);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if(nextState != null) {
                    mController.changeState(nextState);
                }
                break;
        }
    }
}

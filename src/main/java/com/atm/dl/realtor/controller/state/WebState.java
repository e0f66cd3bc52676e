package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.controller.co.WebCallPhoneNumberCO;
import com.atm.dl.realtor.controller.co.WebTitleReceivedCO;
import com.atm.dl.realtor.model.WebModel;
import com.atm.dl.realtor.utils.ViewUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * State for the embedded web page. It handles phone links, the page title and going back.
 */
public class WebState extends ControllerState<WebModel> {

    public WebState(Controller controller) {
        super(controller, null, 228);
    }

    public WebState(Controller controller, WebModel model) {
        super(controller, model, 228);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void handleStateMessage(Message msg) {
        Constructor constructor = null;
        ControllerState nextState = null;
        switch (msg.what) {
            case 103:
            case 104:
                // Codes 103 and 104 only forward 234 to the outbox. Only code 139 changes state.
                mController.notifyOutboxHandler(234, 0, 0, null);
                break;
            case 129:
                WebCallPhoneNumberCO vo = (WebCallPhoneNumberCO) msg.obj;
                ViewUtils.call(vo.getNumber());
                break;
            case 138:
                // The HTML title is applied only when the model opts in. setUpdateUrl(false) marks
                // that this change carries no new URL.
                if (mModel.getUseHtmlTitle()) {
                    WebTitleReceivedCO titleCO = (WebTitleReceivedCO) msg.obj;
                    mModel.setHtmlTitle(titleCO.getTitle());
                    mModel.setUpdateUrl(false);
                    notifyDataChanged();
                }
                break;
            case 139:
                try {
                    // The previous state class needs a public constructor that takes a Controller.
                    // Any reflection failure leaves nextState null, and no state change happens.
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

/*
 * Switches the controller to HomeState when the view requests quit; initData loads nothing and
 * every other message is ignored.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.MainModel;

public class MainState extends ControllerState<MainModel> {

    public MainState(Controller controller) {
        super(controller, null, 281);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what) {
            case MessageProtocol.V_REQUEST_QUIT:
                mController.changeState(new HomeState(mController));
                break;
        }
    }
}

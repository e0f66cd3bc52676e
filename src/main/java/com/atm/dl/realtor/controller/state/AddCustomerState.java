/*
 * Controller state for adding a customer; it loads no data of its own and only handles navigation,
 * switching to a fresh CustomerState when back is pressed or the title bar's left button is
 * clicked.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.AddCustomerModel;

public class AddCustomerState extends ControllerState<AddCustomerModel> {

    public AddCustomerState(Controller controller, AddCustomerModel addCustomerModel) {
        super(controller, addCustomerModel, 239);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what){
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                mController.changeState(new CustomerState(mController));
                break;

        }


    }
}

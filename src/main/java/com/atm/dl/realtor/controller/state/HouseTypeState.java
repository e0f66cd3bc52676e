/*
 * Shows a project's layout list from the model it is given and returns to the house detail screen
 * on back or title-bar left click.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.data.AtmAppVersion;
import com.atm.dl.realtor.model.HouseTypeModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.view.interfaces.ConfirmEventListener;

public class HouseTypeState extends ControllerState<HouseTypeModel> implements
        HttpEventListener,ConfirmEventListener {
    private AtmAppVersion mAppVersion;
    private boolean mCheckVersion;
    public HouseTypeState(Controller controller){
        super(controller,null, 257);
    }

    public HouseTypeState(Controller controller, HouseTypeModel model){
        super(controller, model, 257);
    }

    @Override
    protected void initData() {
        // Only pushes the model to the view. No request is made here, and the HTTP and confirm
        // callbacks below do nothing.
        notifyDataChanged();
    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what){
            // back: return to the house detail
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                // Uses the single-argument constructor, so the new detail state starts without the
                // model the previous detail screen had.
                mController.changeState(new HouseDetailState(mController));
                break;

        }
    }

    @Override
    public void onHttpSuccess(int tag, Object result) {

    }

    @Override
    public void onHttpFailed(int tag, String msg) {

    }

    @Override
    public void onConfirmClick() {

    }

    @Override
    public void onCancelClick() {

    }
}

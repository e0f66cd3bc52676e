package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.MapModel;

public class MapState extends ControllerState<MapModel> {
    public MapState(Controller controller) {
        super(controller, null, 237);
    }

    public MapState(Controller controller, MapModel model) {
        super(controller, model, 237);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what) {
            case 103:
            case 104:
                // Going back builds a new ProjectDetailState from the controller alone. It does
                // not reuse an earlier detail model.
                mController.changeState(new ProjectDetailState(mController));
                break;
            case 150:
                // msg.obj must be a String. It becomes the POI search type.
                mModel.setSearchType((String) msg.obj);
                mModel.setSearchPOI(true);
                mModel.setUpdateLocation(false);
                notifyDataChanged();
                break;
            case 151:
                mModel.setSearchPOI(false);
                mModel.setUpdateLocation(false);
                notifyDataChanged();
                break;
        }
    }
}

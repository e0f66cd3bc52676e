/*
 * Handles the map screen's messages. Back returns to a new project detail state, and a search-type
 * click sets flags in the model that ask the view for a point-of-interest search without a
 * location update.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.MapModel;

public class MapState extends ControllerState<MapModel> {
    public MapState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_MAP);
    }

    public MapState(Controller controller, MapModel model) {
        super(controller, model, MessageProtocol.C_SHOW_MAP);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                // The new ProjectDetailState is built with no model, so nothing from the earlier
                // detail screen is passed back.
                mController.changeState(new ProjectDetailState(mController));
                break;
            case MessageProtocol.V_MAP_SEARCH_TOKEN_CLICK:
                // msg.obj must be a String, which becomes the search type.
                mModel.setSearchType((String) msg.obj);
                mModel.setSearchPOI(true);
                mModel.setUpdateLocation(false);
                notifyDataChanged();
                break;
            case MessageProtocol.V_MAP_SEARCH_COMPLETE:
                // The search flag is cleared once the view reports that the search is done.
                mModel.setSearchPOI(false);
                mModel.setUpdateLocation(false);
                notifyDataChanged();
                break;
        }
    }
}

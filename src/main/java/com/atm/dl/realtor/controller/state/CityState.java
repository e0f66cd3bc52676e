/*
 * City-selection state: the base constructor shows the city view with the controller's stored
 * CityModel, initData adds nothing, and back or title-bar left click returns to a new HomeState.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.CityModel;

public class CityState extends ControllerState<CityModel> {

	public CityState(Controller controller) {
		super(controller, 
				null,
				MessageProtocol.C_SHOW_CITY);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void handleStateMessage(Message message) {
		switch (message.what) {
		case MessageProtocol.V_BACK_PRESSED:
		case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
			HomeState homeState = new HomeState(mController);
			mController.changeState(homeState);
			break;
			
		default:
			break;
		}
	}

}

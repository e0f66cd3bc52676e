package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.CityModel;

public class CityState extends ControllerState<CityModel> {

	public CityState(Controller controller) {
		// Null reuses the controller's cached CityModel.
		super(controller, 
				null,
				226);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void handleStateMessage(Message message) {
		switch (message.what) {
		// Both 103 and 104 return to the home screen.
		case 103:
		case 104:
			HomeState messageState = new HomeState(mController);
			mController.changeState(messageState);
			break;
			
		default:
			break;
		}
	}

}

/*
 * Controller state for the about screen. The base constructor shows the view with C_SHOW_ABOUT,
 * then initData writes the app version text into the model and pushes a data-changed message. Back
 * or title-bar left click builds a fresh SetModel and switches to SetState.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.AboutModel;
import com.atm.dl.realtor.model.SetModel;
import com.atm.dl.realtor.utils.SystemUtils;

public class AboutState extends ControllerState<AboutModel> {

	public AboutState(Controller controller) {
		// Passing null makes the base class fetch the AboutModel stored in the controller instead
		// of registering a new one.
		super(controller, 
				null,
				MessageProtocol.C_SHOW_ABOUT);
	}

	@Override
	protected void initData() {
		mModel.setVersionText("安家帮 For Android V"+SystemUtils.getAppVersionName());
		notifyDataChanged();
	}

	@Override
	public void handleStateMessage(Message message) {
		switch (message.what) {
		case MessageProtocol.V_BACK_PRESSED:
		case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
			SetModel setModel = new SetModel();
			setModel.setVersionName("V"+SystemUtils.getAppVersionName());
			
			SetState setState = new SetState(mController, setModel);
			mController.changeState(setState);
			break;

		default:
			break;
		}

	}

}

/*
 * Splash screen state whose initData does nothing and whose message switch has no cases, so every
 * message is ignored.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.SplashModel;

public class SplashState extends ControllerState<SplashModel> {

    public SplashState(Controller controller) {
        super(controller, null, 281);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what) {

        }
    }
}

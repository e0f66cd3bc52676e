/*
 * Controller state for the help screen: on entry it sets the model's version label and notifies
 * observers. It handles navigation back to the recorded previous state, and message 171 opens
 * FeedbackState.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.FeedbackModel;
import com.atm.dl.realtor.model.HelperModel;
import com.atm.dl.realtor.utils.SystemUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class HelperState extends ControllerState<HelperModel> {
    public HelperState(Controller controller) {
        super(controller, null, 269);
    }

    public HelperState(Controller controller, HelperModel model) {
        super(controller, model, 269);
    }

    @Override
    protected void initData() {
        // The label is a fixed prefix followed by the app version name read from SystemUtils.
        mModel.setVersionText("安家帮 For Android V" + SystemUtils.getAppVersionName());
        notifyDataChanged();
    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what){
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                // Returns the same way as FeedbackState: the previous state class needs a public
                // constructor taking only a Controller, and any reflection exception leaves the
                // screen unchanged.
                ControllerState previousState = null;
                try {
                    Constructor constructor = mModel.getPreviousStateClass().getConstructor(Controller.class);
                    previousState = (ControllerState) constructor.newInstance(mController);
                    // Reached only when construction succeeded, because any exception above skips
                    // straight to its catch block.
                    System.gc();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if(previousState != null){
                    mController.changeState(previousState);
                }
                break;
            case 171:
                FeedbackModel model = new FeedbackModel();
                // Records this runtime class as the previous state, so leaving feedback rebuilds
                // it by reflection through its Controller-only constructor.
                model.setPreviousStateClass(HelperState.this.getClass());
                mController.changeState(new FeedbackState(mController,model));
                break;
        }
    }
}

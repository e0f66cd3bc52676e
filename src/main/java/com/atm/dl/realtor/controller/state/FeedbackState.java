/*
 * Controller state for the feedback screen: on entry it only notifies observers. On back or a
 * title-bar left click, it rebuilds the state whose class the model records as previous and
 * switches to it.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.FeedbackModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class FeedbackState extends ControllerState<FeedbackModel> {
    public FeedbackState(Controller controller) {
        super(controller, null, 270);
    }

    public FeedbackState(Controller controller, FeedbackModel model) {
        super(controller, model, 270);
    }

    @Override
    protected void initData() {
        notifyDataChanged();
    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what){
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                // The previous state is created by reflection through its public constructor that
                // takes only a Controller, so any class stored in the model must declare one. If
                // the lookup or construction throws, the trace is printed and previousState stays
                // null, so no state change happens and this screen stays shown.
                ControllerState previousState = null;
                try {
                    Constructor constructor = mModel.getPreviousStateClass().getConstructor(Controller.class);
                    previousState = (ControllerState) constructor.newInstance(mController);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (previousState != null) {
                    mController.changeState(previousState);
                }
                break;
        }
    }
}

/*
 * Routes view messages through a swappable state: views post to the inbox handler, whose
 * handleMessage runs on the main looper and passes each message to the current ControllerState.
 * States answer the views through notifyOutboxHandler, which posts to the outbox handler given at
 * construction. The constructor picks HomeState or LoginState from the application's login flag,
 * and changeState swaps states later. Models live in a string-keyed map that states share through
 * getModel and putModel.
 */
package com.atm.dl.realtor.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.atm.dl.realtor.MainApplication;
import com.atm.dl.realtor.controller.state.ControllerState;
import com.atm.dl.realtor.controller.state.HomeState;
import com.atm.dl.realtor.controller.state.LoginState;
import com.atm.dl.realtor.model.Model;

import java.util.HashMap;
import java.util.Map;

/**
 * 控制器：视图发来的消息（inbox）交给当前状态处理，状态通过outbox通知视图
 */
public class Controller implements Handler.Callback {

	private Handler mInboxHandler;
	private Handler mOutboxHandler;
	private ControllerState mState;
	private Map<String, Model> mModelMap;

	public Controller(Handler outboxHandler) {
		mOutboxHandler = outboxHandler;
		// Queued on the main looper, so a state may post to its own inbox from its constructor.
		mInboxHandler = new Handler(Looper.getMainLooper(), this);
		// The map is created before the first state, so a state's constructor can already call
		// getModel.
		mModelMap = new HashMap<String, Model>();
		if (MainApplication.getInstance().isLogin()) {
			changeState(new HomeState(this));
		} else {
			changeState(new LoginState(this));
		}
	}

	public Handler getInboxHandler() {
		return mInboxHandler;
	}

	public Handler getOutboxHandler() {
		return mOutboxHandler;
	}

	public void notifyOutboxHandler(int what, int arg1, int arg2, Object obj) {
		mOutboxHandler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
	}

	/**
	 * Returns the model cached under key, creating one of the given class when none is cached.
	 */
	public Model getModel(String key, Class cls) {
		Model model = mModelMap.get(key);
		if (model == null) {
			try {
				// cls needs an accessible no-argument constructor; any failure to create the model
				// is rethrown unchecked and nothing is cached under key.
				model = (Model) cls.newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			mModelMap.put(key, model);
		}
		return model;
	}

	public void putModel(String key, Model model) {
		mModelMap.put(key, model);
	}

	public void changeState(ControllerState state) {
		mState = state;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (mState != null) {
			mState.handleStateMessage(msg);
		}
		// Returns true even when no state is set, so the message counts as handled and is simply
		// dropped.
		return true;
	}
}

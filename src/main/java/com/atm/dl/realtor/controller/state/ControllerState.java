/*
 * Base for controller states, each bound to one Model subclass. The constructor resolves the
 * model, tells the outbox to show the state's view with it, then calls initData; view events later
 * arrive through handleStateMessage. The notify methods send outbox messages so the view redraws
 * data, load status or title.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.Model;

import java.lang.reflect.ParameterizedType;

@SuppressWarnings("unchecked")
public abstract class ControllerState<T extends Model> {
	
	protected Controller mController;
	protected T mModel;
	
	public ControllerState(Controller controller,T model, int showViewAction){
		mController = controller;
		
		// T is read from the direct superclass's type argument, so a state must extend
		// ControllerState with a concrete model type directly; the model's class name keys the
		// controller's model store.
		Class<T> modelClass = (Class<T>) (((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0]);
		if (model == null) {
			mModel = (T)mController.getModel(modelClass.getName(), modelClass);
		} else {
			mModel = model;
			mController.putModel(modelClass.getName(), model);
		}
		
		// The show message goes out before initData, and initData runs inside this constructor,
		// before subclass field initializers and constructor bodies run.
		mController.notifyOutboxHandler(showViewAction, 0, 0, mModel);
		
		initData();
	}
	
	public void notifyDataChanged(){
		mController.notifyOutboxHandler(MessageProtocol.C_DATA_CHANGED, 0, 0, mModel);
	}

	/**
	 * 模型的加载状态（loading/empty/failed）变了：前台fragment重新显示加载层（updateLoadStatus）
	 */
	public void notifyUpdateLoadStatus(){
		mController.notifyOutboxHandler(MessageProtocol.C_UPDATE_LOAD_STATUS, 0, 0, null);
	}

	/**
	 * 模型的标题栏图标、文字变了：前台fragment重画标题栏（requestUpdateTitle）
	 */
	public void notifyRequestTitle(){
		mController.notifyOutboxHandler(MessageProtocol.C_UPDATE_TITLE, 0, 0, null);
	}

	/**
	 * 搜索栏显示与否记在模型里（isShowSearchBar），由fragment的updateView显示
	 */
	public void notifySearchStatus(){
		notifyDataChanged();
	}
	
	protected abstract void initData();
	
	public abstract void handleStateMessage(Message message);
}

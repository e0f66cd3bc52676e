/*
 * Drives a detail screen for information items. It fetches each item's detail over HTTP and lets
 * the user open related items, each pushed as its own model onto mModel's history. Back pops that
 * stack, and once the stack is empty it switches to the state class the model records as previous.
 * Every request carries a tag: the history index it fills, or -1 for the root item. The callbacks
 * use that tag to store the result in the right model. The favourite toggle writes through
 * CacheUtils and swaps the title icons, and the load flags are set before each notify call.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;
import android.text.TextUtils;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.data.AtmInfomations;
import com.atm.dl.realtor.data.AtmInfomationsVO;
import com.atm.dl.realtor.model.CallListDialogModel;
import com.atm.dl.realtor.model.InfomationDetailModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class InfomationDetailState extends ControllerState<InfomationDetailModel> implements HttpEventListener{
	/**
	 * Has the single Controller parameter that back navigation looks up by reflection on a
	 * previous state class, so this state can itself be a back target.
	 */
	public InfomationDetailState(Controller controller) {
		super(controller, null, MessageProtocol.C_SHOW_MESSAGE_DETAIL);
	}
	
	public InfomationDetailState(Controller controller,InfomationDetailModel model) {
		super(controller, model, MessageProtocol.C_SHOW_MESSAGE_DETAIL);
	}
	
	@Override
	protected void initData() {
		// With a non-empty history only the top entry is reloaded, tagged with its index.
		// Otherwise the root detail is requested only if none is stored yet, so re-entering with a
		// filled model sends nothing and leaves the flags as they were.
		if(mModel.getHistory() != null && mModel.getHistory().size() > 0){
			int index = mModel.getHistory().size() - 1;
			getMessageDetail(""+mModel.getHistory().get(index).getInfomation().get_id(), index);
			
			mModel.setLoadEmpty(false);
			mModel.setLoadFailed(false);
			mModel.setLoading(true);
		}else{
			if(mModel.getProjectNewsDetail() == null){
				getMessageDetail(""+mModel.getInfomation().get_id(), -1);
				
				mModel.setLoadEmpty(false);
				mModel.setLoadFailed(false);
				mModel.setLoading(true);
			}
		}
		// Runs on every path, including the one where no request was sent.
		notifyUpdateLoadStatus();
	}
	
	@Override
	public void handleStateMessage(Message msg) {
		switch (msg.what) {
			case MessageProtocol.V_BACK_PRESSED:
			case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:{
				// An empty history means the root item is showing, so back leaves this state.
				// getConstructor finds only a public constructor taking a Controller. Any
				// reflection failure is printed and the current state is kept.
				if(mModel.getHistory().size() == 0){
					ControllerState state = null;
					try {
						Constructor constructor = mModel.getPreviousStateClass().getConstructor(Controller.class);
						state = (ControllerState) constructor.newInstance(mController);
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					if (state != null)
						mController.changeState(state);
				}else{
					// Pop the top entry, then show the new top, or the root item if the history is
					// now empty, and make it the current item. Its favourite flag and sort are refreshed
					// from the cache, since they may have changed while another item was shown.
					mModel.getHistory().remove(mModel.getHistory().size() - 1);
					
					AtmInfomations news = mModel.getInfomation();
					// Starts as the plain icon and switches to the hover icon only when the
					// refreshed item is saved.
					int rightTitleIcon = R.drawable.icon_favourite;
					if(mModel.getHistory().size() > 0){
						news = mModel.getHistory().get(mModel.getHistory().size() - 1).getInfomation();
					}
					mModel.setCurrentInfomation(news);
					if(news != null){
						AtmInfomations temp = CacheUtils.getInfomationsById(news.get_id());
						if(temp != null){
							news.setSave(temp.isSave());
							news.setSort(temp.getSort());
						}else{
							news.setSave(false);
							news.setSort(0);
						}
						
						if(news.isSave())
							rightTitleIcon = R.drawable.icon_favourite_hover;
					}
					mModel.setTitleRightFirstIcon(rightTitleIcon);
					mModel.setTitleRightSecondIcon(R.drawable.icon_share);
					
					// Loading is false because no new request is sent; the entry shows whatever
					// detail its model already holds.
					mModel.setLoadEmpty(false);
					mModel.setLoadFailed(false);
					mModel.setLoading(false);
					notifyDataChanged();
				}
				break;
			}
			case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK:{
				// Same rule as back: the top history entry if there is one, else the root item.
				AtmInfomations currentNews = mModel.getInfomation();
				if(mModel.getHistory() != null && mModel.getHistory().size() > 0){
					currentNews = mModel.getHistory().get(mModel.getHistory().size() - 1).getInfomation();
				}
				currentNews.setSave(!currentNews.isSave());
				// The sort is stamped before the cache write so that the stored row carries the
				// time it was saved, or 0 (ordered last) when it is no longer saved.
				currentNews.setSort(currentNews.isSave() ? System.currentTimeMillis() : 0);
				int result = CacheUtils.updateInfomationById(currentNews);
				// A positive count means the cache row was written. Any other result leaves the
				// item unsaved with sort 0 and the plain icon.
				if(result > 0){
					if(currentNews.isSave()){
						mModel.setTitleRightFirstIcon(R.drawable.icon_favourite_hover);
						
						mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "收藏成功");
					}else{
						mModel.setTitleRightFirstIcon(R.drawable.icon_favourite);
						
						mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "取消成功");
						
						currentNews.setSort(0);// 未收藏的，顺序为最后
					}
				}else{
					mModel.setTitleRightFirstIcon(R.drawable.icon_favourite);
					
					mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "取消成功");
					
					currentNews.setSave(false);
					currentNews.setSort(0);// 未收藏的，顺序为最后
				}
				// The title is re-requested so the new first icon is shown.
				notifyRequestTitle();
				notifyUpdateLoadStatus();
				break;
			}
			case MessageProtocol.V_TITLE_BAR_RIGHT_SECOND_CLICK:{
				// The current item may be null here and is passed on as it is.
				AtmInfomations news = mModel.getCurrentInfomation();
				mController.notifyOutboxHandler(262, 0, 0, news);
				break;
			}
			case MessageProtocol.V_MESSAGE_DETAIL_OTHER_CLICK:{// 点击了某条资讯
				AtmInfomations info = (AtmInfomations)msg.obj;
				// The lookup is skipped when the message carries no item. Cached save and sort
				// values override those on the incoming item.
				AtmInfomations infoTemp = info == null ? null : CacheUtils.getInfomationsById(info.get_id());
				if(infoTemp != null){
					info.setSave(infoTemp.isSave());
					info.setSort(infoTemp.getSort());
				}
				
				if(info != null){
					int rightTitleIcon = R.drawable.icon_favourite;
					if(info.isSave())
						rightTitleIcon = R.drawable.icon_favourite_hover;
					mModel.setTitleRightFirstIcon(rightTitleIcon);
					mModel.setTitleRightSecondIcon(R.drawable.icon_share);
					
					// The title depends on the type id: "_INDUSTRY", "_PROJECT", or any other
					// value. If the type or its id is missing, the title is left unchanged.
					if(info.getType() != null && !TextUtils.isEmpty(info.getType().get_id())){
						if(info.getType().get_id().equals("_INDUSTRY")){
							mModel.setTitle("行业资讯");
						}else if(info.getType().get_id().equals("_PROJECT")){
							mModel.setTitle("项目资讯");
						}else{
							mModel.setTitle("资讯详情");
						}
					}
					// One of two empty messages is sent, depending on whether the project has
					// either phone number. onHttpSuccess repeats this check on the fetched detail.
					if(info.getProject() != null &&
							(!TextUtils.isEmpty(info.getProject().getOnsiteTel()) ||
							!TextUtils.isEmpty(info.getProject().getQaTel())))
						mController.getOutboxHandler().sendEmptyMessage(255);
					else
						mController.getOutboxHandler().sendEmptyMessage(256);
					
					// The new entry copies the item and the haveTel flag. It is pushed before the
					// request, so size - 1 is its index; with two entries already, it lands at
					// index 2 and the request is tagged 2.
					InfomationDetailModel model = new InfomationDetailModel();
					model.setInfomation(info);
					model.setHaveTel(mModel.isHaveTel());
					
					mModel.setCurrentInfomation(info);
					
					mModel.getHistory().add(model);
					
					getMessageDetail(""+info.get_id(), mModel.getHistory().size() - 1);
					
					mModel.setLoadEmpty(false);
					mModel.setLoadFailed(false);
					mModel.setLoading(true);
					
					notifyDataChanged();
					notifyUpdateLoadStatus();
				}
				break;
			}
			// Reads the onsite number from the current item. A missing project or empty number
			// gives a toast instead of a message.
			case 163://现场电话拨打
				AtmInfomations info = mModel.getCurrentInfomation();
				if(info != null && info.getProject() != null && !TextUtils.isEmpty(info.getProject().getOnsiteTel())){
					Message m = new Message();
					m.what = 243;
					m.obj = info.getProject().getOnsiteTel();
					mController.getOutboxHandler().sendMessage(m);
				}else{
					mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "电话未记录，请联系管理员");
				}
				break;
			case 162:
				// Same as the onsite case, but with the QA number.
				AtmInfomations currentInfo = mModel.getCurrentInfomation();
				if(currentInfo != null && currentInfo.getProject() != null && !TextUtils.isEmpty(currentInfo.getProject().getQaTel())){
					Message m = new Message();
					m.what = 243;
					m.obj = currentInfo.getProject().getQaTel();
					mController.getOutboxHandler().sendMessage(m);
				}else{
					mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "电话未记录，请联系管理员");
				}
				break;
			case MessageProtocol.V_HOME_PROJECT_ITEM_CALL:{
				// The phone map is passed through unchanged inside a CallListDialogModel.
				Map<String, String> phoneMap = (Map<String, String>)msg.obj;
				CallListDialogModel model = new CallListDialogModel();
				model.setMobile(phoneMap);
				Message message = new Message();
				message.what = 240;
				message.obj = model;
				mController.getOutboxHandler().sendMessage(message);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * index becomes the request tag handed back to onHttpSuccess and onHttpFailed.
	 */
	private void getMessageDetail(String msgId, int index) {
		NetworkUtil.doHttpGet(UrlUtils.createInfomationDetailUrl(msgId), index,
				new TypeToken<HttpResponseData<AtmInfomationsVO>>(){}.getType(), this);
	}
	
	// tag is the history index of the request, or -1 for the model's own infomation
	@Override
	public void onHttpSuccess(int tag, Object data) {
		// Null data stores nothing, yet the loading flags below are still cleared.
		if(data != null){
			if(tag == -1){
				mModel.setProjectNewsDetail((AtmInfomationsVO)data);
			}else if(tag < mModel.getHistory().size()){
				mModel.getHistory().get(tag).setProjectNewsDetail((AtmInfomationsVO)data);
			}
			
			AtmInfomationsVO detail = (AtmInfomationsVO)data;
			if(detail.getProject() != null &&
					(!TextUtils.isEmpty(detail.getProject().getOnsiteTel()) ||
					!TextUtils.isEmpty(detail.getProject().getQaTel())))
				mController.getOutboxHandler().sendEmptyMessage(255);
			else
				mController.getOutboxHandler().sendEmptyMessage(256);
		}
		mModel.setLoadEmpty(false);
		mModel.setLoadFailed(false);
		mModel.setLoading(false);
		notifyDataChanged();
		notifyUpdateLoadStatus();
	}
	
	@Override
	public void onHttpFailed(int tag, String msg) {
		// Both title icons are cleared on every failure, including a stale tag.
		mModel.setTitleRightFirstIcon(0);
		mModel.setTitleRightSecondIcon(0);
		if(tag == -1){
			// For the root item, an empty message or one containing a ConnectException sets
			// loadFailed. Any other message is kept as the error text instead.
			if(!TextUtils.isEmpty(msg) && !msg.contains("java.net.ConnectException")){
				mModel.setErrorMsg(msg);
				mModel.setLoadFailed(false);
			}else{
				mModel.setLoadFailed(true);
			}
			mModel.setLoadEmpty(false);
			mModel.setLoading(false);
			notifyDataChanged();
			notifyUpdateLoadStatus();
		}else if(tag < mModel.getHistory().size()){
			// History entries keep any non-empty message as the error text, connection errors
			// included. Only an empty message sets loadFailed.
			if(!TextUtils.isEmpty(msg)){
				mModel.setErrorMsg(msg);
				mModel.setLoadFailed(false);
			}else{
				mModel.setLoadFailed(true);
			}
			mModel.setLoadEmpty(false);
			mModel.setLoading(false);
			notifyDataChanged();
			notifyUpdateLoadStatus();
		}
	}
}

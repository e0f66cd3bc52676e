/*
 * Controller state for the customer list, which fills its model from the local cache and falls
 * back to a network request when the cache is empty. Network results come back through
 * onHttpSuccess and onHttpFailed, where the tag tells a first load (411) from a pull-down refresh
 * (412). On success both paths write the records into the cache via mergeCustomerList, replace the
 * model's list, recompute the view flags and notify observers. updateLoadingState derives its
 * flags from the request flag and the list, so it runs only after both are set.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.data.AtmCustomerInfo;
import com.atm.dl.realtor.model.AddCustomerModel;
import com.atm.dl.realtor.model.CustomerModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.utils.ViewUtils;
import com.atm.dl.realtor.view.interfaces.ConfirmEventListener;
import com.atm.dl.realtor.view.interfaces.DataSelectEventListener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CustomerState extends ControllerState<CustomerModel> implements HttpEventListener, DataSelectEventListener, ConfirmEventListener {
    /**
     * Starts with a new empty model; AddCustomerState uses this constructor when it navigates back
     * here.
     */
    public CustomerState(Controller controller) {
        super(controller, new CustomerModel(), 238);
    }

    public CustomerState(Controller controller, CustomerModel model) {
        super(controller, model, 238);
    }

    @Override
    protected void initData() {
        // Clears the pull-down flag, because this method also runs for V_LOAD_REFRESH and must not
        // leave a refresh indicator set.
        mModel.setPullDownRefreshing(false);
        List<AtmCustomerInfo> atmCustomerInfos = CacheUtils.getCustomerList();
        // A null cache and an empty one both count as a miss: a cache with zero entries sets the
        // request flag and issues the 411 request, so updateLoadingState then reports loading.
        if(atmCustomerInfos != null && atmCustomerInfos.size()>0){
            mModel.setAtmCustomerInfos(atmCustomerInfos);
        } else {
            //缓存为空时从网络获取
            mModel.setRequestCustomerList(true);
            NetworkUtil.doHttpGet(UrlUtils.createCustomerListUrl("1/1/1/1/1/1"), 411, new TypeToken<HttpResponseData<List<AtmCustomerInfo>>>(){}.getType(), this);
        }
        // Runs in both branches: with cached data the flags show content, otherwise the request
        // flag keeps them at loading until an HTTP callback recomputes them.
        updateLoadingState();
        notifyDataChanged();
    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what){
            case MessageProtocol.V_BACK_PRESSED:
                // Back on this screen asks the controller to quit through the outbox handler
                // instead of returning to an earlier state.
                mController.notifyOutboxHandler(MessageProtocol.C_QUIT,0,0,null);
                break;
            case MessageProtocol.V_TAB_BAR_HOME_CLICK:
                mController.changeState(new HomeState(mController));
                break;
            case MessageProtocol.V_TAB_BAR_MESSAGE_CLICK:
                mController.changeState(new InfomationState(mController));
                break;
            case MessageProtocol.V_TAB_BAR_MINE_CLICK:
                mController.changeState(new CollectionState(mController));
                break;
            case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK:
                // Each click builds a new AddCustomerModel, so nothing entered carries over
                // between visits.
                AddCustomerModel addCustomerModel = new AddCustomerModel();

                mController.changeState(new AddCustomerState(mController,addCustomerModel));

                break;
            case MessageProtocol.V_LOAD_REFRESH:
                // Re-reads the cache, so this reload reaches the network only while the cache is
                // still empty.
                initData();
                break;
            case 153:
                // Unlike V_LOAD_REFRESH, message 153 always goes to the network, and the 412 tag
                // routes its result to the refresh branches of the callbacks.
                mModel.setPullDownRefreshing(true);
                NetworkUtil.doHttpGet(UrlUtils.createCustomerListUrl("1/1/1/1/1/1"), 412, new TypeToken<HttpResponseData<List<AtmCustomerInfo>>>(){}.getType(), this);
                break;
        }
    }

    @Override
    public void onDataSelectFinish(String data) {
        ViewUtils.call(data);
    }

    @Override
    public void onConfirmClick() {

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onHttpSuccess(int tag, Object data) {
        switch (tag){
            case 411://加载
                // The request flag is cleared before updateLoadingState, otherwise the screen
                // would stay in loading. A null result keeps the old list, which then decides
                // between content and empty.
                mModel.setRequestCustomerList(false);
                if(data != null){
                    // The cache is written before the model is replaced, so a later initData can
                    // read these records from the cache.
                    mergeCustomerList((List<AtmCustomerInfo>) data);
                    mModel.setAtmCustomerInfos((List<AtmCustomerInfo>) data);
                }
                updateLoadingState();
                notifyDataChanged();
                break;
            case 412://下拉刷新
                // Refresh success differs from the load path only in clearing the pull-down flag
                // instead of the request flag.
                mModel.setPullDownRefreshing(false);
                if(data != null){
                    mergeCustomerList((List<AtmCustomerInfo>) data);
                    mModel.setAtmCustomerInfos((List<AtmCustomerInfo>) data);
                    mModel.setPullDownRefreshing(false);
                }
                updateLoadingState();
                notifyDataChanged();
                break;
        }
    }

    @Override
    public void onHttpFailed(int tag, String error) {
        // No failure flag is set here, and updateLoadingState clears loadFailed in every branch,
        // so a failed first load with no list held shows the empty state.
        switch (tag){
            case 411:
                mModel.setRequestCustomerList(false);
                updateLoadingState();
                notifyDataChanged();
                break;
            case 412:
                // A failed refresh only stops the pull-down indicator and leaves the list and the
                // loading flags as they were.
                mModel.setPullDownRefreshing(false);
                notifyDataChanged();
                break;
        }
    }

    /**
     * Copies fetched records into the local cache; when the cache is null or empty, each record is
     * created as a new entry.
     */
    private void mergeCustomerList(List<AtmCustomerInfo> data){
        List<AtmCustomerInfo> cacheList = CacheUtils.getCustomerList();
        for(AtmCustomerInfo model:data){
            if(cacheList == null || cacheList.size() == 0){
                CacheUtils.createCustomerInfo(model);
            }else{
                for(AtmCustomerInfo cacheModel : cacheList){
                    if(!model.get_id().equals(cacheModel.get_id())){
                        int result = CacheUtils.updateCustomerInfo(model);
                        if(result == 0){
                            CacheUtils.createCustomerInfo(model);
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets three exclusive view flags by priority: a pending first load wins, then a non-empty
     * list. For example, a request flag of false and a list of zero entries gives loadEmpty true.
     */
    private void updateLoadingState(){
        if(mModel.isRequestCustomerList()){
            mModel.setLoading(true);
            mModel.setLoadFailed(false);
            mModel.setLoadEmpty(false);
        }else if(mModel.getAtmCustomerInfos() != null && mModel.getAtmCustomerInfos().size() !=0){
            mModel.setLoading(false);
            mModel.setLoadFailed(false);
            mModel.setLoadEmpty(false);
        }else{
            mModel.setLoading(false);
            mModel.setLoadFailed(false);
            mModel.setLoadEmpty(true);
        }
    }
}

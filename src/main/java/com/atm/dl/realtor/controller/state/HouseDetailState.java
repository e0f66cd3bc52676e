/*
 * Drives the project detail screen. On entry it posts an inbox message whose handler issues an
 * HTTP GET for the project's detail. The HTTP callbacks store the result in the model, or a cached
 * copy on failure, and the loading, failed and empty flags are then recomputed from it. User
 * messages toggle the favorite flag across the summary, the detail, the cache and the home list;
 * they also open call dialogs and switch to the map, image, layout and information states. The
 * model's requestHouseList flag is set when loading starts and cleared by either HTTP callback,
 * and updateLoadingState derives the three view flags from it.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;
import android.text.TextUtils;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MainApplication;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmInfomationProject;
import com.atm.dl.realtor.data.AtmInfomationType;
import com.atm.dl.realtor.data.AtmInfomations;
import com.atm.dl.realtor.data.AtmProjectCreation;
import com.atm.dl.realtor.data.AtmProjectDetailInfo;
import com.atm.dl.realtor.data.AtmProjectDetailInformation;
import com.atm.dl.realtor.data.AtmProjectGalleries;
import com.atm.dl.realtor.data.AtmProjectInfoTemp;
import com.atm.dl.realtor.model.CallListDialogModel;
import com.atm.dl.realtor.model.HomeModel;
import com.atm.dl.realtor.model.HouseDetailModel;
import com.atm.dl.realtor.model.HouseTypeModel;
import com.atm.dl.realtor.model.InfomationDetailModel;
import com.atm.dl.realtor.model.MapModel;
import com.atm.dl.realtor.model.ProjectImageModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the HTTP listener for its own requests, so onHttpSuccess and onHttpFailed receive the
 * outcome of the detail GET issued in handleStateMessage.
 */
public class HouseDetailState extends ControllerState<HouseDetailModel>
        implements HttpEventListener{

    /**
     * Single-argument form, which passes a null model. The back handler below looks up this shape
     * of constructor reflectively on the previous state class, and HouseTypeState calls it
     * directly.
     */
    public HouseDetailState(Controller controller){
        super(controller,null,MessageProtocol.C_SHOW_PROJECT_DETAIL);
    }

    public HouseDetailState(Controller controller, HouseDetailModel model){
        super(controller,model,MessageProtocol.C_SHOW_PROJECT_DETAIL);
    }

    @Override
    protected void initData() {
        // Marked as in flight first so that updateLoadingState below reports loading. In this
        // class only the HTTP callbacks clear it, so without a project summary no request is sent
        // and the screen stays in loading.
        mModel.setRequestHouseList(true);
        if(mModel.getHouseInfo() != null){
            // The GET is not issued here; message 247 goes through the inbox and is run later by
            // handleStateMessage when the handler dispatches it.
            Message message = mController.getInboxHandler().obtainMessage(247);
            message.obj = mModel.getHouseInfo().get_id();
            mController.getInboxHandler().sendMessage(message);
        }

        updateLoadingState();
        notifyUpdateLoadStatus();
    }

    /**
     * Derives loading, failed and empty from the pending flag, the detail and the pause flag.
     * While a request is pending only loading is set. Afterwards, failed is set only when there is
     * no detail and the project is not paused. Example: request failed, cache empty, not paused
     * gives loading false and failed true. loadEmpty is false in every branch.
     */
    private void updateLoadingState(){
        if(mModel.isRequestHouseList()){
            mModel.setLoading(true);
            mModel.setLoadFailed(false);
            mModel.setLoadEmpty(false);
        }else{
            if(mModel.getHouseDetailInfo() == null){
                // A paused project already has its error message set by onHttpFailed, so it is not
                // also shown as a plain load failure.
                if(mModel.isPauseHouse()){
                    mModel.setLoading(false);
                    mModel.setLoadFailed(false);
                    mModel.setLoadEmpty(false);
                }else{
                    mModel.setLoading(false);
                    mModel.setLoadFailed(true);
                    mModel.setLoadEmpty(false);
                }
            }else{
                mModel.setLoading(false);
                mModel.setLoadFailed(false);
                mModel.setLoadEmpty(false);
            }
        }
    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what){
            // back: return to the previous state
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:{
                ControllerState toState = null;
                try {
                    // getConstructor finds only public constructors, so the previous state class
                    // from the model must declare a public constructor taking just a Controller.
                    Constructor constructor = mModel.getPreviousStateClass().getConstructor(Controller.class);
                    toState = (ControllerState) constructor.newInstance(mController);
                    // Image memory is released only after the previous state was built. If any
                    // reflective step throws, the stack trace is printed and toState stays null.
                    ImageLoader.getInstance().clearMemoryCache();
                    ImageLoader.getInstance().stop();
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
                // Stays on this screen when reflection failed.
                if (toState != null) {
                    mController.changeState(toState);
                }
                break;
            }

            // toggle favorite
            case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK:{
                // Set only in the detail branch. Toggling when only the summary exists still
                // changes and persists the summary flag, but it ends in the failure toast.
                boolean isSuccess = false;
                AtmProjectDetailInfo info = mModel.getHouseDetailInfo();
                AtmProjectInfoTemp temp = mModel.getHouseInfo();
                if(temp != null){
                    temp.setFavorite(!temp.isFavorite());
                    // The sort key is refreshed with the current time on every toggle, on and off.
                    temp.setSort(System.currentTimeMillis());
                    mModel.setHouseInfo(temp);
                    if(temp.isFavorite()){
                        // Only summaries whose newInformation contains YES join the shared
                        // collection. Removal on unfavorite goes through message 176 on the inbox,
                        // which afterwards posts 278 or 279 to the outbox.
                        if(temp.getNewInformation().contains("YES")){
                            MainApplication.getCollectionProjects().add(temp);
                        }
                    }else{
                        Message message = mController.getInboxHandler().obtainMessage(176);
                        message.obj = temp.get_id();
                        mController.getInboxHandler().sendMessage(message);
                    }
                    // The summary cache is written before the home list is patched.
                    CacheUtils.updateHouseInfoByHouseId(temp);
                    HomeModel model = (HomeModel)mController.getModel(HomeModel.class.getName(),HomeModel.class);
                    List<AtmHouseInfoVO> list = model.getHouseList();
                    // The flag is mirrored into the home list so it matches without a reload. Ids
                    // are matched with contains, and the loop stops at the first hit. The home
                    // list holds the same projects as AtmHouseInfoVO, keyed by houseId.
                    for(AtmHouseInfoVO tempItem:list){
                        if(tempItem.getHouseId().contains(temp.get_id())){
                            tempItem.setFavorite(temp.isFavorite());
                            break;
                        }
                    }
                }
                // The detail's own flag, not the summary's, decides the title icon and the toast
                // text.
                if(info != null){
                    info.setFavorite(!info.isFavorite());
                    mModel.setHouseDetailInfo(info);
                    CacheUtils.updateProjectInfoByProjectId(info);
                    if(info.isFavorite()){
                        isSuccess = true;
                        mModel.setTitleRightFirstIcon(R.drawable.icon_favourite_hover);
                        mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST,0,0,"收藏成功");
                    }else{
                        isSuccess = true;
                        mModel.setTitleRightFirstIcon(R.drawable.icon_favourite);
                        mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "取消成功");
                    }
                }
                if(!isSuccess){
                    mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST,0,0,"操作失败");
                }
                // Runs on every toggle, including the failure path, so the title bar reads the
                // current icon.
                notifyRequestTitle();
                break;
            }
            case 154:{
                // Collects only the non-empty numbers, under the keys qatel and onsitetel; with
                // both empty the dialog gets an empty map. The detail is read without a null
                // check, so this relies on it having loaded.
                Map<String,String> mobile = new HashMap<String,String>();
                if(!TextUtils.isEmpty(mModel.getHouseDetailInfo().getQaTel())){
                    mobile.put("qatel",mModel.getHouseDetailInfo().getQaTel());
                }
                if(!TextUtils.isEmpty(mModel.getHouseDetailInfo().getOnsiteTel())) {
                    mobile.put("onsitetel",mModel.getHouseDetailInfo().getOnsiteTel());
                }
                CallListDialogModel callListDialogModel = new CallListDialogModel();
                callListDialogModel.setMobile(mobile);
                Message message = new Message();
                message.what = 240;
                message.obj = callListDialogModel;
                mController.getOutboxHandler().sendMessage(message);
                break;
            }
            case 162:{
                // Cases 162 and 163 each post a single number to the outbox as message 243; an
                // empty number sends nothing.
                if(!TextUtils.isEmpty(mModel.getHouseDetailInfo().getQaTel())){
                    Message message = new Message();
                    message.what = 243;
                    message.obj = mModel.getHouseDetailInfo().getQaTel();
                    mController.getOutboxHandler().sendMessage(message);
                }
                break;
            }
            case 163:{
                if(!TextUtils.isEmpty(mModel.getHouseDetailInfo().getOnsiteTel())){
                    Message message = new Message();
                    message.what = 243;
                    message.obj = mModel.getHouseDetailInfo().getOnsiteTel();
                    mController.getOutboxHandler().sendMessage(message);
                }
                break;
            }

            case MessageProtocol.V_PROJECT_DETAIL_MAP_CLICK:{
                // Each axis falls back to its Constant default on its own. Example: with longitude
                // "121.5" and an empty latitude, the map gets 121.5 and the default latitude.
                // Double.parseDouble throws on text that is not a number.
                double latitude=Constant.LOCATION_DEFAULT_LATITUDE;
                double longitude=Constant.LOCATION_DEFAULT_LONGITUDE;
                if(mModel.getHouseDetailInfo()!=null) {
                    if (!TextUtils.isEmpty(mModel.getHouseDetailInfo().getLongitude())) {
                        longitude = Double.parseDouble(mModel.getHouseDetailInfo().getLongitude());
                    }
                    if (!TextUtils.isEmpty(mModel.getHouseDetailInfo().getLatitude())) {
                        latitude = Double.parseDouble(mModel.getHouseDetailInfo().getLatitude());
                    }
                }
                MapModel m=new MapModel();
                // The name comes from the detail when it is loaded, otherwise from the summary.
                m.setProjectName(mModel.getHouseDetailInfo() != null ? mModel.getHouseDetailInfo().getName() : mModel.getHouseInfo().getName());
                m.setProjInfo(mModel.getHouseInfo());
                m.setLatitude(latitude);
                m.setLongitude(longitude);
                m.setUpdateLocation(true);
                mController.changeState(new MapState(mController, m));
                break;
            }
            case MessageProtocol.V_PROJECT_DETAIL_HOUSE_IMAGE_CLICK:{
                // ProjectImageModel holds version A's AtmHouseNewsVO, so the galleries are read
                // from this state's detail instead of being handed over.
                ProjectImageModel model = new ProjectImageModel();
                // All five flags start false and at most one is turned on, with photos taking
                // precedence over airscape. Example: an empty photo list and 3 airscape images
                // leave only showAirScapeImages true.
                model.setUpdatePager(true);
                model.setShowAirScapeImages(false);
                model.setShowHouseTypeImages(false);
                model.setShowLocationImages(false);
                model.setShowMapImages(false);
                model.setShowHouseImages(false);
                if(mModel.getHouseDetailInfo()!=null){
                    AtmProjectGalleries galleries = mModel.getHouseDetailInfo().getGalleries();
                    if(galleries!=null){
                        if(galleries.getPhoto()!=null&&galleries.getPhoto().size()>0){
                            model.setShowHouseImages(true);
                        }else if(galleries.getAirscape()!=null&&galleries.getAirscape().size()>0){
                            model.setShowAirScapeImages(true);
                        }
                    }
                }
                ProjectImageState state=new ProjectImageState(mController,model);
                mController.changeState(state);
                break;

            }
            case 166:{
                HouseTypeModel model = new HouseTypeModel();
                // Only the layout list is handed over. The layout screen's back action builds a
                // new HouseDetailState without this model.
                model.setAtmProjectLayoutsList(mModel.getHouseDetailInfo().getLayoutList());
                HouseTypeState state = new HouseTypeState(mController,model);
                mController.changeState(state);
                break;
            }
            case 167:
                // Recomputes the view flags without touching data.
                houseDetailLoadingComplet();
                break;
            case 173:{
                if(msg.obj != null){
                    AtmProjectInfoTemp tempInfo = (AtmProjectInfoTemp)msg.obj;
                    // When none of the four refresh flags is set, newInformation becomes NO. That
                    // also keeps the summary out of the YES check used when favoriting. The
                    // summary is cached in either case.
                    if(!tempInfo.isInformationRefresh() && !tempInfo.isEstateRefresh()
                            && !tempInfo.isLayoutRefresh() && !tempInfo.isProjectRefresh()){
                        tempInfo.setNewInformation("NO");
                    }
                    CacheUtils.updateHouseInfoByHouseId(tempInfo);
                }
                break;
            }

            // remove the project from the collection and update the favorite icon
            case 176:{
                // Ids are matched with contains, so any collection id that is a substring of
                // projId matches. Only the first match is removed, and the break also ends the
                // for-each right after the list changed.
                String projId = msg.obj.toString();
                if(!TextUtils.isEmpty(projId)&&
                        MainApplication.getCollectionProjects()!=null&&
                        MainApplication.getCollectionProjects().size()>0){
                    for(AtmProjectInfoTemp temp : MainApplication.getCollectionProjects())
                    {
                        if(projId.contains(temp.get_id())){
                            MainApplication.getCollectionProjects().remove(temp);
                            break;
                        }
                    }
                }
                // The outbox gets 278 when projects remain in the collection and 279 when it is
                // empty or null.
                if(MainApplication.getCollectionProjects()!=null&&MainApplication.getCollectionProjects().size()>0){
                    mController.notifyOutboxHandler(278, 0, 0,null);
                }else{
                    mController.notifyOutboxHandler(279,0,0,null);
                }
                break;
            }

            case MessageProtocol.V_MESSAGE_ITEM_CLICK:
            {
                AtmProjectDetailInformation infomation = (AtmProjectDetailInformation)msg.obj;
                // A cache miss rebuilds the information from the clicked item plus this project's
                // detail, typed _PROJECT and not saved.
                AtmInfomations infomationTemp = CacheUtils.getInfomationsById(infomation.get_id());
                if(infomationTemp==null){
                    // not cached: build it from the project detail
                    AtmInfomationProject project=new AtmInfomationProject();

                    project.set_id(mModel.getHouseDetailInfo().get_id());
                    project.setName(mModel.getHouseDetailInfo().getName());
                    project.setOnsiteTel(mModel.getHouseDetailInfo().getOnsiteTel());
                    project.setQaTel(mModel.getHouseDetailInfo().getQaTel());
                    AtmInfomationType type = new AtmInfomationType();
                    type.set_id("_PROJECT");
                    infomationTemp= new AtmInfomations();
                    infomationTemp.set_id(infomation.get_id());
                    infomationTemp.setProject(project);
                    infomationTemp.setType(type);
                    infomationTemp.setSave(false);
                    infomationTemp.setTitle(infomation.getTitle());
                    infomationTemp.setContent(infomation.getContent());
                    AtmProjectCreation creation = new AtmProjectCreation();
                    creation.setTime(infomation.getTime());
                    infomationTemp.setCreation(creation);
                    infomationTemp.setImage(infomation.getImage());
                }

                int rightIcon=R.drawable.icon_favourite;
                InfomationDetailModel model = new InfomationDetailModel();
                // The title depends on the type id: _INDUSTRY, _PROJECT or anything else. With no
                // type or an empty id no title is set.
                if(infomationTemp.getType()!=null &&(!TextUtils.isEmpty(infomationTemp.getType().get_id()))){
                    if(infomationTemp.getType().get_id().equals("_INDUSTRY"))
                    {
                        model.setTitle("行业资讯");
                    }
                    else if(infomationTemp.getType().get_id().equals("_PROJECT"))
                    {
                        model.setTitle("项目资讯");
                    }
                    else {
                        model.setTitle("资讯详情");
                    }
                }

                if(infomationTemp.isSave()){
                    rightIcon=R.drawable.icon_favourite_hover;
                }
                model.setTitleRightFirstIcon(rightIcon);

                model.setTitleRightSecondIcon(R.drawable.icon_share);
                // The outbox gets 255 when the information's project has at least one phone
                // number, else 256.
                if(infomationTemp.getProject()!=null && (
                        !TextUtils.isEmpty(infomationTemp.getProject().getOnsiteTel()) ||
                                !TextUtils.isEmpty(infomationTemp.getProject().getQaTel()))){
                    mController.getOutboxHandler().sendEmptyMessage(255);
                }else{
                    mController.getOutboxHandler().sendEmptyMessage(256);}
                // This is the same previous-state field that this state's own back handler reads
                // from its model.
                model.setPreviousStateClass(HouseDetailState.class);
                model.setInfomation(infomationTemp);;
                // The information, first and current entries all start as the same object.
                model.setFirstInfomation(infomationTemp);
                model.setCurrentInfomation(infomationTemp);
                InfomationDetailState state=new InfomationDetailState(mController,model);
                mController.changeState(state);
                break;
            }

            case 246:
                if(msg.obj != null){
                    AtmProjectDetailInfo projectInfo = (AtmProjectDetailInfo)msg.obj;
                    // Message 246 is posted from onHttpSuccess, so the fetched detail is cached
                    // when the handler dispatches it. onHttpFailed later reads that cached copy by
                    // project id.
                    CacheUtils.createHouseDetailInfo(projectInfo);
                }
                break;

            case 247:{
                String projectId = msg.obj.toString();
                //HTTP request from api
                Type type = new TypeToken<HttpResponseData<AtmProjectDetailInfo>>(){}.getType();
                NetworkUtil.doHttpGet(UrlUtils.createHouseDetailUrl(projectId),MessageProtocol.H_REQUEST_HOUSE_DETAIL,type ,this);
                break;
            }

        }
    }

    /**
     * Same two steps as the end of initData, run for message 167.
     */
    private void houseDetailLoadingComplet(){
        updateLoadingState();
        notifyUpdateLoadStatus();
    }

    @Override
    public void onHttpSuccess(int tag, Object result) {
        // Cleared for every tag. The information-list tag only writes its list to the cache.
        mModel.setRequestHouseList(false);
        switch (tag){
            case MessageProtocol.H_REQUEST_HOUSE_INFO_LIST:
                if(result != null){
                    List<AtmInfomations> list =(List<AtmInfomations>)result;
                    CacheUtils.createInfomation(list);
                }
                break;
            case MessageProtocol.H_REQUEST_HOUSE_DETAIL:
                if(result != null){
                    AtmProjectDetailInfo projectInfo = (AtmProjectDetailInfo)result;
                    // Favorite and the four refresh flags are copied from the summary, overriding
                    // whatever the response held. The loading flags are not recomputed here.
                    projectInfo.setFavorite(mModel.getHouseInfo().isFavorite());
                    projectInfo.setInformationRefresh(mModel.getHouseInfo().isInformationRefresh());
                    projectInfo.setLayoutRefresh(mModel.getHouseInfo().isLayoutRefresh());
                    projectInfo.setEstateRefresh(mModel.getHouseInfo().isEstateRefresh());
                    projectInfo.setProjectRefresh(mModel.getHouseInfo().isProjectRefresh());
                    mModel.setHouseDetailInfo(projectInfo);
                    notifyDataChanged();
                    mModel.setPauseHouse(false);
                    Message message = mController.getInboxHandler().obtainMessage(246);
                    message.obj = projectInfo;
                    mController.getInboxHandler().sendMessage(message);
                }
                break;
        }
    }

    @Override
    public void onHttpFailed(int tag, String msg) {
        mModel.setRequestHouseList(false);
        switch (tag){
            case MessageProtocol.H_REQUEST_HOUSE_DETAIL:
                // If the failure text contains the marker checked here, it becomes the error
                // message and the project is marked paused, so updateLoadingState reports neither
                // loading nor failed. Any other failure falls back to the cached detail; if that
                // is null, the result is the failed state.
                if(!TextUtils.isEmpty(msg) && msg.contains("撤销")){
                    //show revoke info;
                    mModel.setErrorMsg(msg);
                    mModel.setPauseHouse(true);
                }else{
                    /**
                     * get data from cache
                     */
                    String projectId = mModel.getHouseInfo().get_id();
                    mModel.setHouseDetailInfo(CacheUtils.getHouseDetailById(projectId));
                    mModel.setUpdateDetail(true);
                }
                notifyDataChanged();
                updateLoadingState();
                notifyUpdateLoadStatus();
                break;
        }
    }
}

/*
 * Drives the detail screen for a single project. The model arrives holding the house info, and
 * initData uses it to request the full detail once per model, keeping the reply's house record and
 * marking the detail for a view update. View messages return to the state class recorded in the
 * model, toggle the favorite mark through CacheUtils, open the image, news detail and map states
 * with models built here, or dial the field or contact phone number.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.data.base.AtmHouseNewsVOResponse;
import com.atm.dl.realtor.model.MapModel;
import com.atm.dl.realtor.model.MessageDetailModel;
import com.atm.dl.realtor.model.ProjectDetailModel;
import com.atm.dl.realtor.model.ProjectImageModel;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpResponseData;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.utils.UrlUtils;
import com.atm.dl.realtor.utils.ViewUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ProjectDetailState extends ControllerState<ProjectDetailModel> implements HttpEventListener {

    public ProjectDetailState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_PROJECT_DETAIL);
    }

    public ProjectDetailState(Controller controller, ProjectDetailModel model) {
        super(controller, model, MessageProtocol.C_SHOW_PROJECT_DETAIL);
    }

    @Override
    protected void initData() {
        // The request is skipped once house news is held, so a model that already has it is not
        // fetched again. The house id and the model's newsCount both go into the URL.
        if (mModel.getHouseNews() == null) {
            NetworkUtil.doHttpGet(UrlUtils
                    .createHouseDetailUrl(mModel.getHouseInfo().getHouseId(), mModel.getNewsCount()),
                    MessageProtocol.H_REQUEST_HOUSE_DETAIL,
                    new TypeToken<HttpResponseData<AtmHouseNewsVOResponse>>() {}.getType(),
                    this);
        }
    }

    @Override
    public void handleStateMessage(Message msg) {
        // Only the two back cases fill these.
        Constructor constructor = null;
        ControllerState nextState = null;
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                try {
                    // The previous state is built by reflection through its public constructor
                    // that takes one Controller. Any reflection failure is printed and leaves
                    // nextState null, so the back press is then ignored and the screen stays as it
                    // is.
                    constructor = mModel.getPreviousStateClass().getConstructor(Controller.class);
                    nextState = (ControllerState) constructor.newInstance(mController);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (nextState != null) {
                    mController.changeState(nextState);
                }
                break;
            case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK: {
                // The favorite flag lives on the cached house record, not on the model: it is
                // flipped, written back, and only a positive update count changes the title icon.
                // A record missing from the cache, or an update count of zero or less, posts the
                // failure toast and leaves the icon as it was.
                AtmHouseInfoVO houseInfoVO = CacheUtils
                        .getHouseInfoVOByHouseId(mModel.getHouseInfo().getHouseId());
                if (houseInfoVO != null) {
                    houseInfoVO.setFavorite(!houseInfoVO.isFavorite());
                    int updateResult = CacheUtils.updateHouseInfoVOByHouseId(houseInfoVO);
                    if (updateResult > 0) {
                        if (houseInfoVO.isFavorite()) {
                            mModel.setTitleRightFirstIcon(R.drawable.icon_favourite_hover);
                            mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "收藏成功");
                        } else {
                            mModel.setTitleRightFirstIcon(R.drawable.icon_favourite);
                            mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "取消成功");
                        }
                    } else {
                        mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "操作失败");
                    }
                } else {
                    mController.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "操作失败");
                }
                // updateDetail is cleared so that this notice does not carry the detail flag set
                // in onHttpSuccess.
                mModel.setUpdateDetail(false);
                notifyDataChanged();
                break;
            }
            case MessageProtocol.V_PROJECT_DETAIL_HOUSE_TYPE_CLICK:
                // Both image cases build the same model except for which list is shown first. Both
                // indexes start at 1, which fits the 1-based position ProjectImageState puts in
                // its title, and the pager is asked to update.
                ProjectImageModel imageModel = new ProjectImageModel();
                imageModel.setUpdatePager(true);
                imageModel.setShowHouseTypeImages(true);
                imageModel.setHouseInfo(mModel.getHouseNews());
                imageModel.setInnerIndex(1);
                imageModel.setTypeIndex(1);
                ProjectImageState imageState = new ProjectImageState(mController, imageModel);
                mController.changeState(imageState);
                break;
            case MessageProtocol.V_PROJECT_DETAIL_HOUSE_IMAGE_CLICK:
                ProjectImageModel innerImageModel = new ProjectImageModel();
                innerImageModel.setUpdatePager(true);
                innerImageModel.setShowHouseTypeImages(false);
                innerImageModel.setHouseInfo(mModel.getHouseNews());
                innerImageModel.setInnerIndex(1);
                innerImageModel.setTypeIndex(1);
                ProjectImageState innerImageState = new ProjectImageState(mController, innerImageModel);
                mController.changeState(innerImageState);
                break;
            case MessageProtocol.V_PROJECT_DETAIL_MESSAGE_ITEM_CLICK:
                // Here msg.obj is the news item itself, not wrapped in a MessageItemClickCO as on
                // the list screen, and the detail model records this class as the way back.
                AtmProjectNews news = (AtmProjectNews) msg.obj;
                int rightIcon = R.drawable.icon_favourite;
                if (news.isSaved()) {
                    rightIcon = R.drawable.icon_favourite_hover;
                }
                MessageDetailModel detailModel = new MessageDetailModel();
                detailModel.setTitle("楼盘资讯");
                detailModel.setTitleRightFirstIcon(rightIcon);
                detailModel.setPreviousStateClass(ProjectDetailState.class);
                detailModel.setProjectNews(news);
                MessageDetailState detailState = new MessageDetailState(mController, detailModel);
                mController.changeState(detailState);

                break;
            case MessageProtocol.V_PROJECT_DETAIL_MAP_CLICK:
                // If house news is not loaded yet, getLatitude() is never reached and the defaults
                // stay. If latitude parses but longitude fails, the parsed latitude is kept
                // together with the default longitude.
                double latitude = Constant.LOCATION_DEFAULT_LATITUDE;
                double longitude = Constant.LOCATION_DEFAULT_LONGITUDE;
                try {
                    latitude = Double.parseDouble(mModel.getHouseNews().getLatitude());
                    longitude = Double.parseDouble(mModel.getHouseNews().getLongitude());
                } catch (Exception e) {
                    // missing or malformed coordinates keep the defaults
                }
                MapModel mapModel = new MapModel();
                mapModel.setProjectName(mModel.getHouseInfo().getProjectName());
                mapModel.setLatitude(latitude);
                mapModel.setLongitude(longitude);
                mapModel.setUpdateLocation(true);
                MapState mapState = new MapState(mController, mapModel);
                mController.changeState(mapState);
                break;
            case MessageProtocol.V_PROJECT_DETAIL_CALL_FIELD_CLICK:
                // Only a null number is skipped.
                if(mModel.getHouseInfo().getFieldPhone() != null) {
                    ViewUtils.call(mModel.getHouseInfo().getFieldPhone());
                }
                break;
            case MessageProtocol.V_PROJECT_DETAIL_CALL_CONN_CLICK:
                if(mModel.getHouseInfo().getConnPhone() != null) {
                    ViewUtils.call(mModel.getHouseInfo().getConnPhone());
                }
                break;
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case MessageProtocol.H_REQUEST_HOUSE_DETAIL:
                // Of the reply, only its house record is kept, and setting updateDetail marks this
                // notice as one that carries new detail content.
                AtmHouseNewsVOResponse housenews = (AtmHouseNewsVOResponse) data;
                mModel.setHouseNews(housenews.getAtmHouseInfo());
                mModel.setUpdateDetail(true);

                notifyDataChanged();
                break;
        }
    }

    /**
     * A failed detail request changes nothing in the model and sends no notice.
     */
    @Override
    public void onHttpFailed(int requestCode, String failMessage) {
    }
}

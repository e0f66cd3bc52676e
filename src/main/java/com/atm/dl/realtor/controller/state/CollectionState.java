/*
 * Controller state for the collection screen, listing saved news rows from the ORMLite table and
 * cached houses flagged as favorite. handleStateMessage routes tab and title-bar clicks to other
 * states, opens detail states with a star icon chosen by whether the item is saved, and raises
 * call-picker or confirm dialogs through the outbox handler. A delete request only records its
 * target; the real delete runs later in onConfirmClick, which then reloads both lists through
 * refreshModel.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MainApplication;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.controller.co.CollectionNewsItemClickCO;
import com.atm.dl.realtor.controller.co.CollectionNewsItemDeleteCO;
import com.atm.dl.realtor.controller.co.CollectionProjectItemClickCO;
import com.atm.dl.realtor.controller.co.CollectionProjectItemDeleteCO;
import com.atm.dl.realtor.controller.co.ProjectItemCallClickCO;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.model.CollectionModel;
import com.atm.dl.realtor.model.ConfirmModel;
import com.atm.dl.realtor.model.DataSelectModel;
import com.atm.dl.realtor.model.MessageDetailModel;
import com.atm.dl.realtor.model.ProjectDetailModel;
import com.atm.dl.realtor.model.SetModel;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.utils.SystemUtils;
import com.atm.dl.realtor.utils.ViewUtils;
import com.atm.dl.realtor.view.interfaces.ConfirmEventListener;
import com.atm.dl.realtor.view.interfaces.DataSelectEventListener;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CollectionState extends ControllerState<CollectionModel> implements DataSelectEventListener, ConfirmEventListener{

	/**
	 * Values of lastDeleteType; onConfirmClick deletes a news row for 1 and treats anything else,
	 * including the default 0, as a house.
	 */
	public static final int DELETE_TYPE_NEWS = 1;
	public static final int DELETE_TYPE_PROJECT = 0;
	/**
	 * Pending delete target, written when a delete message arrives and read when the confirm
	 * dialog calls back. A second request before confirming overwrites it. lastId is used only for
	 * news, lastHouseId only for houses.
	 */
	private int lastDeleteType;
	private Long lastId;
	private String lastHouseId;
	
	/**
	 * Starts from a fresh CollectionModel, which the base constructor registers with the
	 * controller before initData fills it.
	 */
	public CollectionState(Controller controller) {
		super(controller, 
				new CollectionModel(),
				MessageProtocol.C_SHOW_MINE);
	}

	public CollectionState(Controller controller, CollectionModel model) {
		super(controller, 
				model,
				MessageProtocol.C_SHOW_MINE);
	}

	@Override
	protected void initData() {
		refreshModel();
	}

	@Override
	public void handleStateMessage(Message message) {
		switch (message.what) {
		case MessageProtocol.V_BACK_PRESSED:
			// Back on this tab asks the outbox to quit the app instead of moving to another state.
			mController.notifyOutboxHandler(MessageProtocol.C_QUIT, 0, 0, null);
			break;
		case MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK:
			SetModel setModel = new SetModel();
			setModel.setVersionName("V"+SystemUtils.getAppVersionName());
			
			SetState setState = new SetState(mController, setModel);
			mController.changeState(setState);
			break;	
		case MessageProtocol.V_TAB_BAR_HOME_CLICK:
			HomeState homeState = new HomeState(mController);
			mController.changeState(homeState);
			break;
		case MessageProtocol.V_TAB_BAR_MESSAGE_CLICK:
			MessageState messageState = new MessageState(mController);
			mController.changeState(messageState);
			break;
		case MessageProtocol.V_COLLECTION_PROJECT_ITEM_CLICK:
			CollectionProjectItemClickCO projectItemClickCO = (CollectionProjectItemClickCO) message.obj;
			Dao<AtmHouseInfoVO,Integer> houseDao;
			int titleRightFirstIcon = R.drawable.icon_favourite;//不是收藏的
			// Scans every AtmHouseInfoVO row in the database for the clicked houseId; a match
			// selects the highlighted icon. On SQLException the trace is printed and the plain
			// icon stays.
			try {
				houseDao = MainApplication.getInstance().getDao(AtmHouseInfoVO.class);
				List<AtmHouseInfoVO> houseList = houseDao.queryForAll();
				for (AtmHouseInfoVO atmHouseInfoVO : houseList) {
					if (atmHouseInfoVO.getHouseId().equals(projectItemClickCO.getHouseInfo().getHouseId())) {
						titleRightFirstIcon = R.drawable.icon_favourite_hover;//是收藏的
						break;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			ProjectDetailModel model = new ProjectDetailModel();
			model.setPreviousStateClass(CollectionState.class);
			model.setTitle(projectItemClickCO.getHouseInfo().getProjectName());
			model.setTitleRightFirstIcon(titleRightFirstIcon);
			model.setUpdateDetail(true);
			model.setHouseInfo(projectItemClickCO.getHouseInfo());
			// The count is copied into the detail model before it is reset to "0" on the clicked
			// house, so the detail screen still gets the old value.
			model.setNewsCount(projectItemClickCO.getHouseInfo().getNewsCount());
			//清空最新动态数量
			projectItemClickCO.getHouseInfo().setNewsCount("0");
			ProjectDetailState state = new ProjectDetailState(mController, model);
			mController.changeState(state);
			break;
		case MessageProtocol.V_COLLECTION_NEWS_ITEM_CLICK:
			CollectionNewsItemClickCO collectionNewsItemClickCO = (CollectionNewsItemClickCO) message.obj;
			Dao<AtmProjectNews,Long> newsDao;
			int newsTitleRightFirstIcon = R.drawable.icon_favourite;//不是收藏的
			// Same check for news, matching on the Long id; any SQLException leaves the plain
			// icon.
			try {
				newsDao = MainApplication.getInstance().getDao(AtmProjectNews.class);
				List<AtmProjectNews> newsList = newsDao.queryForAll();
				for (AtmProjectNews atmProjectNews : newsList) {
					if (atmProjectNews.getId().equals(collectionNewsItemClickCO.getProjectNews().getId())) {
						newsTitleRightFirstIcon = R.drawable.icon_favourite_hover;//是收藏的
						break;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			MessageDetailModel detailModel = new MessageDetailModel();
			detailModel.setTitle("楼盘资讯");
			detailModel.setPreviousStateClass(CollectionState.class);
			detailModel.setTitleRightFirstIcon(newsTitleRightFirstIcon);
			detailModel.setProjectNews(collectionNewsItemClickCO.getProjectNews());
			MessageDetailState detailState = new MessageDetailState(mController, detailModel);
			mController.changeState(detailState);
			break;
		case MessageProtocol.V_COLLECTION_PROJECT_ITEM_CALL:
			// Shows a pick-list dialog built from the project's phone map; this state is the
			// listener, so the choice returns to onDataSelectFinish.
			ProjectItemCallClickCO clickCO = (ProjectItemCallClickCO) message.obj;
			DataSelectModel dataSelectModel = new DataSelectModel();
			dataSelectModel.setTitle("拨打电话");
			dataSelectModel.setData(clickCO.getPhoneMap());
			dataSelectModel.setListener(this);
			Message msg = new Message();
			msg.what = MessageProtocol.C_SHOW_DATA_SELECT_DIALOG;
			msg.obj = dataSelectModel;
			mController.getOutboxHandler().sendMessage(msg);
			break;
		case MessageProtocol.V_COLLECTION_PROJECT_ITEM_DELETE:
			CollectionProjectItemDeleteCO collectionProjectItemDeleteCO = (CollectionProjectItemDeleteCO) message.obj;
			// The confirm callback takes no arguments, so the type and house id must be stored
			// here before the dialog is shown.
			lastDeleteType = DELETE_TYPE_PROJECT;
			lastHouseId = collectionProjectItemDeleteCO.getHouseId();
			ConfirmModel projectConfirmModel = new ConfirmModel();
			projectConfirmModel.setTitle("删除收藏");
			projectConfirmModel.setContent("确定删除收藏的该楼盘吗?");
			projectConfirmModel.setListener(this);
			Message projectConfirmMsg = new Message();
			projectConfirmMsg.what = MessageProtocol.C_SHOW_CONFIRM_DIALOG;
			projectConfirmMsg.obj = projectConfirmModel;
			mController.getOutboxHandler().sendMessage(projectConfirmMsg);
			break;
		case MessageProtocol.V_COLLECTION_NEWS_ITEM_DELETE:
			CollectionNewsItemDeleteCO collectionNewsItemDeleteCO = (CollectionNewsItemDeleteCO) message.obj;
			// Stores the news id for onConfirmClick, which deletes by this id once the user
			// confirms.
			lastDeleteType = DELETE_TYPE_NEWS;
			lastId = collectionNewsItemDeleteCO.getId();
			ConfirmModel newsConfirmModel = new ConfirmModel();
			newsConfirmModel.setTitle("删除收藏");
			newsConfirmModel.setContent("确定删除收藏的该资讯吗?");
			newsConfirmModel.setListener(this);
			Message newsConfirmMsg = new Message();
			newsConfirmMsg.what = MessageProtocol.C_SHOW_CONFIRM_DIALOG;
			newsConfirmMsg.obj = newsConfirmModel;
			mController.getOutboxHandler().sendMessage(newsConfirmMsg);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onDataSelectFinish(String data) {
		//拨打电话
		ViewUtils.call(data);
	}
	
	@Override
	public void onConfirmClick() {
		// News rows are deleted by id and the screen is refreshed only when at least one row was
		// removed.
		if (lastDeleteType == DELETE_TYPE_NEWS) {
			//新闻
			Dao<AtmProjectNews,Long> newsDao;
			try {
				newsDao = MainApplication.getInstance().getDao(AtmProjectNews.class);
				int delete = newsDao.deleteById(lastId);
				if (delete > 0) {
					//有内容被删除，刷新界面
					refreshModel();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			//楼盘
			AtmHouseInfoVO atmHouseInfoVO = CacheUtils.getHouseInfoVOByHouseId(lastHouseId);
			if (atmHouseInfoVO != null) {
				atmHouseInfoVO.setFavorite(!atmHouseInfoVO.isFavorite());
				int update = CacheUtils.updateHouseInfoVOByHouseId(atmHouseInfoVO);
				if (update > 0) {
					refreshModel();
				}
			}
		}
	}
	
	@Override
	public void onCancelClick() {
		
	}
	
	/**
	 * 刷新model（并提示）
	 */
	private void refreshModel() {
		//资讯数据
		Dao<AtmProjectNews,Long> dao;
		// The list stays null if the query fails, so the model may hold null; the empty check
		// below treats null like an empty list.
		List<AtmProjectNews> list = null;
		try {
			dao = MainApplication.getInstance().getDao(AtmProjectNews.class);
			list = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		mModel.setMessageList(list);
		
		//楼盘数据
		List<AtmHouseInfoVO> voList = CacheUtils.getHouseList();
		List<AtmHouseInfoVO> houseList = new ArrayList<AtmHouseInfoVO>();
		for (AtmHouseInfoVO atmHouseInfoVO : voList) {
			if (atmHouseInfoVO.isFavorite()) {
				//收藏（排除掉不是收藏的）
				houseList.add(atmHouseInfoVO);
			}
		}
		mModel.setHouseList(houseList);
		
		// The empty flag is true only when both lists are null or empty; for example, zero news
		// and one favorite house gives false.
		if ((mModel.getMessageList() == null || mModel.getMessageList().size() == 0) && (mModel.getHouseList() == null || mModel.getHouseList().size() == 0)) {
			//空数据提示
			mModel.setLoadEmpty(true);
		} else {
			mModel.setLoadEmpty(false);
		}
		// Pushes C_DATA_CHANGED with the model so the view redraws both lists and the empty hint.
		notifyDataChanged();
	}
}

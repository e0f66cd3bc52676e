/*
 * Defines the integer codes that components exchange through a Handler or an event bus, where the
 * receiver switches on the code. C_ codes (201 to 242) are commands, V_ codes (100 to 151) are
 * view events, and H_ codes (400 to 410) tag handler messages. The three ranges do not overlap, so
 * one switch can tell the groups apart by value. In the existing comments,
 * "MainActivity->C_X(V_Y)" means MainActivity sends command C_X in answer to view event V_Y. All
 * members are interface fields, so entries written as a plain int are public static final like the
 * rest.
 */
package com.atm.dl.realtor;

/**
 * 消息传递的指令通信协议（两个通道：handler和eventbus）
 * 
 * handler 和 eventbus的通信协议
 * 
 */
public interface MessageProtocol {

	/*************************** eventbus message ***************************/
	
	/** MainActivity(login)->C_EXIT			退出系统 */
	public static final int C_EXIT= 232;
	/** 显示确认对话框 */
	public static final int C_SHOW_CONFIRM_DIALOG=231;
	/** 显示数据选择对话框 */
	public static final int C_SHOW_DATA_SELECT_DIALOG=230;
	/** 首页结束刷新 */
	public static final int C_HOME_STOP_REFRESH=229;
	/** 消息页结束刷新 */
	public static final int C_MESSAGE_STOP_REFRESH=227;
	/** MainActivity->SHOW_WEB 进入webActivity*/
	public static final int C_SHOW_WEB=228;
	/***MainActivity ->C_SHOW_ABOUT (V_SET_ITEM_ABOUT_CLICK)进入AboutActivity*/
	public static final int C_SHOW_ABOUT=225;
	/**** MainActivity ->C_SHOW_CITY(V_TITLE_BAR_CITY_CLICK) 进入城市选择界面*/
	public static final int C_SHOW_CITY=226;
	/** MainActivity->C_SHOW_SET 进入SetActivity设置页面 */
	public static final int C_SHOW_SET=224;
	
	/** MainActivity->C_SHOW_CLIENT_DETAIL(V_CLIENT_ITEM_CLICK) 显示客户详情 */
	public static final int C_SHOW_CLIENT_DETAIL=218;
	/**
	 * Codes in this block are not in numeric order. Any new command must be checked against every
	 * existing value from 201 to 242 so that two cases in a switch cannot collide.
	 */
	public static final int C_SHOW_CLIENT=217;
	/** 进入创建项目快报 */
	public static final int C_SHOW_CREATE_PROJECT_NEWS=216;
	/** 进入创建成交 */
	public static final int C_SHOW_CREATE_DEAL=221;
	/** 进入创建到访 */
	public static final int C_SHOW_CREATE_VISIT=220;
	/** 进入创建客户信息 */
	public static final int C_SHOW_CREATE_CLIENT=219;
	
	/** MainActivity->C_SHOW_MESSAGE(V_TAB_BAR_MESSAGE_CLICK) 点击显示消息 */
	int C_SHOW_MESSAGE=208;
	/** MainActivity->C_SHOW_MESSAGE_DETAIL(V_MESSAGE_ITEM_CLICK) 点击消息时显示消息详情 */
	public static final int C_SHOW_MESSAGE_DETAIL=236;
	/**
	 * MainActivity->C_SHOW_PROJECT_IMAGE 点击图片进入
	 */
	int C_SHOW_PROJECT_IMAGE=235;
	/** MainActivity->C_SHOW_HOUSE_TYPE(V_PROJECT_DETAIL_HOUSE_TYPE_CLICK) 房源点击显示房源列表 */
	public static final int C_SHOW_HOUSE_TYPE=214;
	/** MainActivity->C_SHOW_PROJECT_NEWS 点击显示快报列表 */
	public static final int C_SHOW_PROJECT_NEWS=215;

	/** MainActivity-> C_SHOW_SPECIAL_DETAIL(V_SPECIAL_PRICE_ITEM_CLICK)*/
	public static final int C_SHOW_SPECIAL_DETAIL=213;
	
	/** MainActivity-> C_SHOW_SPECIAL_PRICE(V_PROJECT_DETAIL_SPECIAL_CLICK) 推荐房源信息*/
	public static final int C_SHOW_SPECIAL_PRICE=212;
	/** MainActivity-> C_SHOW_PROJECT_DETAIL(V_HOME_LIST_ITEM_CLICK) 进入项目详情*/
	public static final int C_SHOW_PROJECT_DETAIL=211;

	public static final int C_SHOW_RETRIEVE_PWD=210;
	
	/** MainActivity->C_SHOW_MAP */
	public static final int C_SHOW_MAP = 237;

	/** MainActivity->C_SHOW_MINE(V_TAB_BAR_MINE_CLICK) 点击显示我的 */
	int C_SHOW_MINE=209;
	/** C_SHOW_HOME(V_LOGIN_SUBMIT_CLICK) 登录成功后显示首页 */
	int C_SHOW_HOME=207;
	
	/** SHOW_TOAST 显示Toast */
	public static final int C_SHOW_TOAST=205;

	/** MainActivity->SHOW_LOGIN 显示Login */
	public static final int C_SHOW_LOGIN=206;

	
	/**
	 * Declared without modifiers, but as an interface field it is public static final, the same as
	 * the entries written out in full.
	 */
	int C_START_LOADING=203;
	int C_STOP_LOADING=204;
	
	int C_DATA_CHANGED=202;
	/** 前台fragment更新加载状态、重画标题栏（AtmBaseFragment） */
	int C_UPDATE_LOAD_STATUS=241;
	/**
	 * At 242, together with C_UPDATE_LOAD_STATUS at 241, this is the top of the command range.
	 */
	int C_UPDATE_TITLE=242;
	/**
	 * At 201, this is the lowest command code. It is a different value from C_EXIT (232) and from
	 * the view event V_REQUEST_QUIT (101).
	 */
	int C_QUIT=201;
	
	/** MainActivity->C_ACTIVITY_FINISH */
	public static final int C_ACTIVITY_FINISH = 233;
	
	/** MainActivity->C_BACK_PRESSED */
	public static final int C_BACK_PRESSED = 234;
	
	/*************************** view message ***************************/
	
	/** MainActivity->V_FRAGMENT_READY(onViewCreated) fragment创建之后的初始化 */
	public static final int V_FRAGMENT_READY = 100;
	/** V_REQUEST_QUIT 请求退出 */
	public static final int V_REQUEST_QUIT = 101;
	// 网络状态发生变化
	public static final int V_NET_STATE_CHANGED = 102;
	//返回键监听
	public static final int V_BACK_PRESSED = 103;
	// 标题栏左按钮被单击
	public static final int V_TITLE_BAR_LEFT_CLICK = 104;
	// FragmenttitleBar右侧按钮被单击
	public static final int V_TITLE_BAR_RIGHT_FIRST_CLICK = 105;
	public static final int V_TITLE_BAR_RIGHT_SECOND_CLICK = 106;
	// FragmenttabBar切换
	public static final int V_TAB_BAR_HOME_CLICK = 107;
	public static final int V_TAB_BAR_MESSAGE_CLICK = 108;
	/**
	 * The tab codes 107 to 109 are consecutive, so code minus V_TAB_BAR_HOME_CLICK gives a
	 * zero-based tab index. For example, 109 - 107 = 2 for the mine tab.
	 */
	public static final int V_TAB_BAR_MINE_CLICK = 109;
	

	/**
	 * 首页登录点击，登录提交点击
	 */
	public static final int V_HOME_LOGIN_CLICK = 110;
	/**
	 * Per the comment on C_SHOW_HOME, this submit event (111) is answered with C_SHOW_HOME (207)
	 * once login succeeds.
	 */
	public static final int V_LOGIN_SUBMIT_CLICK=111;

	/**
	 * 首页列表item点击
	 */
	public static final int V_HOME_LIST_ITEM_CLICK = 112;

	// 项目详情页面点击
	public static final int V_PROJECT_DETAIL_SPECIAL_CLICK = 113;
	public static final int V_PROJECT_DETAIL_HOUSE_TYPE_CLICK = 114;
	public static final int V_PROJECT_DETAIL_HOUSE_NEWS_CLICK = 115;

	// 特价房源item点击
	public static final int V_SPECIAL_PRICE_ITEM_CLICK = 116;

	// 客户item点击
	public static final int V_CLIENT_ITEM_CLICK = 117;

	/** MainActivity->V_MINE_LOGOUT_CLICK(分发) 我的页面登出点击 */
	public static final int V_MINE_LOGOUT_CLICK = 118;


	/** MainActivity->V_SET_*ITEM*_CLICK系统设置 */
	public static final int V_SET_ITEM_ABOUT_CLICK =119;

	/**
	 * MainActivity->V_TITLE_BAR_CITY_CLICK(分发)
	 * 点击barTitle中城市
	 */
	public static final int V_TITLE_BAR_CITY_CLICK =120;

	// 消息列表下拉、上拉
	public static final int V_MESSAGE_PULL_DOWN = 121;
	public static final int V_MESSAGE_PULL_UP = 122;
	
	/*MessageFragment点击item*/
	public static final int V_MESSAGE_ITEM_CLICK=123;

	// 首页项目item操作
	public static final int V_HOME_PROJECT_ITEM_CLICK = 124;
	public static final int V_HOME_PULL_DOWN = 125;
	public static final int V_HOME_SEARCH_INPUT_CHANGED = 126;
	public static final int V_HOME_PROJECT_ITEM_CALL = 127;
	/**
	 * Home item operations take the run 124 to 128, next to the home pull-down and search codes.
	 */
	public static final int V_HOME_PROJECT_ITEM_COLLECTION = 128;

	// 网页中拨打电话
	public static final int V_WEB_CALL_PHONE_NUMBER = 129;

	// 消息搜索框输入变化
	public static final int V_MESSAGE_SEARCH_INPUT_CHANGED = 130;

	// 收藏item操作
	public static final int V_COLLECTION_PROJECT_ITEM_CALL = 131;
	public static final int V_COLLECTION_PROJECT_ITEM_DELETE = 132;
	/**
	 * Project items and news items each get their own delete code (132 and 133), so a receiver
	 * knows which list to update.
	 */
	public static final int V_COLLECTION_NEWS_ITEM_DELETE = 133;

	// 设置页面检查更新、清除缓存
	public static final int V_SET_ITEM_CHECK_CLICK = 134;
	public static final int V_SET_ITEM_CLEAN_CLICK = 135;

	public static final int V_COLLECTION_PROJECT_ITEM_CLICK = 136;
	/**
	 * Item clicks in the collection follow the same project/news split as the delete codes above.
	 */
	public static final int V_COLLECTION_NEWS_ITEM_CLICK = 137;

	// 网页标题、返回
	public static final int V_WEB_RECEIVED_TITLE = 138;
	public static final int V_WEB_BACK = 139;

	public static final int V_PROJECT_DETAIL_HOUSE_IMAGE_CLICK = 140;
	public static final int V_PROJECT_DETAIL_MESSAGE_ITEM_CLICK = 141;
	/**
	 * Project detail events are not contiguous: they are 113 to 115, 140 to 142 and 148 to 149. A
	 * range check alone cannot pick them out.
	 */
	public static final int V_PROJECT_DETAIL_MAP_CLICK = 142;

	// 项目图片页面
	public static final int V_PROJECT_IMAGE_SWITCHED = 143;
	public static final int V_PROJECT_IMAGE_HOUSE_CLICK = 144;
	public static final int V_PROJECT_IMAGE_HOUSE_TYPE_CLICK = 145;

	public static final int V_MESSAGE_DETAIL_OTHER_CLICK = 146;

	public static final int V_LOAD_REFRESH = 147;

	// 项目详情拨打电话
	public static final int V_PROJECT_DETAIL_CALL_FIELD_CLICK = 148;
	public static final int V_PROJECT_DETAIL_CALL_CONN_CLICK = 149;

	// 地图搜索
	public static final int V_MAP_SEARCH_TOKEN_CLICK = 150;
	/**
	 * At 151, this is the highest view code. New view events can use 152 up to 200 before reaching
	 * the command range.
	 */
	public static final int V_MAP_SEARCH_COMPLETE = 151;

	
	// / ///////////////////////////////// handler编号 ///////////////////////////
	public static final int H_REQUEST_TALK_TOKEN = 400;

	/**
	 * Handler codes start at 400, well above both the view and the command ranges.
	 */
	public static final int H_LOGIN = 401;

	public static final int H_REQUEST_HOUSE_INFO_LIST = 402;
	
	public static final int H_LATEST_NEWS=402;

	public static final int H_NEWER_NEWS=403;
	
	public static final int H_PREVIOUS_NEWS=404;
	
	public static final int H_REFRESH_HOUSE_INFO_LIST=405;

	/**
	 * 查询新房楼盘列表
	 */
	public static final int H_REQUEST_PROJECT_PROPERTY_LIST = 406;

	/**
	 * 查询城市区域
	 */
	public static final int H_REQUEST_CITY_AREA_LIST = 407;

	public static final int H_REQUEST_APP_VERSION =408;
	/**
	 * H_REQUEST_HOUSE_DETAIL is the handler tag that goes with the house detail request built from
	 * Constant.URL_HOUSE_DETAIL.
	 */
	public static final int H_REQUEST_HOUSE_DETAIL=409;
	
	/**
	 * At 410, this is the highest handler code, so the next handler message would take 411.
	 */
	public static final int H_REQUEST_MESSAGE_DETAIL=410;
	
	
}

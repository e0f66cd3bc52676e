/*
 * Gathers the app's shared constants: storage paths, network endpoints, SharedPreferences keys,
 * size units and client status codes. Because these are fields of an interface, every one is
 * public static final, whether or not it says so. The storage paths are built by joining strings
 * onto the external storage root, which is read once when the interface is first loaded. The
 * endpoint fragments are appended to one of the base URLs. Fragments ending in "?" expect a query
 * string after them, and fragments containing %s take String.format-style arguments.
 */
package com.atm.dl.realtor;

import android.os.Environment;

import java.text.SimpleDateFormat;

public interface Constant {

	/**
	 * MainApplication opens its SharedPreferences under this name, so the keys in Preferences
	 * below are stored in this one file.
	 */
	String PREFS_NAME = "houseproperty";

	String DOWNLOAD_APK_NAME = "anjiarealtor.apk";

	String PICTURE_TEMP_EXTENSION = ".tmp";

	String KBs = "KB/s";

	String MB_UNIT = "MB";

	String IMAGE_UNSPECIFIED = "image/*";

	/*************************** int异步请求返回数值 ***************************/
	int HANDLER_HOME_ALARM = 0x00;

	// SharedPreferences中的key,与登陆有关
	interface Preferences {
		/**
		 * 是否为第一次登陆<br>
		 * Value is boolean.
		 */
		String IS_FIRST = "first";
		/**
		 * 是否保存了密码<br>
		 * Value is boolean.
		 */
		String IS_REMEMBER_PWD = "remembered";
		/**
		 * 是否自动登陆<br>
		 * Value is boolean.
		 */
		String AUTOLOGIN = "auto_login";
		/**
		 * user uniqueID<br>
		 * Value is String.
		 */
		String UID = "uid";
		/**
		 * user login name<br>
		 * Value is String.
		 */
		String USERNAME = "user_name";
		/**
		 * user login password<br>
		 * Value is String.
		 */
		String PASSWORD = "password";

	}

	/**
	 * Holds the codes compared against server responses and the parameter names used when asking
	 * for property filters by city code.
	 */
	interface NetConstant {
		/**
		 * 网络错误码
		 */
		String NET_ERR_CODE = "net_err";
		
		/**
		 * json返回成功code
		 */
		String SUCEESS_CODE = "ATM1000";

		/**
		 * http公共参数:根据cityCode获取楼盘项目需要的小区项目
		 */
		String PROJECT_PROPERTY_AREA = "architectureList";

		/**
		 * http公共参数:根据cityCode获取楼盘项目需要的单价区间
		 */
		String PROJECT_PROPERTY_SINGLE_PRICE = "unitPriceRangeList";

		/**
		 * http公共参数:根据cityCode获取楼盘项目需要的总价区间
		 */
		String PROJECT_PROPERTY_TOTAL_PRICE = "totalPriceRange";

		/**
		 * http公共参数:根据cityCode获取楼盘项目需要的户型
		 */
		String PROJECT_PROPERTY_HOUSETYPE = "houseTypeList";

		/**
		 * 
		 * 返回正常的code
		 */
		public static final String RESPONSE_OK = "200";
		
		/**
		 * 默认城市编码
		 */
		public static final String DEFAULT_CITY_CODE = "210200";
		/**
		 * http图片基本路径
		 */
		public static final String NET_IMG_BASE_PATH = "atmImage";
	}

	/**
	 * Although declared static without final, an interface field is implicitly final, so this
	 * stays the empty string and cannot be assigned at runtime.
	 */
	public static String PICTURE_TEMP = "";

	// SD卡根路径
	public static final String SDCARD_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	// 外置SD卡根路径
	String EXTSDCARD_ROOT = "/mnt/extSdCard/";

	// 应用在SD卡上的目录
	public static final String SDCARD_PATH = SDCARD_ROOT
			+ "/houseproperty/";

	// 操作日志路径
	public static final String LOG_PATH_SDCARD = SDCARD_PATH + "log/";

	/**
	 * Only a file name; it must be joined with a directory such as HEAD_ICON_PATH to make a full
	 * path.
	 */
	public static final String PHOTO_TEMP_FILE = "TempHead.jpg";

	// 用户头像
	public static final String HEAD_ICON_PATH = SDCARD_PATH + "head/";

	// 广告
	public static final String ADV_ICON_PATH = SDCARD_PATH + "adv/";

	// 房源
	public static final String HOUSE_ICON_PATH = SDCARD_PATH + "house/";

	public static final String FILE_LOG_FILE = "log.txt";

	/**
	 * This single SimpleDateFormat instance is shared by every caller. SimpleDateFormat keeps
	 * mutable parse state, so calls from different threads must not overlap.
	 */
	SimpleDateFormat sdfhhmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Pairs with TIMEOUT_MESSAGE, which lets a timeout be reported as a code and message in the
	 * same ATM-prefixed form as SUCEESS_CODE.
	 */
	String TIMEOUT_StatusCode = "ATM1001";

	String TIMEOUT_MESSAGE = "请求超时";

	public static String RECEVIER_MESSSAGE = "com.houseproperty.message";

	/**
	 * 30 * 1000 = 30000 milliseconds, that is, 30 seconds.
	 */
	int CONNECTION_TIMEOUT = 30 * 1000;

	int KB = 1024;
	/**
	 * 1024 * 1024 = 1048576 bytes. MainApplication multiplies this value to size its image caches.
	 */
	int MB = KB * 1024;

	// 数据库配置
	public int DB_VERSION = 7;
	public String DB_NAME = "houseproperty.db";

	/**
	 * Each base URL ends in a slash, so the relative fragments below can be appended without
	 * adding a separator.
	 */
	public String URL_BASE = "http://203.0.113.10/AtmHouseAgentService/api/";

	public String URL_BASE_IP = "http://203.0.113.10/";

	/**
	 * Templates such as URL_HOUSE_DETAIL hold three %s slots, which are filled in order by
	 * String.format before the result is appended to a base URL.
	 */
	public String URL_BASE_V2 = "http://203.0.113.10/AtmHouseAgentService/api/v2/";
	/**
	 * 获取版本
	 */
	public String URL_FIND_NEW_VERSION = "version/findNewVersion?";

	/**
	 * 登录
	 */
	public String URL_LOGIN = "atmauth/login?";

	/**
	 * 获取房源信息列表
	 */
	public String URL_HOUSE_INFO_LIST = "myInfo/getHouseInfoList?";

	/*
	 * 首页拉取最新的快报
	 */
	public String URL_GET_LATEST_NEWS = "atmprojectnews/getLatestNews?";

	/*
	 * 首页拉取之前的快报
	 */
	public String URL_GET_PREVIOUS_NEWS = "atmprojectnews/getPreviousNews?";

	/**
	 * 通过Id获取快报详细信息
	 */
	public String URL_NEWS_DETAIL = "atmprojectnews/getNewsDtl/%s/0";

	/**
	 * 获取城市区域列表
	 */
	public String URL_CITY_WITH_AREA_LIST = "myInfo/getCityWithAreaList/%s";

	/**
	 * 楼盘项目列表
	 */
	String URL_FIND_PROJECT_PROPERTY = "projectProperty/findProjectProperty";

	/**
	 * 合作房源列表
	 */
	String URL_COOPERATE_HOUSE_LIST = "projectHouseTemp/getCooperateHouseList/%s/%s";

	/**
	 * 楼盘项目房源详情
	 */
	String URL_HOUSE_DETAIL = "projectHouseTemp/getHouseInfoDtl/%s/%s/%s";

	// 默认定位坐标
	double LOCATION_DEFAULT_LATITUDE = 38.911907;
	double LOCATION_DEFAULT_LONGITUDE = 121.615219;

	// 客户状态码及其显示文字
	String CLIENT_STATUS_DID_UPLOAD = "0";
	/**
	 * Each status code is a numeric string from "0" to "11" and is followed by its _MSG display
	 * label. Because the codes are Strings, compare them with equals rather than ==.
	 */
	String CLIENT_STATUS_DID_UPLOAD_MSG = "已上传";
	String CLIENT_STATUS_WILL_ACCEPT = "1";
	String CLIENT_STATUS_WILL_ACCEPT_MSG = "待接受";
	String CLIENT_STATUS_DID_ACCEPT = "2";
	String CLIENT_STATUS_DID_ACCEPT_MSG = "已接受";
	String CLIENT_STATUS_DID_CONFIRM = "3";
	String CLIENT_STATUS_DID_CONFIRM_MSG = "已确认";
	String CLIENT_STATUS_DID_SEND = "4";
	String CLIENT_STATUS_DID_SEND_MSG = "已发送";
	String CLIENT_STATUS_DID_APPOINTMENT = "5";
	String CLIENT_STATUS_DID_APPOINTMENT_MSG = "已约访";
	String CLIENT_STATUS_DID_VISIT = "6";
	String CLIENT_STATUS_DID_VISIT_MSG = "已到访";
	String CLIENT_STATUS_DID_DEAL = "7";
	String CLIENT_STATUS_DID_DEAL_MSG = "已成交";
	String CLIENT_STATUS_DUPLICATE_INFO = "8";
	String CLIENT_STATUS_DUPLICATE_INFO_MSG = "重叠客户";
	String CLIENT_STATUS_LOST_INFO = "9";
	String CLIENT_STATUS_LOST_INFO_MSG = "流失客户";
	String CLIENT_STATUS_INVALID_INFO = "10";
	String CLIENT_STATUS_INVALID_INFO_MSG = "无效客户";
	String CLIENT_STATUS_SYSDOWN_INFO = "11";
	String CLIENT_STATUS_SYSDOWN_INFO_MSG = "系统挂起";

}

/*
 * Builds the request URLs the app sends to its backend, one static, stateless method per endpoint.
 * Most start from Constant.URL_BASE; createBaseUrl starts from a fixed host string instead. Values
 * go in either as query pairs or as path segments. Only createLoginUrl URL-encodes its input, so
 * other callers must pass values that are already safe to place in a URL.
 */
package com.atm.dl.realtor.utils;

import java.net.URLEncoder;

import com.atm.dl.realtor.Constant;

/**
 * 创建URL地址工具类
 *
 */
public class UrlUtils {
	/**
	 * 创建登录URL
	 * @param name 登录用户名
	 * @param password 登录密码
	 * @return 返回登录URL
	 */
	public static String createLoginUrl(String name, String password) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/atmauth/login");
		// Both credentials pass through URLEncoder so characters such as '&' or '=' cannot break
		// the query; for example the name "a b" is sent as username=a+b.
		sb.append(String.format("?username=%s&%s", URLEncoder.encode(name), "password=" + URLEncoder.encode(password)));
		return sb.toString();
	}
	
	/**
	 * 创建我的楼盘URL
	 */
	public static String createHouseInfoListUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/myInfo/getHouseInfoList");
		sb.append("?");
		// The city is always the configured default code, never a caller's choice.
		sb.append(String.format("%s=%s",
				"houseProjectCity", Constant.NetConstant.DEFAULT_CITY_CODE));
		return sb.toString();
	}
	
	/**
	 * 创建最新资讯url，areaId为空时返回空字符串
	 */
	public static String createLatestNewsUrl(String areaId, String timestamp,
			String projectId) {
		String result = "";
		// areaId is the only required value; when it is null or empty the method returns ""
		// instead of a URL.
		if(areaId != null && areaId.length() != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(Constant.URL_BASE);
			sb.append("atmprojectnews/");
			sb.append("getLatestNews");
			sb.append("?");
			sb.append(String.format("%s=%s",
					"areaId", areaId));
			// Optional pairs are appended only when non-empty; for example ("5", "", "12") yields
			// URL_BASE + "atmprojectnews/getLatestNews?areaId=5&projectId=12".
			if(timestamp != null && timestamp.length() > 0) {
				sb.append("&");
				sb.append(String.format("%s=%s",
						"timestamp", timestamp));
			}
			if(projectId != null && projectId.length() > 0) {
				sb.append("&");
				sb.append(String.format("%s=%s",
						"projectId", projectId));
			}
			result = sb.toString();
		}
		return result;
	}
	
	/**
	 * 创建历史资讯url，areaId或timestamp为空时返回空字符串
	 */
	public static String createPreviousNewsUrl(String areaId, String timestamp,
			String projectId) {
		String result = "";
		// Unlike the latest-news URL, timestamp is required here as well, so a missing areaId or a
		// missing timestamp yields "".
		if(areaId != null && areaId.length() != 0  && timestamp != null && timestamp.length() != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(Constant.URL_BASE);
			sb.append("atmprojectnews/");
			sb.append("getPreviousNews");
			sb.append("?");
			sb.append(String.format("%s=%s",
					"areaId", areaId));
			sb.append("&");
			sb.append(String.format("%s=%s",
					"timestamp", timestamp));
			if(projectId != null && projectId.length() > 0) {
				sb.append("&");
				sb.append(String.format("%s=%s",
						"projectId", projectId));
			}
			result = sb.toString();
		}
		return result;
	}
	
	/**
	 * 创建资讯详情url
	 */
	public static String createNewsDetailUrl(String newsId) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("atmprojectnews/");
		// newsId is inserted as given and followed by a fixed "0" segment; a null id becomes the
		// literal segment "null".
		sb.append(String.format("getNewsDtl/%s/0", newsId));
		return sb.toString();
	}
	
	/**
	 * 创建合作楼盘列表url
	 */
	public static String createCooperateHouseListUrl(String timestamp) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("projectHouseTemp/");
		sb.append(String.format("getCooperateHouseList/%s/%s",
				Constant.NetConstant.DEFAULT_CITY_CODE, timestamp));
		return sb.toString();
	}
	
	/**
	 * 创建楼盘详情url
	 */
	public static String createHouseDetailUrl(String projectId, String newsCount) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("projectHouseTemp/");
		sb.append(String.format("getHouseInfoDtl/%s/%s/%s",
				projectId, 0, newsCount));
		return sb.toString();
	}
	
	/**
	 * 创建楼盘详情url（只按楼盘id）
	 */
	public static String createHouseDetailUrl(String projectId) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/");
		sb.append(String.format("project/%s", projectId));
		return sb.toString();
	}
	
	/**
	 * 创建资讯列表url，各参数为"_"时表示不限
	 * @param type 资讯类型，如"_PROJECT"、"_INDUSTRY"
	 * @param keyword 搜索关键字（已编码）
	 * @param sortField 排序字段，如"CREATION_TIME"
	 * @param sortOrder "DESC"或"ASC"
	 * @param start 从第几条开始
	 * @param count 取几条
	 */
	public static String createInfomationListUrl(String type, String keyword, String projectId,
			String sortField, String sortOrder, String start, String count, String areaId) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/");
		// All eight values become path segments in this exact order. Per the doc, "_" means no
		// filter. A null argument turns into the text "null", because String.format prints null
		// that way.
		sb.append(String.format("information/list/%s/%s/%s/%s/%s/%s/%s/%s",
				type, keyword, projectId, sortField, sortOrder, start, count, areaId));
		return sb.toString();
	}
	
	/**
	 * 创建资讯详情url（v2）
	 */
	public static String createInfomationDetailUrl(String infomationId) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/");
		sb.append(String.format("information/%s", infomationId));
		return sb.toString();
	}
	
	/**
	 * 创建客户列表url
	 * @param filter 筛选条件的路径段，如"1/1/1/1/1/1"
	 */
	public static String createCustomerListUrl(String filter) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/");
		sb.append(String.format("customer/list/%s", filter));
		return sb.toString();
	}
	
	/**
	 * 接口地址加路径（路径以"/"开头，如图片路径、"/information/modification"）
	 */
	public static String createBaseUrl(String path) {
		StringBuilder sb = new StringBuilder();
		// Starts from a fixed host string rather than Constant.URL_BASE. No separator is added, so
		// path must begin with "/".
		sb.append("http://203.0.113.10/AtmHouseAgentService/api");
		sb.append(path);
		return sb.toString();
	}
	
	/**
	 * v2接口地址加路径（路径以"/"开头）
	 */
	public static String createBaseUrlV2(String path) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		// No slash is added after "v2", so the path supplies it: "/x" gives URL_BASE + "v2/x".
		sb.append("v2");
		sb.append(path);
		return sb.toString();
	}
	
	/**
	 * 创建楼盘属性url
	 */
	public static String createFindProjectPropertyUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/projectProperty/findProjectProperty");
		return sb.toString();
	}
	
	/**
	 * 获取城市列表URL
	 */
	public static String createCityWithAreaListUrl(String cityCode) {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/");
		sb.append(String.format("myInfo/getCityWithAreaList/%s", cityCode));
		return sb.toString();
	}
	
	/**
	 * 创建查询最新版本URL
	 */
	public static String createFindNewVersionUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(Constant.URL_BASE);
		sb.append("v2/version/findNewVersion");
		// Both query values are fixed constants, so this URL never varies between calls.
		sb.append("?");
		sb.append("appType");
		sb.append('=');
		sb.append("2");
		sb.append("&");
		sb.append("sysType");
		sb.append('=');
		sb.append("0");
		return sb.toString();
	}
	
}

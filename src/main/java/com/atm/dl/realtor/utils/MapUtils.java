/*
 * Maps a map-screen category label to its POI search category. Unknown labels return null, and a
 * null label throws NullPointerException from the string switch.
 */
package com.atm.dl.realtor.utils;

/**
 * 地图工具类
 */
public class MapUtils {

	/**
	 * 地图界面的分类标签对应的POI搜索类别，未知标签返回null
	 */
	public static String getSearchType(String label) {
		switch (label) {
			case "公交":
				return "交通设施服务";
			case "学校":
				return "科教文化服务";
			case "医院":
				return "医疗保健服务";
			case "银行":
				return "金融保险服务";
			case "餐饮":
				return "餐饮服务";
			case "购物":
				return "购物服务";
			default:
				return null;
		}
	}
}

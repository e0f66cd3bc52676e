/*
 * Static helpers over the application's ORMLite DAOs that cache houses, information items,
 * customers and project details in the database, and keep news in memory only. Every database
 * method catches SQLException: list queries then return an empty list, single-row lookups return
 * null, updates return 0 rows, and creates do nothing beyond printing the trace. Most creates use
 * createIfNotExists, so rows already stored keep their fields. Project details use createOrUpdate
 * and overwrite the stored row.
 */
package com.atm.dl.realtor.utils;

import com.atm.dl.realtor.MainApplication;
import com.atm.dl.realtor.data.AtmCustomerInfo;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmInfomations;
import com.atm.dl.realtor.data.AtmProjectDetailInfo;
import com.atm.dl.realtor.data.AtmProjectInfoTemp;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CacheUtils {
	/**
	 * News lives only in this static field, not in the database, so it is null until setNewsList
	 * runs and is lost when the process ends.
	 */
	private static List<AtmProjectNews> newsList;
	public static List<AtmHouseInfoVO> getHouseList(){
		List<AtmHouseInfoVO> houseList;
		try {
			houseList = MainApplication.getInstance().getDao(AtmHouseInfoVO.class).queryForAll();
		} catch (SQLException e) {
			houseList = new ArrayList<AtmHouseInfoVO>();
		}
		return houseList;
	}
	public static List<AtmProjectNews> getNewsList() {
		return newsList;
	}
	public static void setNewsList(List<AtmProjectNews> newsList) {
		CacheUtils.newsList = newsList;
	}
	public static int updateHouseInfoVOByHouseId(AtmHouseInfoVO newInfo){
		int result = 0;
		try {
			// The match is on the houseId column rather than the DAO id, and these eleven columns
			// are rewritten. The result counts matching rows, 0 if none.
			UpdateBuilder<AtmHouseInfoVO, ?> ub = MainApplication.getInstance().getDao(AtmHouseInfoVO.class).updateBuilder();
			ub.updateColumnValue("houseSmallImg",newInfo.getHouseSmallImg());
			ub.updateColumnValue("projectName",newInfo.getProjectName());
			ub.updateColumnValue("houseVantage",newInfo.getHouseVantage());
			ub.updateColumnValue("houseProfit",newInfo.getHouseProfit());
			ub.updateColumnValue("newsCount",newInfo.getNewsCount());
			ub.updateColumnValue("connPhone",newInfo.getConnPhone());
			ub.updateColumnValue("fieldPhone",newInfo.getFieldPhone());
			ub.updateColumnValue("houseAreaList",newInfo.getHouseAreaList());
			ub.updateColumnValue("housePriceList",newInfo.getHousePriceList());
			ub.updateColumnValue("houseTypeList",newInfo.getHouseTypeList());
			ub.updateColumnValue("favorite",newInfo.isFavorite());
			ub.where().eq("houseId", newInfo.getHouseId());
			result = ub.update();
		} catch (SQLException e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}
	public static void createHouseInfoVO(AtmHouseInfoVO newInfo){
		try {
			// A row with the same id is left unchanged; updateHouseInfoVOByHouseId is the path
			// that refreshes it.
			MainApplication.getInstance().getDao(AtmHouseInfoVO.class).createIfNotExists(newInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public static AtmHouseInfoVO getHouseInfoVOByHouseId(String houseId){

		AtmHouseInfoVO result = null;
		try {
			QueryBuilder<AtmHouseInfoVO, ?> qb = MainApplication.getInstance().getDao(AtmHouseInfoVO.class).queryBuilder();
			qb.where().eq("houseId", houseId);
			// queryForFirst returns null when no row matches, and only the first row is returned
			// if several share the houseId.
			result = qb.queryForFirst();
		} catch (SQLException e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 缓存的资讯（含收藏标记），没有时返回null
	 */
	public static AtmInfomations getInfomationsById(String id){
		AtmInfomations result = null;
		try {
			result = (AtmInfomations) MainApplication.getInstance().getDao(AtmInfomations.class).queryForId(id);
		} catch (SQLException e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 按id更新缓存的资讯，返回更新的行数（未缓存时为0）
	 */
	public static int updateInfomationById(AtmInfomations infomation){
		int result = 0;
		try {
			// update matches on the object's id field, so the passed item must carry the id of the
			// cached row.
			result = MainApplication.getInstance().getDao(AtmInfomations.class).update(infomation);
		} catch (SQLException e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 缓存资讯，已缓存的（连同收藏标记）保留
	 */
	public static void createInfomation(List<AtmInfomations> list){
		try {
			// The loop sits inside one try, so a failure on one item stops the rest of the list
			// from being stored; an empty list writes nothing.
			for (AtmInfomations infomation : list) {
				MainApplication.getInstance().getDao(AtmInfomations.class).createIfNotExists(infomation);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public static List<AtmCustomerInfo> getCustomerList(){
		List<AtmCustomerInfo> customerList;
		try {
			customerList = MainApplication.getInstance().getDao(AtmCustomerInfo.class).queryForAll();
		} catch (SQLException e) {
			customerList = new ArrayList<AtmCustomerInfo>();
		}
		return customerList;
	}
	public static void createCustomerInfo(AtmCustomerInfo customerInfo){
		try {
			MainApplication.getInstance().getDao(AtmCustomerInfo.class).createIfNotExists(customerInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 按id更新缓存的客户，返回更新的行数（未缓存时为0）
	 */
	public static int updateCustomerInfo(AtmCustomerInfo customerInfo){
		int result = 0;
		try {
			result = MainApplication.getInstance().getDao(AtmCustomerInfo.class).update(customerInfo);
		} catch (SQLException e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}
	public static int updateHouseInfoByHouseId(AtmProjectInfoTemp newInfo){
		int result = 0;
		try {
			// Despite the method name, this updates the project-info row by its DAO id, not by a
			// houseId query.
			result = MainApplication.getInstance().getDao(AtmProjectInfoTemp.class).update(newInfo);
		} catch (SQLException e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}
	public static int updateProjectInfoByProjectId(AtmProjectDetailInfo projectInfo){
		int result = 0;
		try {
			result = MainApplication.getInstance().getDao(AtmProjectDetailInfo.class).update(projectInfo);
		} catch (SQLException e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 缓存楼盘详情（已缓存的换成这一份），请求失败时由getHouseDetailById读回
	 */
	public static void createHouseDetailInfo(AtmProjectDetailInfo projectInfo){
		try {
			MainApplication.getInstance().getDao(AtmProjectDetailInfo.class).createOrUpdate(projectInfo);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public static AtmProjectDetailInfo getHouseDetailById(String projectId){
		AtmProjectDetailInfo result = null;
		try {
			// Returns null both when nothing is cached for projectId and when the query fails.
			result = (AtmProjectDetailInfo) MainApplication.getInstance().getDao(AtmProjectDetailInfo.class).queryForId(projectId);
		} catch (SQLException e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}
}

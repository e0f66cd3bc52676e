package com.atm.dl.realtor.utils;

import com.atm.dl.realtor.MainApplication;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CacheUtils {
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
			result = qb.queryForFirst();
		} catch (SQLException e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}
}

/*
 * Holds a summary of one house project as an ORMLite row. Its three lists are stored through a
 * custom persister class, and a favourite flag is kept alongside the other columns. copyFrom takes
 * the key and the scalar text columns from another instance. It leaves this object's lists and
 * favourite flag as they were.
 */
package com.atm.dl.realtor.data;

import com.atm.dl.realtor.data.base.BaseData;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class AtmHouseInfoVO extends BaseData {

	/**
	 * Primary key column. There is no getter or setter, so apart from ORMLite filling it by
	 * reflection, only copyFrom assigns it.
	 */
	@DatabaseField(id = true)
	private Long id;
	
	@DatabaseField
	private String houseId;

	@DatabaseField 
	private String projectName;
	
	@DatabaseField
	private String houseVantage;
	
	@DatabaseField
	private String houseProfit;//收益率
	
	@DatabaseField
	private String houseSmallImg;
	
	@DatabaseField
	private String houseZone;
	
	/**
	 * Stored through the custom persister class and allowed to be null in the table; none of the
	 * three lists is copied by copyFrom.
	 */
	@DatabaseField(persisterClass = SerializableCollectionsType.class, canBeNull = true)
	private List<ProjectPropertyVO> houseAreaList;

	@DatabaseField(persisterClass = SerializableCollectionsType.class, canBeNull = true)
	private List<ProjectPropertyVO> housePriceList;

	@DatabaseField(persisterClass = SerializableCollectionsType.class, canBeNull = true)
	private List<ProjectPropertyVO> houseTypeList;
	
	@DatabaseField
	private String newsCount;
	
	@DatabaseField
	private String fieldPhone;
	
	@DatabaseField
	private String connPhone;
	
	//是否已经收藏
	@DatabaseField
	private boolean favorite = false;

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getHouseVantage() {
		return houseVantage;
	}

	public void setHouseVantage(String houseVantage) {
		this.houseVantage = houseVantage;
	}

	public String getHouseProfit() {
		return houseProfit;
	}

	public void setHouseProfit(String houseProfit) {
		this.houseProfit = houseProfit;
	}

	public String getHouseSmallImg() {
		return houseSmallImg;
	}

	public void setHouseSmallImg(String houseSmallImg) {
		this.houseSmallImg = houseSmallImg;
	}

	public String getHouseZone() {
		return houseZone;
	}


	public void setHouseZone(String houseZone) {
		this.houseZone = houseZone;
	}


	public List<ProjectPropertyVO> getHouseAreaList() {
		return houseAreaList;
	}


	public void setHouseAreaList(List<ProjectPropertyVO> houseAreaList) {
		this.houseAreaList = houseAreaList;
	}

	public List<ProjectPropertyVO> getHousePriceList() {
		return housePriceList;
	}

	public void setHousePriceList(List<ProjectPropertyVO> housePriceList) {
		this.housePriceList = housePriceList;
	}

	public List<ProjectPropertyVO> getHouseTypeList() {
		return houseTypeList;
	}

	public void setHouseTypeList(List<ProjectPropertyVO> houseTypeList) {
		this.houseTypeList = houseTypeList;
	}

	public String getNewsCount() {
		return newsCount;
	}

	public void setNewsCount(String newsCount) {
		this.newsCount = newsCount;
	}

	public String getFieldPhone() {
		return fieldPhone;
	}

	public void setFieldPhone(String fieldPhone) {
		this.fieldPhone = fieldPhone;
	}

	public String getConnPhone() {
		return connPhone;
	}

	public void setConnPhone(String connPhone) {
		this.connPhone = connPhone;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * Overwrites the key and every scalar text column with vo's values, including nulls, so a null
	 * in vo clears the field here. The three lists and favorite are not touched: a stored object
	 * with favorite true still has true after copying. A null vo throws NullPointerException at
	 * the first field access.
	 */
	public void copyFrom(AtmHouseInfoVO vo) {
		this.id = vo.id;
		this.houseId = vo.houseId;
		this.projectName = vo.projectName;
		this.houseVantage = vo.houseVantage;
		this.houseProfit = vo.houseProfit;
		this.houseSmallImg = vo.houseSmallImg;
		this.houseZone = vo.houseZone;
		this.newsCount = vo.newsCount;
		this.fieldPhone = vo.fieldPhone;
		this.connPhone = vo.connPhone;
	}

}

/*
 * Gathers the detail data of one house project in one plain object: summary text, phone numbers,
 * coordinates, news entries, unit types, and lists of attributes, AtmHouseRound entries and
 * images. It has no persistence annotations and no Parcelable support, and every accessor stores
 * or returns the value unchanged. The attribute, AtmHouseRound and image groups each have a
 * general list plus two more lists. The class neither fills nor checks any of these from the
 * others, so keeping them consistent is up to whoever sets them.
 */
package com.atm.dl.realtor.data;

import java.util.List;

public class  AtmHouseNewsVO {

	/**
	 * Held as text, unlike the Long house id in AtmHouseInfo, so values moving between the two
	 * need converting.
	 */
	private String houseId;
	private String newsCount;//楼盘资讯数量
	private String houseProfit;//收益率
	private String projectName;//楼盘名称
	private String housePriceAvg;//均价
	private String houseSmallImg;//小图路径
	private String address;//地址
	private List<AtmHouseAttr> attrList;//楼盘字段列表
	private List<AtmHouseAttr> baseAttrList;
	private List<AtmHouseAttr >otherAttrList;
	private List<AtmHouseRound> rndList;//周边列表
	private List<AtmHouseRound> baseRoundList;
	private List<AtmHouseRound> otherRoundList;
	private List<AtmHouseImg> imgList;//楼盘图片列表
	/**
	 * Held as its own list; nothing here sorts it by houseImgType or displayOrder, so its order is
	 * whatever the setter received.
	 */
	private List<AtmHouseImg> innerImgList;
	private List<AtmHouseImg> outterImgList;
	private List<AtmHouseType> typeList;//户型
	private String fieldPhone;
	private String connPhone;
	/**
	 * Both coordinates are plain strings that are never parsed here, so a malformed value passes
	 * through unnoticed.
	 */
	private String latitude;//地址---纬度
	private String longitude;//地址---经度
	/**
	 * newsCount is a separate string and is not computed from the size of this list.
	 */
	private List<AtmProjectNews> newsList;
	private String deviceType;
	
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getNewsCount() {
		return newsCount;
	}
	public void setNewsCount(String newsCount) {
		this.newsCount = newsCount;
	}
	public String getHouseProfit() {
		return houseProfit;
	}
	public void setHouseProfit(String houseProfit) {
		this.houseProfit = houseProfit;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getHousePriceAvg() {
		return housePriceAvg;
	}
	public void setHousePriceAvg(String housePriceAvg) {
		this.housePriceAvg = housePriceAvg;
	}
	public String getHouseSmallImg() {
		return houseSmallImg;
	}
	public void setHouseSmallImg(String houseSmallImg) {
		this.houseSmallImg = houseSmallImg;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public List<AtmHouseAttr> getAttrList() {
		return attrList;
	}
	public void setAttrList(List<AtmHouseAttr> attrList) {
		this.attrList = attrList;
	}
	public List<AtmHouseAttr> getBaseAttrList() {
		return baseAttrList;
	}
	public void setBaseAttrList(List<AtmHouseAttr> baseAttrList) {
		this.baseAttrList = baseAttrList;
	}
	public List<AtmHouseAttr> getOtherAttrList() {
		return otherAttrList;
	}
	public void setOtherAttrList(List<AtmHouseAttr> otherAttrList) {
		this.otherAttrList = otherAttrList;
	}
	public List<AtmHouseRound> getRndList() {
		return rndList;
	}
	public void setRndList(List<AtmHouseRound> rndList) {
		this.rndList = rndList;
	}
	public List<AtmHouseRound> getBaseRoundList() {
		return baseRoundList;
	}
	public void setBaseRoundList(List<AtmHouseRound> baseRoundList) {
		this.baseRoundList = baseRoundList;
	}
	public List<AtmHouseRound> getOtherRoundList() {
		return otherRoundList;
	}
	public void setOtherRoundList(List<AtmHouseRound> otherRoundList) {
		this.otherRoundList = otherRoundList;
	}
	/**
	 * Getters return the stored list reference, so edits made through it change this object.
	 */
	public List<AtmHouseImg> getImgList() {
		return imgList;
	}
	public void setImgList(List<AtmHouseImg> imgList) {
		this.imgList = imgList;
	}
	public List<AtmHouseImg> getInnerImgList() {
		return innerImgList;
	}
	public void setInnerImgList(List<AtmHouseImg> innerImgList) {
		this.innerImgList = innerImgList;
	}
	public List<AtmHouseImg> getOutterImgList() {
		return outterImgList;
	}
	public void setOutterImgList(List<AtmHouseImg> outterImgList) {
		this.outterImgList = outterImgList;
	}
	public List<AtmHouseType> getTypeList() {
		return typeList;
	}
	public void setTypeList(List<AtmHouseType> typeList) {
		this.typeList = typeList;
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
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public List<AtmProjectNews> getNewsList() {
		return newsList;
	}
	public void setNewsList(List<AtmProjectNews> newsList) {
		this.newsList = newsList;
	}
	
}

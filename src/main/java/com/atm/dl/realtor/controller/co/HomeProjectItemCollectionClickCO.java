/*
 * Message payload holding the houseId of the project whose collect button was tapped on the home
 * screen.
 */
package com.atm.dl.realtor.controller.co;

/**
 * 首页收藏点击的楼盘id
 */
public class HomeProjectItemCollectionClickCO {

	private String houseId;

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
}

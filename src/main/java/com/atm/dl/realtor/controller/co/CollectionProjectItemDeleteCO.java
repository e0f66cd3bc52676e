/*
 * Message payload holding the string houseId of the collected project to delete.
 */
package com.atm.dl.realtor.controller.co;

/**
 * 要删除收藏的楼盘id
 */
public class CollectionProjectItemDeleteCO extends BaseCO {

	private String houseId;

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
}

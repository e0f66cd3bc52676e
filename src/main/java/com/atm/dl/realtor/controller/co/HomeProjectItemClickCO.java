/*
 * Holds the house info of a clicked home-list project; unlike the collection variants it does not
 * extend BaseCO.
 */
package com.atm.dl.realtor.controller.co;

import com.atm.dl.realtor.data.AtmHouseInfoVO;

public class HomeProjectItemClickCO{
	
	//点击的楼盘相关信息
	private AtmHouseInfoVO houseInfo;
	
	public AtmHouseInfoVO getHouseInfo() {
		return houseInfo;
	}

	public void setHouseInfo(AtmHouseInfoVO houseInfo) {
		this.houseInfo = houseInfo;
	}

}

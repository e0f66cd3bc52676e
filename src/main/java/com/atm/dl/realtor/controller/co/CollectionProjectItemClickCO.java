/*
 * Carries the clicked house from the collection list; CollectionState reads its id, name and news
 * count, then resets that count.
 */
package com.atm.dl.realtor.controller.co;

import com.atm.dl.realtor.data.AtmHouseInfoVO;

public class CollectionProjectItemClickCO extends BaseCO {
	
	//楼盘
	private AtmHouseInfoVO houseInfo;
	
	public AtmHouseInfoVO getHouseInfo() {
		return houseInfo;
	}

	public void setHouseInfo(AtmHouseInfoVO houseInfo) {
		this.houseInfo = houseInfo;
	}

}

/*
 * Carries the clicked news item from the collection list; CollectionState casts the message object
 * to this type and passes the news on.
 */
package com.atm.dl.realtor.controller.co;

import com.atm.dl.realtor.data.AtmProjectNews;

public class CollectionNewsItemClickCO extends BaseCO {
	
	//楼盘的新闻
	private AtmProjectNews projectNews;
	
	public AtmProjectNews getProjectNews() {
		return projectNews;
	}

	public void setProjectNews(AtmProjectNews projectNews) {
		this.projectNews = projectNews;
	}

}

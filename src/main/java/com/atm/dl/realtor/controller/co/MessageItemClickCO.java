/*
 * Holds the news of a clicked message item; it does not extend BaseCO, so it has no network-state
 * fields.
 */
package com.atm.dl.realtor.controller.co;

import com.atm.dl.realtor.data.AtmProjectNews;

public class MessageItemClickCO{
	
	//楼盘的新闻
	private AtmProjectNews projectNews;
	
	public AtmProjectNews getProjectNews() {
		return projectNews;
	}

	public void setProjectNews(AtmProjectNews projectNews) {
		this.projectNews = projectNews;
	}

}

/*
 * Message payload holding the title a web page reported.
 */
package com.atm.dl.realtor.controller.co;

/**
 * 网页标题
 */
public class WebTitleReceivedCO {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

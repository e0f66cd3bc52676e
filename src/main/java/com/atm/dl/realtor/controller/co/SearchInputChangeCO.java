/*
 * Message payload holding the search box's whole current text.
 */
package com.atm.dl.realtor.controller.co;

/**
 * 搜索框的当前全部文字
 */
public class SearchInputChangeCO {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}

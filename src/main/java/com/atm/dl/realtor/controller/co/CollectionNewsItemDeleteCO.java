/*
 * Message payload holding the Long id of the collected news item to delete.
 */
package com.atm.dl.realtor.controller.co;

/**
 * 要删除收藏的资讯id
 */
public class CollectionNewsItemDeleteCO extends BaseCO {

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}

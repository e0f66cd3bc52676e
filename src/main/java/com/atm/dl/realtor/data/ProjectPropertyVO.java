/*
 * Serializable property group holding a name and its list of values, both read-only with no
 * setters.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘属性组：组名（如houseTypeList）及其取值。楼盘的面积、单价、户型列表中只用到组名。
 */
public class ProjectPropertyVO implements Serializable {

	private String name;

	private List<AtmProjectProperty> list;

	public String getName() {
		return name;
	}

	public List<AtmProjectProperty> getList() {
		return list;
	}
}

/*
 * Read-only holder of a city's list of project areas.
 */
package com.atm.dl.realtor.data;

import java.util.List;

/**
 * 城市及其区域列表
 */
public class AtmCityInfoVO {

	private List<AtmProjectArea> areas;

	public List<AtmProjectArea> getAreas() {
		return areas;
	}
}

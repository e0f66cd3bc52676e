/*
 * Message payload mapping each phone's display name to its number for a project's call button.
 */
package com.atm.dl.realtor.controller.co;

import java.util.Map;

/**
 * 楼盘的电话：显示名称到号码
 */
public class ProjectItemCallClickCO {

	private Map<String, String> phoneMap;

	public Map<String, String> getPhoneMap() {
		return phoneMap;
	}

	public void setPhoneMap(Map<String, String> phoneMap) {
		this.phoneMap = phoneMap;
	}
}

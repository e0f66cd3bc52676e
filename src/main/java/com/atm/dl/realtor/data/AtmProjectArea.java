/*
 * Serializable city area holding only a name.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 城市区域
 */
public class AtmProjectArea implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}

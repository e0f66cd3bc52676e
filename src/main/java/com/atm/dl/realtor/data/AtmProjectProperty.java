/*
 * Serializable single property value, read through getpValue.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

/**
 * 楼盘属性的一个取值
 */
public class AtmProjectProperty implements Serializable {

	private String pValue;

	public String getpValue() {
		return pValue;
	}
}

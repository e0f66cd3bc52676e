/*
 * Base click object holding two integer network-state fields, phoneNetState and wifiNetState, read
 * and written through plain accessors that subclasses inherit.
 */
package com.atm.dl.realtor.controller.co;

public class BaseCO {
	
	private int phoneNetState;
	
	private int wifiNetState;

	public int getPhoneNetState() {
		return phoneNetState;
	}

	public void setPhoneNetState(int phoneNetState) {
		this.phoneNetState = phoneNetState;
	}

	public int getWifiNetState() {
		return wifiNetState;
	}

	public void setWifiNetState(int wifiNetState) {
		this.wifiNetState = wifiNetState;
	}
	
}

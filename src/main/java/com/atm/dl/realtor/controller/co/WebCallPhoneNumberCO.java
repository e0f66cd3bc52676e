/*
 * Message payload holding the phone number a web page asked to dial.
 */
package com.atm.dl.realtor.controller.co;

/**
 * 网页中要拨打的号码
 */
public class WebCallPhoneNumberCO {

	private String number;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}

/*
 * Message payload carrying the username and password entered for login; it only stores them and
 * checks nothing.
 */
package com.atm.dl.realtor.controller.co;

/**
 * 登录提交的用户名和密码
 */
public class LoginCO {

	private String username;

	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

/*
 * Read-only record of the server's latest version, its release notes, whether the update is
 * compulsory, and the download url.
 */
package com.atm.dl.realtor.data;

/**
 * 服务器上的最新版本信息
 */
public class AtmAppVersion {

	private String version;

	/**
	 * 版本说明，"|"分行
	 */
	private String appDesc;

	/**
	 * "0"为可选更新，其他值为强制更新
	 */
	private String compulsoryUpdate;

	private String url;

	public String getVersion() {
		return version;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public String getCompulsoryUpdate() {
		return compulsoryUpdate;
	}

	public String getUrl() {
		return url;
	}
}

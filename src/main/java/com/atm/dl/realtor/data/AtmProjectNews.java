/*
 * Project news item that is also the ORMLite table of collected news, keyed by the server's Long
 * id. isSaved asks the application's DAO whether that id exists, so the presence of a row is
 * itself the collected flag; no separate column marks it.
 */
package com.atm.dl.realtor.data;

import com.atm.dl.realtor.MainApplication;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

/**
 * 楼盘资讯。服务器返回的资讯，也是收藏资讯的数据库表（id由服务器给出）。
 */
public class AtmProjectNews {

	@DatabaseField(id = true)
	private Long id;

	@DatabaseField
	private String title;

	@DatabaseField
	private String content;

	/**
	 * Epoch milliseconds as text.
	 */
	@DatabaseField
	private String createDate;

	@DatabaseField
	private String projectName;

	@DatabaseField
	private String titleImage;

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getTitleImage() {
		return titleImage;
	}

	/**
	 * 是否已收藏（数据库中有这条资讯）
	 */
	public boolean isSaved() {
		try {
			return MainApplication.getInstance().getDao(AtmProjectNews.class).idExists(id);
		} catch (SQLException e) {
			// A database error is reported as not saved instead of propagating to the caller.
			return false;
		}
	}
}

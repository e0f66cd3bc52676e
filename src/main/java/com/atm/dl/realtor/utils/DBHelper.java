/*
 * Process-wide ORMLite SQLite helper, created once by getHelper and reused afterwards. onCreate
 * creates a table for each class in TABLES that has none yet. onUpgrade drops them all, ignoring
 * errors, and then calls onCreate, so any change of Constant.DB_VERSION discards every cached and
 * collected row.
 */
package com.atm.dl.realtor.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.data.AtmCustomerInfo;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmInfomations;
import com.atm.dl.realtor.data.AtmProjectDetailInfo;
import com.atm.dl.realtor.data.AtmProjectInfoTemp;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库：楼盘缓存（含收藏标记）和收藏的资讯；另一版本（B）的资讯、客户、楼盘和楼盘详情缓存（见CacheUtils）
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Adding a class here makes both create and drop cover it; the array order is the order of
	 * creation.
	 */
	private static final Class<?>[] TABLES = {AtmHouseInfoVO.class, AtmProjectNews.class,
			AtmInfomations.class, AtmCustomerInfo.class, AtmProjectInfoTemp.class, AtmProjectDetailInfo.class};

	private static DBHelper mHelper;

	private DBHelper(Context context) {
		super(context, Constant.DB_NAME, null, Constant.DB_VERSION);
	}

	/**
	 * Synchronized so two threads cannot build two helpers; the context passed on later calls is
	 * ignored.
	 */
	public static synchronized DBHelper getHelper(Context context) {
		if (mHelper == null) {
			mHelper = new DBHelper(context);
		}
		return mHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		} catch (SQLException e) {
			// A SQL error aborts database creation with an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 升级时重建所有表（缓存数据随之清空）
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}
}

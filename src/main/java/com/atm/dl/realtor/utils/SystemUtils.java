/*
 * Version and time helpers: reading the app's version name, comparing dotted version strings, and
 * describing how long ago a time was.
 */
package com.atm.dl.realtor.utils;

import android.content.pm.PackageManager;

import com.atm.dl.realtor.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统工具类：版本号、版本比较、相对时间
 */
public class SystemUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	public static String getAppVersionName() {
		MainApplication app = MainApplication.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string when the package cannot be found.
			return "";
		}
	}

	/**
	 * 按"."分段逐段比较数字，缺少的段按0计。version1较旧时返回负数，相同返回0，较新返回正数。
	 */
	public static int compareVersion(String version1, String version2) {
		String[] parts1 = version1.split("\\.");
		String[] parts2 = version2.split("\\.");
		for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
			// For "1.2" against "1.2.1", the third parts are 0 and 1, so the result is -1; a
			// non-numeric part throws NumberFormatException.
			int part1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
			int part2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
			if (part1 != part2) {
				return part1 < part2 ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * 距今的时间描述：刚刚、N分钟前、N小时前、N天前，一周以上显示日期
	 *
	 * @param time          时间
	 * @param isMillisecond time为毫秒时为true，为秒时为false
	 */
	public static String getDiffTimeStr(long time, boolean isMillisecond) {
		// Seconds are scaled to milliseconds before the difference is taken.
		long millis = isMillisecond ? time : time * 1000;
		long diff = System.currentTimeMillis() - millis;
		// A future time gives a negative diff and so falls into "刚刚".
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			// Integer division floors the value, so 119 seconds ago gives 1分钟前.
			return diff / MINUTE + "分钟前";
		} else if (diff < DAY) {
			return diff / HOUR + "小时前";
		} else if (diff < 7 * DAY) {
			return diff / DAY + "天前";
		}
		// From 7 days on, the date is formatted in the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}
}

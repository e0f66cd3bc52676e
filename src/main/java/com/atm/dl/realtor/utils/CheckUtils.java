/*
 * Validates form input, returning a boolean for phone numbers and codes or an error message for
 * forms, where an empty string means the input passed. Each form check tests its conditions in a
 * fixed order and returns only the first failure's message. String arguments are dereferenced
 * without null checks, so callers must pass non-null strings.
 */
package com.atm.dl.realtor.utils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtils {

	public CheckUtils() {
	}

	/** 检测手机号码 */
	public static boolean isMobileNO(String mobiles) {
		// Requires exactly 11 digits: a three-digit prefix from the listed ranges followed by
		// eight more, so 13812345678 passes while 12012345678 fails.
		Pattern p = Pattern
				.compile("^(10[0]|13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/** 六位验证码 */
	public static boolean isCheckCode(String code) {
		// Matches exactly six digits, so 012345 passes while 12345 and 1234567 fail.
		Pattern p = Pattern.compile("^\\d{6}$");
		Matcher m = p.matcher(code);
		return m.matches();
	}

	/** 检测约访参数 */
	public static String checkAppointment(Date appointmentDate, long projectId,
			Date visitDate, String remark) {
		// Only the remark is checked; the dates and project id are accepted as given. An empty
		// remark, or one longer than 255 characters, fails.
		String result = "";
		if (remark.length() == 0)
			result = "请输入备注！";
		else if (remark.length() > 255)
			result = "备注过长,请不要超过255个字符！";

		return result;
	}

	/** 检测到访参数 */
	public static String checkVisit(Date visitDate, String area,
			long projectId, long houseTypeId, String remark) {
		String result = "";
		// Here the remark may be empty, unlike in checkAppointment; it is only tested for emoji
		// when present. Zero means no project or house type was chosen.
		if (area.length() == 0)
			result = "请输入需求面积！";
		else if (area.length() > 20)
			result = "需求面积输入过长！";
		else if (EmojiFilter.containsEmoji(area))
			result = "需求面积不支持Emoji表情！";
		else if (visitDate == null)
			result = "请选择到访时间！";
		else if (projectId == 0)
			result = "请选择到访楼盘！";
		else if (houseTypeId == 0)
			result = "请选择需求户型！";
		else if (remark.length() > 0 && EmojiFilter.containsEmoji(remark))
			result = "备注不支持Emoji表情！";
		return result;
	}

	/**
	 * 检测报成参数
	 * 
	 */
	public static String checkDeal(String name, String phone, Long districtId,
			Long projectId, Date dealDate, String address, String area,
			String singlePrice, String totalPrice) {
		String result = "";
		// A value of -1 for districtId or projectId means nothing was chosen, and a null Long
		// would throw when unboxed for the comparison. The limits on area and prices count
		// characters, not value, so "12345678" passes while "123456789" fails with the too-large
		// message.
		if (name.length() < 2)
			result = "姓名长度过短！";
		else if (name.length() > 20)
			result = "姓名长度过长！";
		else if (EmojiFilter.containsEmoji(name))
			result = "姓名不支持Emoji表情！";
		else if (!isMobileNO(phone))
			result = "电话输入有误！";
		else if (districtId == -1)
			result = "请输入区域！";
		else if (projectId == -1)
			result = "请选择楼盘！";
		else if (dealDate == null)
			result = "请选择成交时间！";
		else if (address.length() == 0)
			result = "请输入房号！";
		else if (address.length() > 20)
			result = "房号输入过长！";
		else if (EmojiFilter.containsEmoji(address))
			result = "房号不支持Emoji表情！";
		else if (area.length() == 0)
			result = "请输入面积！";
		else if (area.length() > 8)
			result = "面积输入过大！";
		else if (singlePrice.length() == 0)
			result = "请输入单价！";
		else if (singlePrice.length() > 8)
			result = "单价输入过大！";
		else if (totalPrice.length() == 0)
			result = "请输入总价！";
		else if (totalPrice.length() > 8) {
			result = "总价输入过大！";
		}
		return result;
	}

	/** 检测我的信息修改参数 */
	public static String checkModifyMyInfo(String name, String remark) {
		String result = "";
		if (name.length() < 2)
			result = "姓名长度过短！";
		else if (name.length() > 20)
			result = "姓名长度过长！";
		else if (EmojiFilter.containsEmoji(name))
			result = "姓名不支持Emoji表情！";
		else if (remark.length() > 0 && EmojiFilter.containsEmoji(remark))
			result = "备注不支持Emoji表情！";
		return result;
	}

	/** 检测备注 */
	public static String checkMemo(String memo) {
		String result = "";
		if (memo.length() == 0)
			result = "请输入备注！";
		else if (memo.length() > 0 && EmojiFilter.containsEmoji(memo))
			result = "备注不支持Emoji表情！";
		return result;
	}

	/** 检测真实姓名 */
	public static String checkRealName(String name) {
		String result = "";
		if (name.length() < 2)
			result = "姓名长度过短！";
		else if (name.length() > 20)
			result = "姓名长度过长！";
		else if (EmojiFilter.containsEmoji(name))
			result = "姓名不支持Emoji表情！";
		return result;
	}

	/** 检测登录 */
	public static String checkLogin(String username, String password) {
		String result = "";
		// Only emptiness is checked, so whitespace-only input passes.
		if (username.length() == 0)
			result = "请输入用户名！";
		else if (password.length() == 0)
			result = "请输入密码！";

		return result;
	}

}

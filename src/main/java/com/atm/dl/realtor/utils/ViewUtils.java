/*
 * UI helpers that show a short toast, open the dialer and read the screen width.
 */
package com.atm.dl.realtor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.atm.dl.realtor.MainApplication;

/**
 * 界面工具类
 */
public class ViewUtils {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 拨打电话（打开拨号界面）
	 */
	public static void call(String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		// Started from the application context, which has no activity task, so
		// FLAG_ACTIVITY_NEW_TASK is required.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MainApplication.getInstance().startActivity(intent);
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// Reads the default display's metrics, so the width follows the current orientation.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}

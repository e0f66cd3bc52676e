/*
 * File helpers that check external storage, queue the new-version apk download through the system
 * DownloadManager, and write a bitmap to disk as a JPEG.
 */
package com.atm.dl.realtor.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 用系统下载服务下载新版本到Constant.SDCARD_PATH下的Constant.DOWNLOAD_APK_NAME，
	 * 下载id交给MainApplication，DownloadReceiver收到完成广播后安装
	 */
	public static void startDownloadNewVersion(String url) {
		MainApplication app = MainApplication.getInstance();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationUri(Uri.fromFile(new File(
				Environment.getExternalStoragePublicDirectory(Constant.SDCARD_PATH), Constant.DOWNLOAD_APK_NAME)));
		request.setMimeType("application/vnd.android.package-archive");
		DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// enqueue returns the download id at once, before the file exists, so the id is stored to
		// match the completion broadcast later.
		app.setDownloadId(manager.enqueue(request));
	}

	/**
	 * 把图片保存到Constant.SDCARD_PATH，成功返回true
	 */
	public static boolean saveBitmapToFile(Bitmap bitmap, Context context) {
		File folder = new File(Constant.SDCARD_PATH);
		if (!folder.exists() && !folder.mkdirs()) {
			return false;
		}
		// Named after the current time in milliseconds.
		File file = new File(folder, System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 keeps the most detail; compress returns false when encoding fails, and
			// that value is returned as it is.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// A close failure is only logged and does not change the result already
					// chosen.
					e.printStackTrace();
				}
			}
		}
	}
}

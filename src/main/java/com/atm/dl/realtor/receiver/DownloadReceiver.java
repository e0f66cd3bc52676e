/*
 * Opens the package installer for the APK at the fixed public-storage path once the download
 * manager reports a finished download whose id matches the id stored on the application instance.
 * Other actions, other ids, a missing id extra (read as -1) and a null application instance are
 * all ignored.
 */
package com.atm.dl.realtor.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.MainApplication;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

			if (MainApplication.getInstance() != null) {
				long completeDownloadId = intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				// 判断是否下载完成的文件是否是之前下载的文件
				if (completeDownloadId != -1
						&& completeDownloadId == MainApplication.getInstance()
								.getDownloadId()) {
					File folder = Environment
							.getExternalStoragePublicDirectory(Constant.SDCARD_PATH);
					// The folder is created if absent, but the APK path below is built whether or
					// not the creation succeeded.
					if (!folder.exists() || !folder.isDirectory())
						folder.mkdirs();
					String dir = folder.getAbsolutePath();
					dir += "/" + Constant.DOWNLOAD_APK_NAME;
					File apkFile = new File(dir);

					Intent installIntent = new Intent();
					installIntent.setAction(Intent.ACTION_VIEW);
					// The flag is needed because a receiver's context is not an activity, so
					// starting one requires a new task.
					installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installIntent.addCategory(Intent.CATEGORY_DEFAULT);
					Uri apkUri = Uri.fromFile(apkFile);
					installIntent.setDataAndType(apkUri,
							"application/vnd.android.package-archive");
					context.startActivity(installIntent);
				}
			}
		}

	}

}

/*
 * Holds the process-wide services. onCreate stores the instance in a static field and then builds
 * the Volley request queue, the database helper, the SharedPreferences handle and the image loader
 * configuration, and finally enables push and creates the feedback agent. Other code reaches these
 * through getInstance(), so the getters return null until onCreate has run. Boolean preferences
 * are read and written through the two helpers, against the file named by Constant.PREFS_NAME.
 * getCollectionProjects returns the static list itself, so every caller shares and changes the
 * same list.
 */
package com.atm.dl.realtor;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.atm.dl.realtor.data.AtmFieldUser;
import com.atm.dl.realtor.data.AtmProjectInfoTemp;
import com.atm.dl.realtor.utils.DBHelper;
import com.atm.dl.realtor.utils.FileUtils;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {
	private AtmFieldUser mUser;
	private RequestQueue mHttpQueue;
	private DBHelper mDBHelper;
	/**
	 * Assigned in onCreate, so this is null before the Application has been created.
	 */
	private static MainApplication mInstance;
	/**
	 * 软件更新时后台服务id
	 */
	private long downloadId;
	private SharedPreferences mPreferences;
	/**
	 * 友盟用户反馈（意见反馈界面用）
	 */
	public FeedbackAgent agent;
	/**
	 * 收藏的楼盘中有新资讯的
	 */
	private static List<AtmProjectInfoTemp> collectionProjects = new ArrayList<AtmProjectInfoTemp>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the cache directory lookup below, which calls getInstance() and would
		// otherwise get null.
		mInstance = this;
		mHttpQueue = Volley.newRequestQueue(getApplicationContext());
		mDBHelper = DBHelper.getHelper(getApplicationContext());
		// The mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		mPreferences = getSharedPreferences(Constant.PREFS_NAME, 0);
		File cacheDir = null;
		// Uses the app-specific external pictures directory when FileUtils reports an SD card, and
		// otherwise falls back to internal storage.
		if (FileUtils.hasSDCard()) {
			cacheDir = getInstance().getExternalFilesDir(
					Environment.DIRECTORY_PICTURES);
		} else {
			cacheDir = getInstance().getFilesDir();
		}
		// In this configuration, NORM_PRIORITY is 5, so the three loader threads run at priority
		// 3. A 1 * MB memory cache is 1048576 bytes, and 50 * MB is 52428800 bytes.
		// HashCodeFileNameGenerator names each disk file from the hash code of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(1 * Constant.MB))
				.memoryCacheSize(1 * Constant.MB).memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiskCache(cacheDir)).diskCacheSize(50 * Constant.MB)
				.diskCacheFileCount(200).diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(getApplicationContext()))
				.imageDecoder( new BaseImageDecoder(false)
				)
				.defaultDisplayImageOptions(DisplayImageOptions
						.createSimple())
				.writeDebugLogs()
				.build();
		// ImageLoader must be initialized once before any display call. This happens here because
		// onCreate runs before any activity starts.
		ImageLoader.getInstance().init(config);
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.enable();
		agent = new FeedbackAgent(getApplicationContext());
	}

	public static MainApplication getInstance() {
		return mInstance;
	}

	public static List<AtmProjectInfoTemp> getCollectionProjects() {
		return collectionProjects;
	}

	public boolean isLogin(){
		return false;
	}
	public AtmFieldUser getFieldUser() {
		return mUser;
	}

	public RequestQueue getHttpQueue() {
		return mHttpQueue;
	}

	/**
	 * Delegates to the DBHelper built in onCreate, and any SQLException from creating the DAO
	 * propagates to the caller.
	 */
	public Dao getDao(Class cls) throws SQLException {
		return mDBHelper.getDao(cls);
	}

	public long getDownloadId() {
		return downloadId;
	}

	/**
	 * Kept only in memory, so the id is lost whenever the process is killed.
	 */
	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}

	public boolean getPreferenceBoolean(String key, boolean defaultValue) {
		return mPreferences.getBoolean(key, defaultValue);
	}

	public void putPreferenceBoolean(String key, boolean value) {
		// commit() writes to disk synchronously on the calling thread before returning.
		mPreferences.edit().putBoolean(key, value).commit();
	}
}

/*
 * Starts background GET requests and image loads, and routes both through toServerUrl, so one
 * system property can point every request at another server.
 */
package com.atm.dl.realtor.utils;

import android.widget.ImageView;

import com.atm.dl.realtor.Constant;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.net.HttpGetThread;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

/**
 * 网络请求工具类
 */
public class NetworkUtil {

	/**
	 * JVM system property naming the server that replaces Constant.URL_BASE_IP in every request,
	 * e.g. http://127.0.0.1:8090/
	 */
	public static final String SERVER_PROPERTY = "realtor.server";

	/**
	 * GET请求，返回数据（HttpResponseData的data）在主线程交给listener
	 */
	public static void doHttpGet(String url, int tag, Type type, HttpEventListener listener) {
		new HttpGetThread(toServerUrl(url), tag, type, listener).start();
	}

	/**
	 * 加载网络图片
	 */
	public static void doHttpImageLoad(String url, ImageView imageView, int placeholder) {
		// The same placeholder shows while loading, for an empty url and on failure; images are
		// cached both in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(toServerUrl(url), imageView, options);
	}

	private static String toServerUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		// Only urls starting with Constant.URL_BASE_IP are rewritten: with the property set to S,
		// URL_BASE_IP + "news/list" becomes S + "news/list". Other urls, and every url when the
		// property is unset, pass through unchanged.
		if (server != null && url != null && url.startsWith(Constant.URL_BASE_IP)) {
			return server + url.substring(Constant.URL_BASE_IP.length());
		}
		return url;
	}
}

/*
 * Runs one HTTP GET on its own thread, parses the JSON body with Gson into the given response
 * type, and reports the outcome to the listener on the main thread. A status code equal to the
 * success constant yields the response data. Any other status code yields the server's message, a
 * socket timeout yields the timeout message, and any other exception yields its text. Each run
 * posts exactly one callback.
 */
package com.atm.dl.realtor.net;

import android.os.Handler;
import android.os.Looper;

import com.atm.dl.realtor.Constant;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpGetThread extends HttpThread {

	private String mUrl;
	private int mTag;
	private Type mType;

	public HttpGetThread(String url, int tag, Type type,
			HttpEventListener listener) {
		super(listener);
		mUrl = url;
		mTag = tag;
		mType = type;
	}

	public void run() {
		boolean ok = false;
		Object data = null;
		String errorMsg = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(mUrl).openConnection();
			connection.setConnectTimeout(Constant.CONNECTION_TIMEOUT);
			connection.setReadTimeout(Constant.CONNECTION_TIMEOUT);
			Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
			// mType must describe an HttpResponseData type. If Gson returns null, the status check
			// below throws, and the generic catch reports that exception's text.
			HttpResponseData<?> response = mGson.fromJson(reader, mType);
			reader.close();
			if (Constant.NetConstant.SUCEESS_CODE.equals(response.getStatusCode())) {
				ok = true;
				data = response.getData();
			} else {
				errorMsg = response.getMessage();
			}
		} catch (SocketTimeoutException e) {
			errorMsg = Constant.TIMEOUT_MESSAGE;
		} catch (Exception e) {
			errorMsg = e.toString();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// The values are copied into final locals because the anonymous Runnable can only capture
		// variables that are not reassigned.
		final boolean success = ok;
		final Object result = data;
		final String message = errorMsg;
		// 回调在主线程
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (success) {
					mListener.onHttpSuccess(mTag, result);
				} else {
					mListener.onHttpFailed(mTag, message);
				}
			}
		});
	}

}

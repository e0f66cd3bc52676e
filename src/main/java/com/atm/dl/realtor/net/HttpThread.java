/*
 * Base thread that gives subclasses the callback listener and a fresh Gson instance for parsing
 * responses.
 */
package com.atm.dl.realtor.net;

import com.google.gson.Gson;

public class HttpThread extends Thread {

	protected HttpEventListener mListener;
	protected Gson mGson;

	public HttpThread(HttpEventListener listener) {
		mListener = listener;
		mGson = new Gson();
	}

}

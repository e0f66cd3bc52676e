package com.atm.dl.realtor.net;

import java.lang.reflect.Type;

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
	}

}

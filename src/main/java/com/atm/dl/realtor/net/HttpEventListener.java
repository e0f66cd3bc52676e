/*
 * Callback pair through which a request reports either its result or its error message, identified
 * by the caller's tag.
 */
package com.atm.dl.realtor.net;

public interface HttpEventListener {

	/** 获取服务器端数据成功 */
	void onHttpSuccess(int tag, Object result);

	/** 获取服务器端数据失败 */
	void onHttpFailed(int tag, String errorMsg);
}

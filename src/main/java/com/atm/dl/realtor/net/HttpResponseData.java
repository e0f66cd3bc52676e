package com.atm.dl.realtor.net;

/**
 * The server's reply envelope: a status code, a message and the data itself.
 */
public class HttpResponseData<T> {

	private String statusCode;

	private String message;

	private T data;

	public String getStatusCode() {
		return statusCode;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}

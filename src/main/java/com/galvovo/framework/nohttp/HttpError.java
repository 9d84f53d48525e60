package com.galvovo.framework.nohttp;

/** A failed request: a transport code (20001-20005) or the server's business code. */
public class HttpError extends com.galvovo.framework.http.HttpError {

	public HttpError() {
	}

	public HttpError(int errCode, String errMessage) {
		super(errCode, errMessage);
	}
}

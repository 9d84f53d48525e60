package com.galvovo.framework.http;

/**
 * A failed request: a transport code (20001-20005) or the server's business code. The older screens
 * name this type; the error a request hands over is the NoHttp layer's subclass.
 */
public class HttpError {

	private int errCode;
	private String errMessage;
	private String detailMessage;

	public HttpError() {
	}

	public HttpError(int errCode, String errMessage) {
		this.errCode = errCode;
		this.errMessage = errMessage;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}
}

/*
 * Result callback for a string request: onSuccess gets the response body and may throw, and
 * onFailed gets an HttpError.
 */
package com.galvovo.framework.http.interfaces;

import com.galvovo.framework.nohttp.HttpError;

public interface HttpResultInterface {

	public void onSuccess(String result) throws Exception;
	
	public void onFailed(HttpError error);
}

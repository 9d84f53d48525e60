/*
 * Result callback for a bitmap request: onSuccess gets the decoded bitmap and the raw NoHttp
 * response, and onFailed gets no details.
 */
package com.galvovo.framework.nohttp;

import android.graphics.Bitmap;

import com.yolanda.nohttp.rest.Response;

public interface LoadImageLisener {

	public void onSuccess(Bitmap bitmap, Response response);

	public void onFailed();
}

package com.galvovo.framework.http.interfaces;

import android.widget.ImageView;

import com.galvovo.framework.http.bean.RequestBean;
import com.galvovo.framework.nohttp.LoadImageLisener;

/** The HTTP backend behind HttpProxy. */
public interface HttpInterface {

	void onPostHttpGzip(String url, RequestBean requestBean, byte[] body, HttpResultInterface callBack);

	void onPostHttp(String url, RequestBean requestBean, HttpResultInterface callBack);

	void onGetHttp(String url, RequestBean requestBean, HttpResultInterface callBack);

	void onCancelRequest(Object tag);

	void onLoadImage(String url, ImageView imageView);

	void onLoadImageNeedCookies(String url, LoadImageLisener event);
}

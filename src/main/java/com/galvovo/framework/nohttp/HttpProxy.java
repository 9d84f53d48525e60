package com.galvovo.framework.nohttp;

import android.content.Context;
import android.view.View;

import com.galvovo.framework.http.bean.RequestBean;
import com.galvovo.framework.http.interfaces.HttpInterface;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.imageloader.ImageLoaderProxy;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.utils.StringUtil;

public class HttpProxy {

	private static volatile HttpProxy httpProxy;
	private static HttpInterface httpService;

	private HttpProxy() {
	}

	/**
	 * Double-checked creation. The backend and image loader are set up only on the call that finds
	 * httpProxy null.
	 */
	public static HttpProxy getInstance(Context context) {
		if (httpProxy == null) {
			synchronized (HttpProxy.class) {
				if (httpProxy == null) {
					httpProxy = new HttpProxy();
				}
				loadServiceInStance(context);
			}
		}
		return httpProxy;
	}

	private static void loadServiceInStance(Context context) {
		// A backend installed through setHttpProxy before the first getInstance is kept.
		if (httpService == null) {
			httpService = new BaseNoHttp(context);
		}
		ImageLoaderProxy.init(context);
	}

	// 为了视图使用提供一些方法接口
	public void onPostRequestGzip(String url, RequestBean requset, byte[] body, HttpResultInterface callBack) {
		httpService.onPostHttpGzip(url, requset, body, callBack);
	}
	
	public void onPostRequest(String url, RequestBean requset, HttpResultInterface callBack) {
		httpService.onPostHttp(url, requset, callBack);
	}

	public void onGetRequest(String url, RequestBean requset, HttpResultInterface callBack) {
		httpService.onGetHttp(url, requset, callBack);
	}

	public void cancelRequest(Object tag) {
		httpService.onCancelRequest(tag);
	}

	public void loadImage(View view, String url) {
		// Blank urls are ignored, so no load starts and no callback fires.
		if (!StringUtil.isBlank(url)) {
			ImageLoaderProxy.loadImage(url, view);
		}
	}

	public void loadImageWithCallBack(View view, String url, LoaderImageEvent event) {
		if (!StringUtil.isBlank(url)) {
			ImageLoaderProxy.loadImageWithCallBack(url, view, event);
		}
	}

	public void onLoadImageNeedCookies(String url, LoadImageLisener event) {
		httpService.onLoadImageNeedCookies(url, event);
	}

	/**
	 * Replaces the backend for all holders of the singleton, since httpService is static.
	 */
	public void setHttpProxy(HttpInterface proxy) {
		httpService = proxy;
	}
}

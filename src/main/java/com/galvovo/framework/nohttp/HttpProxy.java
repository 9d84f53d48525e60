package com.galvovo.framework.nohttp;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovo.framework.http.bean.RequestBean;
import com.galvovo.framework.http.callback.HttpCallback;
import com.galvovo.framework.http.interfaces.HttpInterface;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.imageloader.ImageLoaderProxy;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.utils.StringUtil;

public class HttpProxy {

	private static volatile HttpProxy httpProxy;
	private static HttpInterface httpService;

	private HttpProxy() {
	}

	/**
	 * Double-checked creation. The backend and image loader are set up before httpProxy is published,
	 * so a caller that sees the instance also sees its backend.
	 */
	public static HttpProxy getInstance(Context context) {
		if (httpProxy == null) {
			synchronized (HttpProxy.class) {
				if (httpProxy == null) {
					loadServiceInStance(context);
					httpProxy = new HttpProxy();
				}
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
		httpService.onPostHttpGzip(url, requset, body, new EnvelopeResult(callBack, null));
	}
	
	public void onPostRequest(String url, RequestBean requset, HttpResultInterface callBack) {
		httpService.onPostHttp(url, requset, new EnvelopeResult(callBack, null));
	}

	public void onGetRequest(String url, RequestBean requset, HttpResultInterface callBack) {
		httpService.onGetHttp(url, requset, new EnvelopeResult(callBack, null));
	}

	/** The older screens' request: a POST of the bean's fields. */
	public void request(String url, RequestBean requset, HttpCallback callBack) {
		onPostRequest(url, requset, callBack);
	}

	/** The older screens' GET of the bean's fields. */
	public void get(String url, RequestBean requset, HttpCallback callBack) {
		onGetRequest(url, requset, callBack);
	}

	/** The older screens' POST of the bean's fields. */
	public void post(String url, RequestBean requset, HttpCallback callBack) {
		onPostRequest(url, requset, callBack);
	}

	/**
	 * A GET whose successful body, when isCache is set, is kept in the preferences under the stored
	 * username followed by the url, where the screens read it back before the next request.
	 */
	public void onGetRequestCache(boolean isCache, String url, RequestBean requset, HttpResultInterface callBack) {
		httpService.onGetHttp(url, requset, new EnvelopeResult(callBack, isCache ? cacheKey(url) : null));
	}

	/** As onGetRequestCache, with the loan-market tab's key after the url. */
	public void onGetRequestLoanAllCache(boolean isCache, String tabKey, String url, RequestBean requset, HttpResultInterface callBack) {
		httpService.onGetHttp(url, requset, new EnvelopeResult(callBack, isCache ? cacheKey(url) + tabKey : null));
	}

	/** As onGetRequestCache, with the card type after the url. */
	public void onGetRequestMainCardCache(boolean isCache, int cardType, String url, RequestBean requset, HttpResultInterface callBack) {
		httpService.onGetHttp(url, requset, new EnvelopeResult(callBack, isCache ? cacheKey(url) + cardType : null));
	}

	private static String cacheKey(String url) {
		return SharePreferenceUtil.getInstance(MyApplication.app).getData("username") + url;
	}

	public void onLoadImage(String url, View view) {
		loadImage(view, url);
	}

	public void onLoadImageWithCallBack(String url, View view, LoaderImageEvent event) {
		loadImageWithCallBack(view, url, event);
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

	/**
	 * The server's envelope: a JSON body whose int "code" is not 0 reaches onFailed with that code,
	 * the "message", and the whole body as the detail. Any other body is a success, and is cached
	 * under cacheKey when one is given.
	 */
	static class EnvelopeResult implements HttpResultInterface {

		private final HttpResultInterface callBack;
		private final String cacheKey;

		EnvelopeResult(HttpResultInterface callBack, String cacheKey) {
			this.callBack = callBack;
			this.cacheKey = cacheKey;
		}

		@Override
		public void onSuccess(String result) throws Exception {
			Object json = null;
			try {
				json = JSON.parse(result);
			} catch (RuntimeException notJson) {
				// Not JSON: handed on as it is.
			}
			if (json instanceof JSONObject && ((JSONObject) json).get("code") instanceof Integer
					&& ((JSONObject) json).getIntValue("code") != 0) {
				HttpError error = new HttpError(((JSONObject) json).getIntValue("code"), ((JSONObject) json).getString("message"));
				error.setDetailMessage(result);
				onFailed(error);
				return;
			}
			if (cacheKey != null) {
				SharePreferenceUtil.getInstance(MyApplication.app).setData(cacheKey, result);
			}
			if (callBack != null) {
				callBack.onSuccess(result);
			}
		}

		@Override
		public void onFailed(HttpError error) {
			if (callBack != null) {
				callBack.onFailed(error);
			}
		}
	}
}

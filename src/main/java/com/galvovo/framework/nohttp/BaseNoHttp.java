/*
 * Runs string and bitmap HTTP requests on a single NoHttp request queue and turns each outcome
 * into an HttpResultInterface or LoadImageLisener callback. The POST and GET methods build a
 * request, copy the bean's headers, set a shared user agent, and tag the request with its URL.
 * POST and GET also flatten the bean's parameters into strings. All but the gzip POST call
 * cancelBySign(url) before queueing. Library failures become an HttpError whose code depends on
 * the exception type. A callback that throws during success handling is reported as a failure too.
 */
package com.galvovo.framework.nohttp;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galvovo.framework.http.bean.RequestBean;
import com.galvovo.framework.http.interfaces.HttpInterface;
import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.ViewUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.UserAgent;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class BaseNoHttp implements HttpInterface {
	/**
	 * One queue is shared by every request from this instance, so cancelBySign only reaches
	 * requests queued here.
	 */
	RequestQueue requestQueue;

	private String userAgent = "";

	public BaseNoHttp(Context context) {
		requestQueue = NoHttp.newRequestQueue();
		// The library's default user agent with an app marker and the in-app version appended. It
		// is sent with every string request.
		userAgent = UserAgent.instance() + "/kdxj/" + ViewUtil.getInsideAppVersion();
	}

	@Override
	public void onPostHttpGzip(final String url, final RequestBean requestBean, final byte[] body,
			final HttpResultInterface callBack) {
		Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
		setHeader(request,requestBean);
		request.setUserAgent(userAgent);
		request.setTag(url);
		// The body is passed in already compressed: this header only labels it, and nothing here
		// compresses it.
		request.addHeader("content-encoding", "gzip");
		// The gzip POST sends the raw bytes as the body and never calls addParams, so the bean's
		// parameters are not sent.
		request.setDefineRequestBody(new ByteArrayInputStream(body),"application/json");
		// Every request is queued with what = 0, and the listeners ignore what. The start and
		// finish events do nothing.
		requestQueue.add(0, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				onRequestSuccess(response.get(), callBack);
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				Exception exception = response.getException();
				onRequestError(exception, callBack,url);
			}

			@Override
			public void onFinish(int what) {
			}
		});
	}

	/**
	 * http post 请求 暂时没有缓存和cookie功能
	 * 
	 * @param url
	 * @param requestBean
	 * @param callBack
	 */
	@Override
	public void onPostHttp(final String url, final RequestBean requestBean, final HttpResultInterface callBack) {
		Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
		setHeader(request,requestBean);
		request.setUserAgent(userAgent);
		request.setTag(url);
		addParams(request, requestBean);
		// Cancellation runs before add, so only earlier requests are hit and not the one being
		// built. A bean with noremove set skips it, so two POSTs to one URL can both complete.
		if(url != null && !requestBean.isNoremove())	requestQueue.cancelBySign(url);
		
		requestQueue.add(0, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				onRequestSuccess(response.get(), callBack);
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				Exception exception = response.getException();
				onRequestError(exception, callBack,url);
			}

			@Override
			public void onFinish(int what) {
			}
		});
	}

	private void setHeader(Request<String> request, RequestBean requestBean) {
		// Header entries are copied only when getCookie() returns non-null. A bean with a null
		// cookie sends none of its getHeader() entries.
		if(requestBean.getCookie()!=null){
			for (Map.Entry<String, String> entry : requestBean.getHeader().entrySet()) {
				request.setHeader(entry.getKey(),entry.getValue());
			}
		}
	}

	/**
	 * http Get 请求 暂时没有缓存加cookie功能
	 * 
	 * @param url
	 * @param requestBean
	 * @param callBack
	 */
	@Override
	public void onGetHttp(final String url, final RequestBean requestBean, final HttpResultInterface callBack) {
		Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
		setHeader(request,requestBean);
		request.setUserAgent(userAgent);
		request.setTag(url);
		addParams(request, requestBean);
		// GET does not check isNoremove, so a new GET always calls cancelBySign for its URL.
		if(url != null)	requestQueue.cancelBySign(url);
		requestQueue.add(0, request, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				onRequestSuccess(response.get(), callBack);
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				Exception exception = response.getException();
				onRequestError(exception, callBack,url);
			}

			@Override
			public void onFinish(int what) {
			}
		});
	}

	/**
	 * 请求成功后返回的数据
	 * 
	 * @param result
	 * @param callBack
	 */
	private void onRequestSuccess(String result, HttpResultInterface callBack) {
		// With a null callback the result is dropped. If onSuccess throws, the same callback then
		// gets onFailed with code 20001, the same code a library ServerError gets.
		if (callBack != null) {
			try {
				callBack.onSuccess(result);
			} catch (Exception e) {
				callBack.onFailed(new HttpError(20001, "服务器出错"));
			}
		}
	}

	private void onRequestError(Exception exception, HttpResultInterface callBack,String getUrl) {
		HttpError httpError = new HttpError();
		// The subclass checks run in a fixed order and the first match wins. Any exception that
		// matches none of them, such as a parse failure, gets 20003.
		if (exception instanceof URLError) {
			httpError.setErrCode(20005);
			httpError.setErrMessage("网络地址错误");
		}

		else if (exception instanceof TimeoutError) {
			httpError.setErrCode(20004);
			httpError.setErrMessage("连接超时");
		}

		else if (exception instanceof NetworkError) {
			httpError.setErrCode(20002);
			httpError.setErrMessage("连接出错");
		}

		else if (exception instanceof ServerError) {
			httpError.setErrCode(20001);
			httpError.setErrMessage("服务器出错");
		}

		else {
			httpError.setErrCode(20003);
			httpError.setErrMessage("请求出错");
		}

		if (callBack != null) {
			// The detail is set only for a non-blank message. For example "  " trims to length 0
			// and is skipped, so the detail keeps its default.
			if (exception.getMessage() != null && exception.getMessage().trim().length() > 0){
				httpError.setDetailMessage(exception.getMessage());
			}
			callBack.onFailed(httpError);
		}
	}

	private void addParams(Request<String> request, RequestBean requestBean) {
		// Entries are sent as strings. For example Integer 5 becomes "5", and keys whose value is
		// null are left out.
		HashMap<String, String> params = new HashMap<String, String>();
		if (requestBean.getParams() != null) {
			for (String key : requestBean.getParams().keySet()) {
				if (requestBean.getParams().get(key) != null) {
					params.put(key, String.valueOf(requestBean.getParams().get(key)));
				}
			}
		} else {
			// When getParams() is null, the parameters come from
			// ConvertUtil.getMyParams(requestBean) instead. It is called again for each key and
			// each lookup.
			for (String key : ConvertUtil.getMyParams(requestBean).keySet()) {
				if (ConvertUtil.getMyParams(requestBean).get(key) != null) {
					params.put(key, String.valueOf(ConvertUtil.getMyParams(requestBean).get(key)));
				}
			}
		}
		// 把参数放到请求中
		request.add(params);
	}

	@Override
	public void onCancelRequest(Object tag) {
	}

	@Override
	public void onLoadImage(final String url, final ImageView imgeView) {
	}

	@Override
	public void onLoadImageNeedCookies(final String url, final LoadImageLisener event) {
		Request<Bitmap> request = NoHttp.createImageRequest(url, RequestMethod.GET);
		// Cancellation runs before add, as in the string requests. This request sets no tag,
		// header or user agent.
		if(url != null)	requestQueue.cancelBySign(url);
		requestQueue.add(0, request, new OnResponseListener<Bitmap>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<Bitmap> response) {
				// The listener gets both the decoded bitmap and the full Response, so it can read
				// status or headers.
				event.onSuccess(response.get(), response);
			}

			@Override
			public void onFailed(int what, Response<Bitmap> response) {
				event.onFailed();
			}

			@Override
			public void onFinish(int what) {
			}
		});
	}
}

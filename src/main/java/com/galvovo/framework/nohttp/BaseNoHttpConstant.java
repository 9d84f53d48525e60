/*
 * Sets up the NoHttp library once for the app, with a 5 s connect timeout and a 10 s read timeout.
 * It also creates database-backed cache and cookie stores but leaves both switched off, and sends
 * requests through an OkHttp network executor.
 */
package com.galvovo.framework.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.cache.DBCacheStore;
import com.yolanda.nohttp.cookie.DBCookieStore;

public class BaseNoHttpConstant {

	private static int CONN_TIMEOUT = 5000;// 设置连接超时（毫秒）
	private static int READ_TIMEOUT = 10000;// 设置响应超时（毫秒）
	/**
	 * isCache and isCookie are passed to setEnable on their stores. While they stay false, the
	 * stores exist but are not used.
	 */
	private static boolean isCache = false;// 是否开启缓存，默认false；
	private static boolean isCookie = false;// 是否开启Cookie，默认false；
	
	public BaseNoHttpConstant(){
	}
	
	public static void initNoHttp(Context context){
		// This is meant to run before any BaseNoHttp is built, since that constructor asks NoHttp
		// for a new request queue.
		NoHttp.initialize(context, new NoHttp.Config()
	                .setConnectTimeout(CONN_TIMEOUT)
	                .setReadTimeout(READ_TIMEOUT)
	                .setCacheStore(new DBCacheStore(context).setEnable(isCache))
	                .setCookieStore(new DBCookieStore(context).setEnable(isCookie))
	                .setNetworkExecutor(new OkHttpNetworkExecutor())
		);
	}	
}

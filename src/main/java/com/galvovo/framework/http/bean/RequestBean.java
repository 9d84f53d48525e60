/*
 * Abstract description of one HTTP request: subclasses supply the cache flag, cookie, parameters,
 * headers and tag, while the base class keeps the concrete class name and a flag that stops a
 * same-URL POST from cancelling this request.
 */
package com.galvovo.framework.http.bean;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestBean {

	public abstract boolean isSetCache();

	public abstract String getCookie();
	
	public abstract HashMap<String, Object> getParams();
	
	public abstract Map<String, String> getHeader();
	
	public abstract Object getTag();
	
	/**
	 * Set when the object is built, from the runtime subclass, so getClassName reports the
	 * concrete bean type.
	 */
	private String bean_class_name = getClass().getName();
	private boolean noremove;
	// 该标记点代表该request不论是否相同，都为需要的请求，不需要取消之前重名方法
	public boolean isNoremove() {
		return noremove;
	}

	/**
	 * 标记
	 * @param noremove
	 */
	public void setNoremove(boolean noremove) {
		this.noremove = noremove;
	}

	public String getClassName(){
		return bean_class_name;
	}
}

package com.alteren.app.module.webbrowser.jsbridge;

import java.io.Serializable;
import java.util.Map;

/**
 * 加载网页时附带的请求header参数, 可作为Intent参数传递.
 */
public class WebViewHeaderParamMap implements Serializable {

	private Map<String, String> headerParams = null;

	public Map<String, String> getHeaderParams() {
		return headerParams;
	}

	public void setHeaderParams(Map<String, String> headerParams) {
		this.headerParams = headerParams;
	}
}

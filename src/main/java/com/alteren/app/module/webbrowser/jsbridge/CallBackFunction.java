package com.alteren.app.module.webbrowser.jsbridge;

/**
 * 回调函数: 将处理结果交还给调用方 (网页或原生).
 */
public interface CallBackFunction {

	void onCallBack(String data);
}

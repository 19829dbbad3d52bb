package com.alteren.app.module.webbrowser.jsbridge;

/**
 * 网页按名称调用的原生处理器, 处理结果通过 function 返回给网页.
 */
public interface BridgeHandler {

	void handler(String data, CallBackFunction function);
}

package com.alteren.app.logic.sms.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.OrderRetryInfo;

/**
 * 短信请求回调
 */
public abstract class SmsCallback extends RequestErrorHandler {
	
	/**
	 * 等待秒数
	 * @param remainSeconds
	 */
	public void onWaitSeconds(int remainSeconds){
		
	}
	
	/**
	 * 返回短信数据
	 */
	public void onSmsData(OrderRetryInfo data){
		
	}
	
	/**
	 * 获取短信验证码
	 * @param smsCode 验证码
	 */
	public void onCodeReceived(String smsCode) {
		
	}
}

/*
 * Hands out the shared SMS manager from the singleton factory. Each builder call returns a fresh
 * builder, and its build() makes a separate manager.
 */
package com.alteren.app.logic.sms;

import com.alteren.app.logic.sms.api.SmsMng;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 短信管理定位器
 */
public class SmsMngLocator {

	/**
	 * 获取短信管理器
	 * @return
	 */
	public static SmsMng getSmsMng(){
		return SingletonFactory.getInstance(SmsMngImpl.class);
	}

	/**
	 * 获取短信参数实体构造器
	 * @return
	 */
	public static SmsMngImpl.SmsInfoBuilder getSmsInfoBuilder(){
		return new SmsMngImpl.SmsInfoBuilder();
	}
}

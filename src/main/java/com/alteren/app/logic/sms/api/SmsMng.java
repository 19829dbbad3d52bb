package com.alteren.app.logic.sms.api;

import android.content.Context;
import android.os.Handler;

import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.sms.impl.SmsCallback;

/**
 * 短信管理API
 */
public interface SmsMng {

	/**
	 * 注册短信监听
	 */
	void registerObserver(Context context, Handler handler);

	/**
	 * 取消注册短信监听
	 */
	void unregisterObserver(Context context);

	/**
	 * 发送短信, 运用builder模式
	 */
	void sendSms(Context context, SmsCallback callback);

	/**
	 * 设置短信回调
	 * @param callback
	 */
	void setCallback(SmsCallback callback);

	/**
	 * 重置发送时间
	 */
	void resetSendTime(BusinessType smsType);

	/**
	 * 设置发送时间点
	 */
	void setSendTime(BusinessType smsType, int waitTime);

	/**
	 * 获取剩余秒数
	 * @param smsType
	 * @return
	 */
	int getRemainSeconds(BusinessType smsType);

	/**
	 * 清除回调
	 */
	void clearCallback();

	/**
	 * 重置所有短信类型的发送时间
	 */
	void resetAllSendTimes();
}

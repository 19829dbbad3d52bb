/*
 * Declares the SMS verification code request: the caller fills an SmsInfoBuilder and receives the
 * outcome through an SmsCallback.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.sms.impl.SmsMngImpl.SmsInfoBuilder;
import com.alteren.app.logic.sms.impl.SmsCallback;

public interface ValuationApi {
	void requestSmsVerifyCode(Context context, SmsInfoBuilder info, SmsCallback callback);
}

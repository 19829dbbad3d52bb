/*
 * Requests an SMS verification code for a given message type and the user and bank details held in
 * an SmsInfoBuilder. Those fields are copied into the request and sent to the SMS endpoint. On
 * success the response becomes an OrderRetryInfo for the callback, and the retry interval is then
 * recorded with the SMS manager for that message type. Failures go straight to the callback's
 * handleRequestError.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.logic.sms.impl.SmsMngImpl.SmsInfoBuilder;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.ValuationApi;
import com.alteren.app.logic.network.http.model.request.GetSmsVerifyCodeReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.GetSmsVerifyCodeRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.RetInfo;

// 获取短信验证码API
public class SmsVerifyCodeHttpApi extends RequestSender implements ValuationApi {

    @Override
    public void requestSmsVerifyCode(@NonNull Context context, @NonNull
            final SmsInfoBuilder smsInfo, @NonNull final SmsCallback callback) {
        GetSmsVerifyCodeReq structMessage = new GetSmsVerifyCodeReq();
        // The SMS type's numeric value is sent as a string, e.g. a value of 3 becomes "3".
        structMessage.setSmsType(smsInfo.getSmsType().getValue() + "");
        structMessage.setPhoneNumber(smsInfo.getPhoneNumber());
        structMessage.setUserName(smsInfo.getUserName());
        structMessage.setAmount(smsInfo.getAmount());
        structMessage.setBankCode(smsInfo.getBankCode());
        structMessage.setCardNo(smsInfo.getCardNo());
        structMessage.setBankName(smsInfo.getBankName());
        structMessage.setEpayCode(smsInfo.getEpayCode());
        structMessage.setIdNumber(smsInfo.getIdNumber());
        sendRequest(context, ApiUrls.getSmsVerifyCodeNewUrl, new Request(context, structMessage),
                new ResponseCallable<Response, GetSmsVerifyCodeRsp>
                        (GetSmsVerifyCodeRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        // No null check is made because the callback parameter is declared
                        // @NonNull.
                        callback.handleRequestError(context, errorId, errorMsg);
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, GetSmsVerifyCodeRsp data) {
                        OrderRetryInfo retData = new OrderRetryInfo();

                        retData.setExpire(data.getExpire());
                        retData.setFlag(data.getFlag());
                        retData.setOrderNo(data.getOrderNo());
                        retData.setReryInterval(data.getReryInterval());
                        retData.setRetryLeftTime(data.getRetryLeftTime());
                        retData.setToken(data.getToken());
                        // The type comes from the original request, not the response, so the
                        // callback knows which SMS kind this retry data belongs to.
                        retData.setType(smsInfo.getSmsType());
                        callback.onSmsData(retData);
                        // Runs after the callback has been notified, storing the server's retry
                        // interval against this SMS type in the manager obtained from
                        // SmsMngLocator.
                        SmsMngLocator.getSmsMng().setSendTime(smsInfo.getSmsType(),data.getReryInterval());
                    }
                });
    }
}

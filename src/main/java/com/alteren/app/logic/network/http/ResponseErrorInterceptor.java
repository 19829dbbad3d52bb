/*
 * Sits in the async HTTP library's response path: convertJsonToObj turns the body into the
 * requested class with fastjson, and checkResponse decides whether the response counts as a
 * success. checkResponse logs the decrypted response and returns true only when retInfo's status
 * is "success". Otherwise it maps the server's errorCode and retCode onto an app ErrorCode through
 * the inherited setErrorCode, then falls back to the server's note for the message. The chain is
 * ordered and the first match wins: substring tests on errorCode come first and exact tests after,
 * so moving a branch can change which code a response gets.
 */
package com.alteren.app.logic.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.module.common.error.ErrorCode;
import com.nortazo.app.asynchttp.interceptor.JsonResponseInterceptor;
import com.nortazo.app.utils.LogUtil;

/**
 * 通用的响应接口，根据响应接口的定义，对返回的J结构进行内部参数的赋值转换，同时根据返回的处理结果决定是否继续回调处理
 */
public class ResponseErrorInterceptor extends JsonResponseInterceptor {

    private final String TAG = ResponseErrorInterceptor.class.getSimpleName();

    /**
     * Only labels the plaintext log line; the no-argument constructor leaves it null, which string
     * concatenation prints as "null".
     */
    private String requestName = null;

    private Context context = null;

    public ResponseErrorInterceptor() {
        super();
    }

    public ResponseErrorInterceptor(Context context, String requestName) {
        super();
        this.context = context;
        this.requestName = requestName;
    }

    /**
     * Parse exceptions from fastjson are not caught here and propagate out of this method.
     */
    @Override
    public Object convertJsonToObj(String jsonStr, Class clazz) {
        return JSON.parseObject(jsonStr, clazz);
    }

    @Override
    public boolean checkResponse(Object responseObj) {

        // Objects that are not a Response skip every branch below and just get false, with no
        // error code set by this method.
        if (responseObj instanceof Response) {
            Response response = (Response) responseObj;
            if (response != null) {
                // The log line is written before the status check, so successes and failures alike
                // have their decrypted result logged with the request name.
                String responseMsg = "{\"retInfo\":" + JSON.toJSON(response.getRetInfo()) + ",\"result\":" + AlterenCore
                        .decryptNetwork
                                (response
                                        .getResult()) + "}";
                LogUtil.i(TAG, "返回结果明文【" + requestName + "】：" + responseMsg);
            }

            // Success is decided only by retInfo's status, compared ignoring case, so "SUCCESS"
            // also passes and the error codes are not looked at.
            if (response != null && response.getRetInfo() != null && "success".equalsIgnoreCase(response.getRetInfo()
                    .getStatus())) {
                return true;
            } else if (response != null && response.getRetInfo() != null) {
                // An empty or null errorCode becomes "", so every contains test below is false for
                // it and it falls through to the exact-match branches or to serviceNote.
                String errorCode = TextUtils.isEmpty(response.getRetInfo().getErrorCode()) ? "" : response.getRetInfo()
                        .getErrorCode();

                // 注册开户
                if (errorCode.contains("20810")) {
                    // Matching uses contains rather than equals, so any errorCode holding "20810"
                    // anywhere, including a longer code that embeds it, maps to regPhone.
                    setErrorCode(ErrorCode.regPhone.getErrorCode());
                } else if (errorCode.contains("20811") || "0006".equalsIgnoreCase(response.getRetInfo().getRetCode())) {
                    // This branch also fires on retCode "0006" whenever errorCode matched none of
                    // the earlier substrings.
                    setErrorCode(ErrorCode.regRecomCode.getErrorCode());
                } else if (errorCode.contains("20812")) {
                    // Because "208121" contains "20812", it stops here as smsCodeError before the
                    // explicit "208121" test further down, which maps to the same code.
                    setErrorCode(ErrorCode.smsCodeError.getErrorCode());
                } else if (errorCode.contains("20813")) {
                    setErrorCode(ErrorCode.regPasswd.getErrorCode());
                } else if (errorCode.contains("20110")) {
                    setErrorCode(ErrorCode.loginUserName.getErrorCode());
                } else if (errorCode.contains("20111")) {
                    setErrorCode(ErrorCode.loginPassWd.getErrorCode());
                } // 银行卡
                else if (errorCode.contains("20711")) {
                    setErrorCode(ErrorCode.addBankCardCardNo.getErrorCode());
                } else if (errorCode.contains("20712")) {
                    setErrorCode(ErrorCode.addBankCardUserName.getErrorCode());
                } else if (errorCode.contains("20713")) {
                    setErrorCode(ErrorCode.addBankCardUserId.getErrorCode());
                } else if (errorCode.contains("20714")) {
                    setErrorCode(ErrorCode.addBankCardPhone.getErrorCode());
                } else if (errorCode.contains("20715")) {
                    setErrorCode(ErrorCode.addBankCardSmsCode.getErrorCode());
                } else if (errorCode.contains("20910")) {
                    setErrorCode(ErrorCode.addBankHuoQiCardNo.getErrorCode());
                } else if (errorCode.contains("20911")) {
                    setErrorCode(ErrorCode.addBankHuoQiUserName.getErrorCode());
                } else if (errorCode.contains("20912")) {
                    setErrorCode(ErrorCode.addBankHuoQiUserId.getErrorCode());
                } else if (errorCode.contains("20913")) {
                    setErrorCode(ErrorCode.addBankHuoQiPhone.getErrorCode());
                } else if (errorCode.contains("22210")) {
                    setErrorCode(ErrorCode.addBankFundCardNo.getErrorCode());
                } else if (errorCode.contains("22211")) {
                    setErrorCode(ErrorCode.addBankFundUserName.getErrorCode());
                } else if (errorCode.contains("22212")) {
                    setErrorCode(ErrorCode.addBankFundUserId.getErrorCode());
                } else if (errorCode.contains("22213")) {
                    setErrorCode(ErrorCode.addBankFundPhone.getErrorCode());
                } else if (errorCode.contains("22214")) {
                    setErrorCode(ErrorCode.addBankFundSms.getErrorCode());
                } // 充值
                else if (errorCode.contains("20210")) {
                    setErrorCode(ErrorCode.rechargeAmount.getErrorCode());
                } else if (errorCode.contains("20211")) {
                    setErrorCode(ErrorCode.rechargeSms.getErrorCode());
                } else if (errorCode.contains("20212")) {
                    setErrorCode(ErrorCode.rechargePayPwd.getErrorCode());
                } // 提现
                else if (errorCode.contains("21010")) {
                    setErrorCode(ErrorCode.widthDrawAmount.getErrorCode());
                } else if (errorCode.contains("21011")) {
                    setErrorCode(ErrorCode.widthDrawSms.getErrorCode());
                } else if (errorCode.contains("21012")) {
                    setErrorCode(ErrorCode.widthDrawPayPwd.getErrorCode());
                } else if ((errorCode.contains("20112") || errorCode.contains("20100"))
                        && !"201001".equals(errorCode) && !"201002".equals(errorCode)) {
                    // Either of two substrings selects changeLoginPwdCur, except the exact
                    // login-password codes handled further below.
                    setErrorCode(ErrorCode.changeLoginPwdCur.getErrorCode());
                } else if (errorCode.contains("20113")) {
                    setErrorCode(ErrorCode.changeLoginPwdNew.getErrorCode());
                } else if (errorCode.contains("20114")) {
                    setErrorCode(ErrorCode.changeLoginPwdConfirm.getErrorCode());
                } else if (errorCode.contains("22110")) {
                    setErrorCode(ErrorCode.findPayPwdUserName.getErrorCode());
                } else if (errorCode.contains("22111")) {
                    setErrorCode(ErrorCode.findPayPwdUserId.getErrorCode());
                } else if (errorCode.contains("22112")) {
                    setErrorCode(ErrorCode.findPayPwdSms.getErrorCode());
                } else if (errorCode.contains("208121")) {
                    setErrorCode(ErrorCode.smsCodeError.getErrorCode());
                } else if (errorCode.contains("200020")) {
                    // None of the earlier five-digit substrings occurs inside "200020", "200021"
                    // or "200022", so these codes reach their own branches.
                    setErrorCode(ErrorCode.idFormatError.getErrorCode());
                } else if (errorCode.contains("200021")) {
                    setErrorCode(ErrorCode.idExistError.getErrorCode());
                } else if (errorCode.contains("200022")) {
                    setErrorCode(ErrorCode.idNotAdult.getErrorCode());
                }
                else if (errorCode.contains("200601")) {
                    setErrorCode(ErrorCode.mobileError.getErrorCode());
                } else if (errorCode.contains("200602")) {
                    setErrorCode(ErrorCode.vCodeError.getErrorCode());
                } else if (errorCode.contains("200603")) {
                    setErrorCode(ErrorCode.realNameError.getErrorCode());
                } else if (errorCode.contains("200604")) {
                    setErrorCode(ErrorCode.certiCodeError.getErrorCode());
                } // 处理其他数据返回提示
                else if ("0082".equals(response.getRetInfo().getRetCode()) || "201010".equals
                        (response.getRetInfo()
                                .getErrorCode()) || "201013".equals(response.getRetInfo().getErrorCode())) {// session
                    // 超时
                    setErrorCode(ErrorCode.sessionTimeOut.getErrorCode());
                } else if ("0086".equals(response.getRetInfo().getRetCode()) || "0085".equals(response.getRetInfo()
                        .getRetCode()) ||
                        "0084".equals(response.getRetInfo().getRetCode()) || "0003".equals(response.getRetInfo()
                        .getRetCode())) {
                    // 验证码
                    setErrorCode(ErrorCode.verificationCodeError.getErrorCode());
                } else if ("0016".equals(response.getRetInfo().getRetCode()) || "0016".equals(response.getRetInfo()
                        .getErrorCode())) {// 未绑卡
                    // From here on the tests are exact and run only after every substring test
                    // failed. The session-timeout and verification-code retCode tests sit just
                    // above, so a response with retCode "0082" gets sessionTimeOut even when its
                    // errorCode is "221001". notBindCard is chosen when either retCode or
                    // errorCode is exactly "0016".
                    setErrorCode(ErrorCode.notBindCard.getErrorCode());
                } else if ("201001".equals(response.getRetInfo().getErrorCode())) {// 登入密码不正确
                    // Reached because the "20100" branch above excludes exactly "201001" and
                    // "201002"; a longer code such as "2010015" still goes to changeLoginPwdCur.
                    setErrorCode(ErrorCode.wrongLoginPwd.getErrorCode());
                } else if ("201002".equals(response.getRetInfo().getErrorCode())) {// 登入密码不正确次数过多
                    setErrorCode(ErrorCode.wrongLoginPwdFreq.getErrorCode());
                } else if ("221001".equals(response.getRetInfo().getErrorCode())) {// 支付密码错误
                    setErrorCode(ErrorCode.wrongPayPwd.getErrorCode());
                } else if ("221002".equals(response.getRetInfo().getErrorCode())) {// 支付密码错误次数过多
                    setErrorCode(ErrorCode.wrongPayPwdFreq.getErrorCode());
                } else if ("201011".equals(response.getRetInfo().getErrorCode()) || "201011".equals(response
                        .getRetInfo().getRetCode())) {//另一设备登入
                    // "201011" counts here in either errorCode or retCode, while "201012" just
                    // below counts only as errorCode.
                    setErrorCode(ErrorCode.anotherLogin.getErrorCode());
                } else if ("201012".equals(response.getRetInfo().getErrorCode())) {//更换设备号
                    setErrorCode(ErrorCode.deviceChanged.getErrorCode());
                } else if ("222002".equals(response.getRetInfo().getErrorCode())) {//未开基金账户
                    setErrorCode(ErrorCode.noFundAccount.getErrorCode());
                } else if ("221003".equals(response.getRetInfo().getErrorCode())) {//未设置交易密码
                    setErrorCode(ErrorCode.noPayPwd.getErrorCode());
                } else if ("222003".equals(response.getRetInfo().getErrorCode())) {//认购已结束
                    setErrorCode(ErrorCode.subscribeOver.getErrorCode());
                } else if ("222004".equals(response.getRetInfo().getErrorCode())) {//赎回已结束
                    setErrorCode(ErrorCode.redeemOver.getErrorCode());
                } else if ("222005".equals(response.getRetInfo().getErrorCode())) {//赎回份数小于持有份数
                    setErrorCode(ErrorCode.redeemLess.getErrorCode());
                } else if ("222006".equals(response.getRetInfo().getErrorCode())) {//赎回份数为0
                    setErrorCode(ErrorCode.redeemZero.getErrorCode());
                } else if ("223001".equals(response.getRetInfo().getErrorCode())) {//手势密码为空
                    setErrorCode(ErrorCode.gesturePwdIsNull.getErrorCode());
                } else if ("223002".equals(response.getRetInfo().getErrorCode())) {//手势密输错
                    setErrorCode(ErrorCode.gesturePwdError.getErrorCode());
                } else if ("204002".equals(response.getRetInfo().getErrorCode())) {//需要邀请码
                    setErrorCode(ErrorCode.needInviteCode.getErrorCode());

                }  else if ("C0118".equals(response.getRetInfo().getRetCode())) {
                    // retCode "C0118" maps to the generic unknown code rather than serviceNote,
                    // and because it is tested first it wins over an errorCode of "224003".
                    setErrorCode(ErrorCode.unknown.getErrorCode());
                }else if ("224003".equals(response.getRetInfo().getErrorCode())) {//基金承销期
                    setErrorCode(ErrorCode.underWritting.getErrorCode());
                }

                else if ("202004".equals(response.getRetInfo().getErrorCode())) {//未开通网络支付
                    setErrorCode(ErrorCode.notOpenOnlinePay.getErrorCode());
                }
                else if ("207008".equals(response.getRetInfo().getErrorCode())) {//已绑卡未开通网络支付
                    setErrorCode(ErrorCode.bindCardNotOpenOnlinePay.getErrorCode());
                }
                else if ("211101".equals(response.getRetInfo().getErrorCode())) {
                    setErrorCode(ErrorCode.sameMobile.getErrorCode());
                }
                // 密码强度未通过
                else if ("300001".equals(response.getRetInfo().getErrorCode())) {
                    setErrorCode(ErrorCode.strongError.getErrorCode());
                }
                else {// 其他错误码
                    // Any code not listed, including an empty one, becomes serviceNote, and the
                    // message then comes from the server's note below unless one is already set.
                    setErrorCode(ErrorCode.serviceNote.getErrorCode());
                }

                // 没有错误信息时使用服务端返回的提示
                if (TextUtils.isEmpty(getErrorMsg())) {
                    // setErrorMsg is only called while the inherited message is still empty, so a
                    // message already set on this interceptor is kept.
                    setErrorMsg(response.getRetInfo().getNote());
                }
            } else {
                // A Response without retInfo counts as a network error, with a fixed message
                // meaning "Unknown error!".
                setErrorCode(ErrorCode.networkError.getErrorCode());
                setErrorMsg("未知错误！");
            }
        }

        // Every path except the success branch returns false, including all the error mappings
        // above and non-Response objects.
        return false;
    }
}

package com.alteren.app.logic.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alteren.app.R;
import com.alteren.app.logic.event.UserFlagObservable;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.activities.SplashActivity;
import com.alteren.app.ui.util.AccountGuard;
import com.nortazo.app.asynchttp.exception.AsyncHttpExceptionCode;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.LogUtil;

/**
 * 请求错误处理器
 */
public abstract class RequestErrorHandler {
    private static final String TAG = RequestErrorHandler.class.getSimpleName();

    /**
     * 请求开始时调用(如可在onStart方法中显示进度框)
     */
    public void onStart() {
    }

    /**
     * 请求结束时调用(如可在onFinish中销毁进度框)
     */
    public void onFinish() {
    }

    /**
     * 请求成功，无返回数据时调用
     */
    public void onSuccess() {
    }

    /**
     * 请求成功时调用
     *
     * @param msg 服务端的提示信息
     */
    public void onSuccess(String msg) {
    }

    /**
     * 请求消息回调，如超时、重复请求等
     *
     * @param msg
     */
    public void onMessage(String msg) {
    }

    /**
     * 打开登录界面
     *
     * @param context
     * @param errorCode
     * @param errorMsg
     */
    public void openLoginPage(Context context, int errorCode, String errorMsg) {
        if(!(context instanceof SplashActivity) || UserSession.isSessionValid()) {
            if (context instanceof Activity) {
                AccountGuard.startLoginActivity((Activity) context, AppConstants.LOGIN_REQUEST_CODE, null);
            }
        }
    }

    /**
     * startActivityForResult
     *
     * @param context
     * @param intent
     * @param requestCode
     */
    public void startActivityForResult2(Context context, Intent intent, int requestCode) {
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 请求异常回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public void handleRequestError(Context context, int errorCode, String errorMsg) {
        ErrorInfo error = new ErrorInfo(errorCode, errorMsg);
        LogUtil.e(TAG, "请求异常【" + errorCode + "】：" + errorMsg);
        if (errorCode == ErrorCode.sessionTimeOut.getErrorCode()) {
            //1、错误码为会话过期，则清空会话Id
            UserSession.setSessionToken(null);
            openLoginPage(context, errorCode, errorMsg);
            //2、清空错误信息，防止弹出红框
            error.setErrorMsg("");
        } else if (errorCode == ErrorCode.anotherLogin.getErrorCode()) {
            //3、被异地登录
            UserSession.setLoggedOutElsewhere(true);
            SingletonFactory.getInstance(UserFlagObservable.class).setPhone(errorMsg);
            SingletonFactory.getInstance(UserFlagObservable.class).setUnlocked(true);
            //4、清空错误信息，防止弹出红框
            error.setErrorMsg("");
        } else if (errorCode == ErrorCode.deviceChanged.getErrorCode()) {
            //5、设备更换导致请求失败
            SingletonFactory.getInstance(UserFlagObservable.class).setToken(errorMsg);
            SingletonFactory.getInstance(UserFlagObservable.class).setVerified(true);
            //6、清空错误信息，防止弹出红框
            error.setErrorMsg("");
        } else if (errorCode == ErrorCode.networkError.getErrorCode()
                || (errorCode <= AsyncHttpExceptionCode.defaultExceptionCode.getErrorCode())
                || (errorMsg != null && errorMsg.indexOf("Exception") >= 0)) {
            //7、网络错误或非框架不认识的异常直接显示网络异常错误信息
            error.setErrorCode(ErrorCode.networkError.getErrorCode());
            error.setErrorMsg(context.getString(R.string.common_network_error_tip));
            //SSL错误
            if (errorCode == AsyncHttpExceptionCode.sslException.getErrorCode()) {
                error.setErrorMsg(context.getString(R.string.common_ssl_error_tip));
            }
        }
        //得到最终错误后，分情况回调界面
        onRequestException(error);
    }

    /**
     * 请求异常回调，同handleRequestError
     */
    public void onError(Context context, int errorCode, String errorMsg) {
        handleRequestError(context, errorCode, errorMsg);
    }

    public void onRequestError(Context context, int errorCode, String errorMsg) {
        handleRequestError(context, errorCode, errorMsg);
    }

    /**
     * 请求异常。界面按各自的名称覆盖其中一个：onRequestException、onError、onFailure、onFailed、
     * onRequestError、onErrorInfo，未覆盖的依次转给下一个。
     *
     * @param errorInfo
     */
    public void onRequestException(ErrorInfo errorInfo) {
        onError(errorInfo);
    }

    public void onError(ErrorInfo errorInfo) {
        onFailure(errorInfo);
    }

    public void onFailure(ErrorInfo errorInfo) {
        onFailed(errorInfo);
    }

    public void onFailed(ErrorInfo errorInfo) {
        onRequestError(errorInfo);
    }

    public void onRequestError(ErrorInfo errorInfo) {
        onErrorInfo(errorInfo);
    }

    public void onErrorInfo(ErrorInfo errorInfo) {
    }
}

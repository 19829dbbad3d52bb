/*
 * Combines an SMS code input with a send button that moves through sending, countdown and retry
 * states. Sending goes through an SmsMngImpl passed in by the caller. Replies come back through
 * smsCallback, which MSG_SEND_CODE registers on the manager returned by SmsMngLocator. Callback
 * results are turned into messages on the view's Handler, which updates the button, starts a
 * TickCountDown for wait times and shows errors. Callers bind the send action with sendCode or
 * sendCodeWithListener, and call release when done so the manager drops its callback and the timer
 * and queued messages stop.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.sms.SmsMngLocator;
import com.alteren.app.logic.sms.impl.SmsCallback;
import com.alteren.app.logic.sms.impl.SmsMngImpl;
import com.alteren.app.logic.model.OrderRetryInfo;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.TickCountDown;
import com.alteren.app.ui.util.ViewUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 短信验证码
 */
public class SmsVerifyCodeView extends LinearLayout {
    /**
     * Message kinds for the handler: the start of a send, the start of a countdown with seconds in
     * obj, and a failure with an ErrorInfo in obj.
     */
    private static final int MSG_SEND_CODE = 1;
    private static final int MSG_COUNTDOWN = 2;
    private static final int MSG_SEND_FAILED = 3;

    /** 验证码输入框 */
    private AlterenEditText codeEdit = null;
    /** 发送验证码按钮 */
    private TextView sendButton = null;
    /** 倒计时时间(秒) */
    private int countDownSeconds = 0;
    /** 倒计时控制器 */
    private TickCountDown countDownTimer = null;

    /** 是否正常显示错误信息 */
    private boolean showErrors;
    /** 是否需要记录行为操作(默认false) */
    private boolean needBehavior = false;
    /** 验证码输入提示信息 */
    private String hint = null;
    /** "获取验证码"按钮的点击事件监听器 */
    private OnClickAvoidForceListener clickListener = null;
    /** "获取验证码"按钮的点击事件监听器 */
    private OnClickAvoidForceListener defaultClickListener = new OnClickAvoidForceListener() {
        // Set on the send button in initView. It logs the view description when behavior logging
        // is on, then delegates to whatever clickListener is set, doing nothing more if none is.
        @Override
        public void onClickAvoidForce(View view) {
            if (isNeedBehavior()) {
                LogManager.logError(getContext().getClass().getName(), ViewUtils.getViewDescription(view));
            }
            if (clickListener != null) {
                clickListener.onClickAvoidForce(view);
            }
        }
    };

    /** UI主线程Handler */
    private Handler handler = new Handler() {
        // Built with the no-argument Handler constructor, so it runs on the looper of the thread
        // that created the view; the callbacks post messages here instead of touching the button
        // directly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_CODE: {
                    // 禁用"获取验证码"按钮
                    sendButton.setEnabled(false);
                    sendButton.setText(R.string.sms_verify_code_btn_sending);

                    // Registers smsCallback on the locator's manager, so code, error and wait-time
                    // events can reach this view until clearPendingRequests removes it.
                    SmsMngLocator.getSmsMng().setCallback(smsCallback);
                } break;
                case MSG_COUNTDOWN: {
                    // 更新倒计时秒数
                    countDownSeconds = (Integer)msg.obj;
                    esCountDownTimer();
                } break;
                case MSG_SEND_FAILED: {
                    if (showErrors) {
                        ErrorInfo error = (ErrorInfo)msg.obj;
                        //如果后端返回错误码是绑定手机号必须与用户信息手机号相同时，终端不需要显示该错误码
                        if (error.getErrorCode() != ErrorCode.sameMobile.getErrorCode()){
                            ToastUtil.showToast(SmsVerifyCodeView.this.getContext(),error);
                        }
                    }
                    // 显示"重试"按钮
                    sendButton.setEnabled(true);
                    sendButton.setText(R.string.sms_verify_code_btn_retry);
                } break;
            }
        }
    };

    /** 短信发送回调接口 */
    private SmsCallback smsCallback = new SmsCallback() {
        @Override
        public void onCodeReceived(String code) {
            // A received code fills the input and then unregisters the callback, so later events
            // no longer reach this view.
            if (codeEdit != null) {
                codeEdit.setText(code);

                clearPendingRequests();
            }
        }
        @Override
        public void onError(ErrorInfo errorInfo) {
            showError(errorInfo);
        }
        @Override
        public void onSmsData(OrderRetryInfo data) {
            // The retry interval from the order data starts the countdown the same way a plain
            // wait time does.
            postCountDown(data.getReryInterval());
        }
        @Override
        public void onWaitSeconds(int seconds) {
            postCountDown(seconds);
        }
    };

    public SmsVerifyCodeView(Context context) {
        super(context);
        initView(context, null);
    }

    public SmsVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SmsVerifyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * 设置发送或者重发短信按钮点击监听器
     * @param listener 点击事件监听器
     */
    public void setOnSendOrResendClickListener(OnClickAvoidForceListener listener) {
        this.clickListener = listener;
    }

    /**
     * 绑定短信发送点击事件
     *
     * @param context 当前上下文
     * @param smsMng 短信验证码管理接口
     * @param callback 短信事件回调
     */
    public void bindSendAction(final Context context, final SmsMngImpl smsMng, final SmsCallback callback){
        // Replaces any earlier send listener. With a null smsMng a click does nothing beyond the
        // default listener's logging.
        this.setOnSendOrResendClickListener(new OnClickAvoidForceListener() {
            @Override
            public void onClickAvoidForce(View view) {
                if (smsMng != null) {
                    startSending();//设置显示状态
                    smsMng.sendSms(context, callback);
                }
            }
        });
    }

    /**
     * 通过API接口获取短信验证码
     * @param context 当前上下文
     * @param smsMng 短信验证码管理接口
     * @param needRequest 是否需要通过API接口获取验证码短信
     */
    public void sendCode(Context context, SmsMngImpl smsMng, boolean needRequest) {
        // The send button is always bound to smsCallback here. needRequest only decides whether
        // one send happens immediately, and then smsMng must be non-null because it is not checked
        // on this path.
        this.bindSendAction(context, smsMng, smsCallback);
        // 如果需要通过API接口获取短信，则执行短信发送操作
        if (needRequest) {
            startSending();//设置显示状态
            smsMng.sendSms(context, smsCallback);
        }
    }

    /**
     * 通过API接口获取短信验证码
     * @param context 当前上下文
     * @param smsMng 短信验证码管理接口
     * @param needRequest 是否需要通过API接口获取验证码短信
     * @param listener 自定义的发送按钮点击监听器，为空时使用默认的发送动作
     */
    public void sendCodeWithListener(Context context, SmsMngImpl smsMng, boolean needRequest, OnClickAvoidForceListener listener) {
        // A caller listener takes full control of the button, so clicks neither call startSending
        // nor send through smsMng unless that listener does. The immediate send for needRequest
        // still uses smsMng and smsCallback.
        if(listener != null){
            setOnSendOrResendClickListener(listener);
        }else{//点击发送短信
            this.bindSendAction(context, smsMng, smsCallback);
        }
        // 如果需要通过API接口获取短信，则执行短信发送操作
        if (needRequest) {
            startSending();//设置显示状态
            smsMng.sendSms(context, smsCallback);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // 装载View布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_sms_verify_code, null);
        addView(view);

        codeEdit = (AlterenEditText)findViewById(R.id.et_sms_verify_code);

        sendButton = (TextView)findViewById(R.id.tv_send_sms_verify_code);
        sendButton.setOnClickListener(defaultClickListener);

        // 设置默认样式(只设置widget独特的样式，可设置的属性要和原生EditText的一样)
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);

        // 属性值解析(AlterenEditText样式中的属性下标)
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlterenEditText);
            // Indices 0, 3 and 4 are positions in the AlterenEditText styleable and must follow its
            // attribute order. With no attrs, showErrors keeps its Java default of false, so no
            // error toasts are shown.
            this.needBehavior = a.getBoolean(0, false);
            this.showErrors = a.getBoolean(3, true);
            this.hint = a.getString(4);
            a.recycle();
        }

        // needBehavior is passed to the inner edit after attribute parsing, so the XML value
        // reaches both views; setNeedBehavior later changes only this view's flag.
        this.codeEdit.setNeedBehavior(this.needBehavior);
        if (!TextUtils.isEmpty(this.hint)) {
            this.codeEdit.setHint(this.hint);
        }
    }

    public void startSending(){
        // Goes through the handler so the button state changes on the handler's thread, in order
        // with countdown and failure messages.
        handler.sendMessage(handler.obtainMessage(MSG_SEND_CODE, null));
    }

    /**
     * 重置短信发送状态界面
     * @param needSendBtnIsKeepRetry 发送短信按钮是否需要重置成"重试"按钮
     */
    public void resetView(boolean needSendBtnIsKeepRetry){
        // Stops a running countdown so its onTick cannot overwrite the text set below. Clearing
        // the callback also means replies to an earlier send are ignored.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.codeEdit.setText("");
        clearPendingRequests();
        sendButton.setEnabled(true);
        if (needSendBtnIsKeepRetry) {
            sendButton.setText(R.string.sms_verify_code_btn_retry);
        } else {
            sendButton.setText(R.string.sms_verify_code_btn_send);
        }
    }

    /**
     * 重置短信发送状态界面,并且重置发送时间
     * @param needSendBtnIsKeepRetry 发送短信按钮是否需要重置成"重试"按钮
     * @param businessType 短信业务类型,用于重置短信发送时间
     */
    public void resetAndSend(boolean needSendBtnIsKeepRetry,BusinessType businessType){
        // Resets the view and the manager's send time for the business type; it does not send
        // anything itself.
        resetView(needSendBtnIsKeepRetry);
        SmsMngLocator.getSmsMng().resetSendTime(businessType);
    }

    /**
     * 当前业务类型是否有已经发送过短信了
     * @param businessType
     * @return
     */
    public boolean hasPendingRequest(BusinessType businessType){
        // True while the locator's manager reports more than zero remaining seconds for this
        // business type.
        return SmsMngLocator.getSmsMng().getRemainSeconds(businessType) > 0;
    }



    /**
     * 为验证码输入框添加输入监听器
     * @param watcher
     */
    public void addTextWatcher(TextWatcher watcher) {
        this.codeEdit.addTextWatcher(watcher);
    }

    public String getVerifyCode() {
        return this.codeEdit.getText();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Forwarded to the code input, so focus changes are reported for the input and not for
        // this container.
        codeEdit.setOnFocusChangeListener(l);
    }

    public void clearPendingRequests(){
        SmsMngLocator.getSmsMng().clearCallback();
    }

    public void postCountDown(int seconds){
        if (handler != null) {//防止null错误handler为空
            handler.sendMessage(handler.obtainMessage(MSG_COUNTDOWN, seconds));
        }
    }

    public void showError(ErrorInfo errorInfo){
        if (handler != null) {//防止handler为空
            handler.sendMessage(handler.obtainMessage(MSG_SEND_FAILED, errorInfo));
        } else {
            MobclickAgent.reportError(getContext(), "mHandler为空!");
        }
    }

    public void setEditPadding(int padding){
        this.codeEdit.setPadding(padding, 0, 0, 0);
    }

    private void esCountDownTimer() {
        final long seconds = 1000; // 倒计时间隔1000ms = 1秒
        // Values over 600 are reported and replaced by 60. Example: 90 runs a 90000 ms timer
        // ticking every 1000 ms, so a tick with 45500 ms left shows 45 followed by the seconds
        // label. A value of 900 is reported and becomes a 60-second countdown.
        if (countDownSeconds > 600) {
            MobclickAgent.reportError(ActivityStack.getAppContext(), "短信倒计时时间异常：" + countDownSeconds);
            countDownSeconds = 60;
        }

        countDownTimer = new TickCountDown(countDownSeconds * seconds, seconds) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendButton.setText(String.valueOf(millisUntilFinished / 1000) + getResources().getString(R.string.common_label_sec));
            }

            @Override
            public void onFinish() {
                // 显示"重试"按钮
                sendButton.setText(R.string.sms_verify_code_btn_retry);
                sendButton.setEnabled(true);
            }
        };

        countDownTimer.start();
    }

    public boolean isNeedBehavior() {
        return needBehavior;
    }

    public void setNeedBehavior(boolean needBehavior) {
        this.needBehavior = needBehavior;
    }

    /**
     * Clears the manager's callback first so no further events target this view, then drops queued
     * handler messages, the listeners and the timer.
     */
    public void release(){
        clearPendingRequests();//清除短信回调引用
        handler.removeCallbacksAndMessages(null);
        defaultClickListener = null;
        clickListener = null;
        smsCallback = null;
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public Editable getEditable(){
        return codeEdit.getEditable();
    }


    /**
     * 设置短信验证码输入框 是否可操作
     * @param isEnable
     */
    public void setSmsVerifyCodeEdtEnable(boolean isEnable){
        // Only the code input is enabled or disabled; the send button keeps its own state.
        codeEdit.setEnabled(isEnable);
    }

    public  AlterenEditText getEditText(){
        return this.codeEdit;
    }



}

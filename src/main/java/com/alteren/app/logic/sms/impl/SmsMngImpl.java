/*
 * Implements the SMS manager. It forwards verification codes read by an inbox observer to a
 * replaceable callback, and it enforces a per-business-type resend countdown before requesting a
 * code over HTTP. The countdown state is a static map from business type to the moment resending
 * is allowed again. Every instance shares this map, which is loaded lazily from app preferences as
 * comma-separated "typeValue:millis" entries. setSendTime and removeSendTime rewrite that
 * preference string from the whole map after each change. Request parameters live in a nested
 * builder. Its build() returns a new manager holding a copy of them, and sendSms needs that copy.
 */
package com.alteren.app.logic.sms.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alteren.app.logic.common.enums.BusinessType;
import com.alteren.app.logic.sms.api.SmsMng;
import com.alteren.app.logic.network.http.api.SmsVerifyCodeHttpApi;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ActivityStack;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 短信管理接口实现类
 */
public class SmsMngImpl implements SmsMng {

    private static final String TAG = "SmsMngImpl";

    /**
     * The current inbox observer, kept so a later register or unregister call can detach it from
     * the content resolver.
     */
    private SmsInboxObserver observer = null;
    /**
     * Receives codes forwarded from the observer; while null, codes are dropped.
     */
    private SmsCallback callback = null;
    /**
     * Parameters for sendSms. This is null for instances made by the no-argument constructor, such
     * as the locator's shared one, and then sendSms only logs and returns.
     */
    private SmsInfoBuilder smsInfo = null;
    //最后发送时间
    private static Map<BusinessType, Date> sendTimes = new HashMap<BusinessType, Date>();

    public SmsMngImpl() {
    }

    /**
     * Copies each builder field into a new builder, so later changes to the caller's builder do
     * not reach this manager.
     */
    public SmsMngImpl(SmsInfoBuilder builder) {
        this.smsInfo = new SmsInfoBuilder();
        this.smsInfo.setBusinessType(builder.getSmsType());
        this.smsInfo.setMobile(builder.getPhoneNumber());
        this.smsInfo.setAmount(builder.getAmount());
        this.smsInfo.setUserName(builder.getUserName());
        this.smsInfo.setCardNo(builder.getCardNo());
        this.smsInfo.setBankCode(builder.getBankCode());
        this.smsInfo.setBankName(builder.getBankName());
        this.smsInfo.setIdNumber(builder.getIdNumber());
        this.smsInfo.setEpayCode(builder.getEpayCode());
    }

    @Override
    public void registerObserver(Context context, Handler handler) {
        // The wrapper forwards the code to whatever callback is current when the message arrives.
        // That callback is set by setCallback and cleared by clearCallback. Observer errors
        // are dropped here.
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        observer = new SmsInboxObserver(context, handler, new SmsCallback() {
            @Override
            public void onRequestException(ErrorInfo errorInfo) {

            }

            @Override
            public void onCodeReceived(String smsVerifyCode) {
                if (SmsMngImpl.this.callback != null) {
                    SmsMngImpl.this.callback.onCodeReceived(smsVerifyCode);
                }
            }
        });
        // Each call unregisters the previous observer, then creates a new one and overwrites the
        // field.
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, observer);
    }

    @Override
    public void unregisterObserver(Context context) {
        // Detaches the observer but leaves the field set. A null context skips detaching.
        if (observer != null) {
            if (context != null) {
                context.getContentResolver().unregisterContentObserver(observer);
            }
        }
    }

    /**
     * Stores the callback that receives codes from the inbox observer.
     */
    @Override
    public void setCallback(SmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void clearCallback() {
        this.callback = null;
    }

    @Override
    public void resetAllSendTimes() {
        // Clears the countdown for every business type. Each removal rewrites the preference
        // string, so it ends up empty once all types are removed.
        BusinessType[] smsTypes = BusinessType.values();
        for(BusinessType smsType : smsTypes){
            resetSendTime(smsType);
        }
    }

    @Override
    public void resetSendTime(BusinessType smsType) {
        removeSendTime(smsType);
    }

    @Override
    public int getRemainSeconds(BusinessType smsType) {
        return calcRemainSeconds(smsType);
    }

    @Override
    public void sendSms(@NonNull Context context, @NonNull SmsCallback callback) {

        // Managers built without parameters or without a business type stop here with only a log
        // entry, and the callback is never invoked.
        if(smsInfo == null || smsInfo.getSmsType() == null){
            LogUtil.e(TAG, "SmsInfoBO can not be null");
            return;
        }

        // A type with no stored deadline, or one already past, gives 0 and the request is sent.
        // For example, a deadline 30.2 s ahead gives 30, and the caller is told to wait instead.
        int remainSeconds = getRemainSeconds(smsInfo.getSmsType());
        if(remainSeconds <= 0){
            SmsVerifyCodeHttpApi smsApi = SingletonFactory.getInstance(SmsVerifyCodeHttpApi.class);
            // The HTTP layer receives the copied parameters and the caller's callback. This method
            // itself records no countdown.
            smsApi.requestSmsVerifyCode(context, smsInfo, callback);
        }else{
            LogUtil.d(TAG, "短信已发，重发时间未到，若一定要重发，请先调用resetSendSmsTime重置");
            callback.onWaitSeconds(remainSeconds);
        }
    }

    /**
     * 加载最后短信验证码生成的时间
     */
    private Date loadSendTime(BusinessType businessType){

        // The map is rebuilt from preferences whenever it is empty, so after every entry is
        // removed the next lookup re-reads the stored string. Example: "1:5000,2:9000," splits on
        // commas into two entries, and the trailing empty piece is skipped.
        if(sendTimes == null || sendTimes.size() == 0){
            sendTimes = new HashMap<BusinessType, Date>();
            String timeData = AppPrefs.getSmsVerifyCodeSendTime();
            if (!TextUtils.isEmpty(timeData)) {
                String[] timeDatas = timeData.split(",");
                if (timeDatas != null) {
                    for (String data : timeDatas) {
                        if (!TextUtils.isEmpty(data)) {
                            String[] datas = data.split(":");
                            // Pieces without a colon are skipped. A non-numeric type or millis
                            // makes Integer.parseInt or Long.parseLong throw NumberFormatException
                            // out of this method.
                            if (datas != null && datas.length > 1) {
                                BusinessType smsType = BusinessType.valueOf(Integer.parseInt(datas[0]));
                                long millis = Long.parseLong(datas[1]);
                                Date sendTime = new Date(millis);
                                sendTimes.put(smsType, sendTime);
                            }
                        }
                    }
                }
            }
        }

        return sendTimes.get(businessType);
    }

    /**
     * 移除最后短信验证码生成时间
     * @param smsType
     */
    private void removeSendTime(BusinessType smsType){

        // Loads first so the string written below includes entries saved in earlier runs, not only
        // those touched since startup.
        loadSendTime(smsType);
        if(sendTimes != null){
            sendTimes.remove(smsType);
        }

        // Serialises each entry as "typeValue:millis,", in HashMap iteration order. For example,
        // one entry of type 2 ending at 9000 ms gives "2:9000,". An empty map writes an empty
        // string.
        String timeData = "";
        if(sendTimes != null && sendTimes.size() > 0){
            Set<BusinessType> businessSet = sendTimes.keySet();
            for(BusinessType type : businessSet){
                timeData += type.getValue() + ":" + sendTimes.get(type).getTime() + ",";
            }
        }

        AppPrefs.setSmsVerifyCodeSendTime(timeData);
    }

    /**
     * 设置发送时间点
     * @param smsType
     * @param seconds
     */
    @Override
    public void setSendTime(BusinessType smsType, int seconds){

        // The deadline is now plus the wait, so 60 gives one minute from now. seconds * 1000 is
        // int arithmetic and stays in range only below 2147484 seconds.
        if(sendTimes != null){
            Date sendTime = new Date(System.currentTimeMillis() + seconds * 1000);
            sendTimes.put(smsType, sendTime);
        }

        // Uses the same "typeValue:millis," serialisation as removeSendTime.
        String timeData = "";
        if(sendTimes != null && sendTimes.size() > 0){
            Set<BusinessType> businessSet = sendTimes.keySet();
            for(BusinessType type : businessSet){
                timeData += type.getValue() + ":" + sendTimes.get(type).getTime() + ",";
            }
        }

        AppPrefs.setSmsVerifyCodeSendTime(timeData);
    }

    /**
     * 计算剩余秒数
     */
    private int calcRemainSeconds(BusinessType businessType){
        Date sendTime = loadSendTime(businessType);
        int remainSeconds = 0;
        if (sendTime != null) {
            // A deadline more than ten minutes ahead is treated as invalid. It is reported to the
            // analytics agent, the stored entry is removed, and 0 is returned.
            if ((sendTime.getTime() - System.currentTimeMillis()) > 10 * 60 * 1000) {
                MobclickAgent.reportError(ActivityStack.getAppContext(), "短信倒计时异常时间：" + sendTime.getTime());
                removeSendTime(businessType);
            } else {

                long timeSpan = sendTime.getTime() - System.currentTimeMillis();
                // Rounds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2. The division
                // is done on the long before the int cast, so the cast cannot overflow.
                remainSeconds = (int)((timeSpan + 500)/1000);
                // A deadline already passed gives a negative span, and anything rounding below
                // zero is clamped. For example, -2000 ms gives -1, which becomes 0.
                if(remainSeconds < 0){
                    remainSeconds = 0;
                }
            }
        }
        return remainSeconds;
    }

    /**
     * 短信参数实体构造器
     */
    public static class SmsInfoBuilder{
        //短信类型
        private BusinessType smsType;
        //手机号码
        private String phoneNumber;
        //金额
        private double amount;
        //用户名
        private String userName;
        //卡号
        private String cardNo;
        //银行Code
        private String bankCode;
        //银行名称
        private String bankName;
        //身份证号
        private String idNumber;
        //易支付标识码
        private String epayCode;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public SmsInfoBuilder setMobile(@NonNull String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public double getAmount() {
            return amount;
        }

        public SmsInfoBuilder setAmount(@NonNull double amount) {
            this.amount = amount;
            return this;
        }

        public String getUserName() {
            return userName;
        }

        public SmsInfoBuilder setUserName(@NonNull String userName) {
            this.userName = userName;
            return this;
        }

        public String getCardNo() {
            return cardNo;
        }

        public SmsInfoBuilder setCardNo(@NonNull String cardNo) {
            this.cardNo = cardNo;
            return this;
        }

        public String getBankCode() {
            return bankCode;
        }

        public SmsInfoBuilder setBankCode(@NonNull String bankCode) {
            this.bankCode = bankCode;
            return this;
        }

        public String getBankName() {
            return bankName;
        }

        public SmsInfoBuilder setBankName(@NonNull String bankName) {
            this.bankName = bankName;
            return this;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public SmsInfoBuilder setIdNumber(@NonNull String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public String getEpayCode() {
            return epayCode;
        }

        public SmsInfoBuilder setEpayCode(@NonNull String epayCode) {
            this.epayCode = epayCode;
            return this;
        }

        public BusinessType getSmsType() {
            return smsType;
        }

        public SmsInfoBuilder setBusinessType(@NonNull BusinessType smsType) {
            this.smsType = smsType;
            return this;
        }

        /**
         * Only logs when no business type is set and still builds. The resulting manager's sendSms
         * then logs and returns without sending.
         */
        public SmsMngImpl build(){
            if(this.smsType == null){
                LogUtil.e(TAG, "smsType can not be null");
            }

            // Each call returns a new manager holding a copy of the current values, not the shared
            // instance from the locator.
            SmsMngImpl mng = new SmsMngImpl(this);
            return mng;
        }
    }
}

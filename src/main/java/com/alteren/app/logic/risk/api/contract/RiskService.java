/*
 * Contract for recharge, withdrawal, bank-card and credit-limit requests; each method returns void
 * and reports through a RiskCallback.
 */
package com.alteren.app.logic.risk.api.contract;

import android.content.Context;

import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.common.enums.FundInfo;

/**
 * 功能：风控预审核流程验证服务契约<br>
 */
public interface RiskService {
    
    public void queryRechargeStatus(Context context, String applyNo, RiskCallback callback);
    
    /**
     * Unlike the other methods, the callback here comes before fundInfo.
     */
    public void queryBankCard(Context context, int type, RiskCallback callback, FundInfo fundInfo);
    
    /**
     * rows comes before page, the reverse of the page-first order in the coupon lists.
     */
    public void queryProcessingRecords(Context context, int rows, int page, RiskCallback callback);
    
    public void checkCreditLimit(Context context, double txjeOrCzje, RiskCallback callback);
    
    /**
     * Arguments reach RechargeApiImpl.withdraw by position.
     */
    public void withdraw(Context context, String userName, double txje, String verifyCode, String paymentPassword, RiskCallback callback);
    
    /**
     * paymentPassword comes before verifyCode here, the reverse of withdraw; both are Strings, so
     * a swap still compiles.
     */
    public void recharge(Context context, String userName, String mobile, double czje, String paymentPassword, String verifyCode, int paytag, RiskCallback callback);
}

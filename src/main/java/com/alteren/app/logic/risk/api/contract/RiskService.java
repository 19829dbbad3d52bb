package com.alteren.app.logic.risk.api.contract;

import android.content.Context;

import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.common.enums.FundInfo;

/**
 * 功能：风控预审核流程验证服务契约<br>
 */
public interface RiskService {
    
    public void queryRechargeStatus(Context context, String jsessionid, RiskCallback callback);
    
    /**
     * Unlike the other methods, the callback here comes before fundType.
     */
    public void queryBankCard(Context context, int sign, RiskCallback callback, FundInfo fundType);
    
    public void queryProcessingRecords(Context context, int page, int pageSize, RiskCallback callback);
    
    public void checkCreditLimit(Context context, double amount, RiskCallback callback);
    
    /**
     * Arguments reach RechargeApiImpl.withdraw by position; the names here differ from those in
     * the implementation.
     */
    public void withdraw(Context context, String jsessionid, double retreatamt, String qureypwd, String userId, RiskCallback callback);
    
    public void recharge(Context context, String jsessionid, String cardno, double rechargeamt, String bankno, String smscode, int fundType, RiskCallback callback);
}

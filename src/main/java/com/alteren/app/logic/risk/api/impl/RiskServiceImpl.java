/*
 * Implements RiskService by forwarding each call to the shared RechargeApiImpl from
 * SingletonFactory, with the arguments in their original order and the callback passed through.
 * Amounts stay doubles, and nothing here validates or converts any input.
 */
package com.alteren.app.logic.risk.api.impl;

import android.content.Context;

import com.alteren.app.logic.risk.api.contract.RiskService;
import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.network.http.api.RechargeApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 功能：风控预审核流程验证服务路由<br>
 */
public class RiskServiceImpl implements RiskService {
    
    @Override
    public void queryRechargeStatus(Context context, String applyNo, RiskCallback callback) {
        SingletonFactory.getInstance(RechargeApiImpl.class).queryRechargeState(context, applyNo, callback);
    }
    
    @Override
    public void queryBankCard(Context context, int type, RiskCallback callback, FundInfo fundInfo) {
        // getBankCardInfo also takes the callback before fundInfo, so the contract's unusual order
        // matches the API.
        SingletonFactory.getInstance(RechargeApiImpl.class).getBankCardInfo(context, type, callback, fundInfo);
    }
    
    @Override
    public void recharge(Context context, String userName, String mobile, double czje, String paymentPassword, String verifyCode, int paytag, RiskCallback callback) {
        // The arguments keep the contract's order, with paymentPassword before verifyCode and the
        // int paytag last before the callback.
        SingletonFactory.getInstance(RechargeApiImpl.class).recharge(context, userName, mobile, czje, paymentPassword, verifyCode, paytag, callback);
    }
    
    @Override
    public void queryProcessingRecords(Context context, int rows, int page, RiskCallback callback) {
        // rows and page are passed on as they are; nothing here converts a page number
        // to an offset.
        SingletonFactory.getInstance(RechargeApiImpl.class).queryRechargeInfoList(context, rows, page, callback);
    }
    
    @Override
    public void checkCreditLimit(Context context, double txjeOrCzje, RiskCallback callback) {
        // The single amount goes to the API as it is; no sign or range check happens here.
        SingletonFactory.getInstance(RechargeApiImpl.class).checkCreditLimit(context, txjeOrCzje, callback);
    }
    
    @Override
    public void withdraw(Context context, String userName, double txje, String verifyCode, String paymentPassword, RiskCallback callback) {
        // verifyCode comes before paymentPassword here, the reverse of recharge.
        SingletonFactory.getInstance(RechargeApiImpl.class).withdraw(context, userName, txje, verifyCode, paymentPassword, callback);
    }
    
}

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
    
    /**
     * Each method forwards by position to one RechargeApiImpl call obtained from SingletonFactory
     * and passes the callback unchanged.
     */
    @Override
    public void queryRechargeStatus(Context context, String jsessionid, RiskCallback callback) {
        SingletonFactory.getInstance(RechargeApiImpl.class).queryRechargeState(context, jsessionid, callback);
    }
    
    @Override
    public void queryBankCard(Context context, int levelCode, RiskCallback callback, FundInfo bigkey) {
        // The callback stays ahead of the FundInfo value, matching the interface's order.
        SingletonFactory.getInstance(RechargeApiImpl.class).getBankCardInfo(context, levelCode, callback, bigkey);
    }
    
    /**
     * The interface's jsessionid, cardno, smscode and fundType arrive as cardnum, stamt, regid and
     * cardtype, and recharge gets them in that order.
     */
    @Override
    public void recharge(Context context, String cardnum, String stamt, double rechargeamt, String bankno, String regid, int cardtype, RiskCallback callback) {
        SingletonFactory.getInstance(RechargeApiImpl.class).recharge(context, cardnum, stamt, rechargeamt, bankno, regid, cardtype, callback);
    }
    
    @Override
    public void queryProcessingRecords(Context context, int startpos, int pagesize, RiskCallback callback) {
        // startpos receives the interface's page value as is; nothing here converts a page number
        // to an offset.
        SingletonFactory.getInstance(RechargeApiImpl.class).queryRechargeInfoList(context, startpos, pagesize, callback);
    }
    
    @Override
    public void checkCreditLimit(Context context, double uplimit, RiskCallback callback) {
        SingletonFactory.getInstance(RechargeApiImpl.class).checkCreditLimit(context, uplimit, callback);
    }
    
    @Override
    public void withdraw(Context context, String autocode, double retreatamt, String bankno, String qureypwd, RiskCallback callback) {
        SingletonFactory.getInstance(RechargeApiImpl.class).withdraw(context, autocode, retreatamt, bankno, qureypwd, callback);
    }
    
}

/*
 * Callback base for recharge and withdrawal requests: every hook has an empty body, so subclasses
 * override only those they need, and errors go through the inherited RequestErrorHandler.
 */
package com.alteren.app.logic.risk.api.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.RechargeRecord;

import java.util.List;

/**
 * 功能：风控预审核回调处理类<br>
 */
public abstract class RiskCallback extends RequestErrorHandler {
    
    public void onRechargeRecords(List<RechargeRecord> items) {}
    
    public void onMessage(String msg) {}
    
    public void onRechargeApplied(String bankPhone, String applyNo) {}
    
    public void onBankCardInfo(BankCardInfo2 bankCardInfo) {}
    
    public void onRechargeState(int state, String note) {}
    
    public void onWithdrawn() {}
    
}

/*
 * Serializable holder that pairs an integer support state, starting at 0, with two BankInfo2
 * references, bankBO and p2pBankBO, both null until set. No logic lives here, so callers decide
 * what each state value means.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

/**
 * 银行支持
 * 
 * 
 */
public class BankSupportInfo implements Serializable {

    // 支持状态
    private int supportState = 0;
    // 银行信息
    private BankInfo2 bankBO = null;

    /**
     * Kept apart from bankBO; nothing here links the two or checks that either one is set.
     */
    private BankInfo2 p2pBankBO = null;

    public BankInfo2 getP2pBankBO() {
        return p2pBankBO;
    }

    public void setP2pBankBO(BankInfo2 p2pBankBO) {
        this.p2pBankBO = p2pBankBO;
    }

    public int getSupportState() {
        return supportState;
    }

    public void setSupportState(int supportState) {
        this.supportState = supportState;
    }

    public BankInfo2 getBankBO() {
        return bankBO;
    }

    public void setBankBO(BankInfo2 bankBO) {
        this.bankBO = bankBO;
    }

}

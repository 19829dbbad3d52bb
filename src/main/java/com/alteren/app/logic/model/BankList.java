/*
 * Serializable wrapper around one list of BankInfo2 entries.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 用户银行账号列表
 */
public class BankList implements Serializable {

    private static final long serialVersionUID = -1807931289152678288L;

    /**
     * Starts null, not empty, so callers must check for null; the setter stores the caller's own
     * list and the getter returns that same object.
     */
    private List<BankInfo2> bankList = null;

    public List<BankInfo2> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankInfo2> bankList) {
        this.bankList = bankList;
    }

}

/*
 * Response model pairing an int state, defaulting to 0, with a list of BankAccountItem entries
 * that is null until set. No check ties whether the list is present to the state value.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.BankAccountItem;

import java.util.List;

public class CheckYMFundSubscribeStateRsp extends BaseRsp {

    private int state = 0;
    
    private List<BankAccountItem> bankCardList = null;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<BankAccountItem> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankAccountItem> bankCardList) {
        this.bankCardList = bankCardList;
    }

}

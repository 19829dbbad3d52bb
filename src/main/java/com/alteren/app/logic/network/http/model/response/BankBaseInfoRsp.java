/*
 * Response wrapper for a list of BankCardBaseInfoItem entries. The field has no initializer, so it
 * stays null until setBankCardList runs, and the getter returns the same list reference it was
 * given.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.BankCardBaseInfoItem;

import java.util.List;

public class BankBaseInfoRsp extends BaseRsp {

    private static final long serialVersionUID = 1501712993612525289L;

    private List<BankCardBaseInfoItem> bankCardList;

    public List<BankCardBaseInfoItem> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardBaseInfoItem> bankCardList) {
        this.bankCardList = bankCardList;
    }

}

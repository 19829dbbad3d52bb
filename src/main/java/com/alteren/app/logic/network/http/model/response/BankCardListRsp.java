/*
 * Response model pairing two lists, BankItem entries and BankCardItem entries, both null until
 * set. The setters store and the getters return the given references, so changes a caller makes to
 * a returned list also show in this object.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.BankCardItem;
import com.alteren.app.logic.network.http.model.vo.BankItem;

import java.util.List;

public class BankCardListRsp extends BaseRsp {

    private static final long serialVersionUID = 1501712993612516268L;

    private List<BankItem> bankList = null;

    private List<BankCardItem> bankCardList = null;

    public List<BankItem> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankItem> bankList) {
        this.bankList = bankList;
    }

    public List<BankCardItem> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardItem> bankCardList) {
        this.bankCardList = bankCardList;
    }

}

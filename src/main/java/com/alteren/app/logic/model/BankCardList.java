/*
 * Serializable holder for a list of BankCardPrefixItem entries. The getter hands back the same
 * list reference the setter stored, without copying it, and returns null until the setter is
 * called.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class BankCardList implements Serializable {

    private static final long serialVersionUID = 1501712993612525146L;
    private List<BankCardPrefixItem> bankCardList;

    public List<BankCardPrefixItem> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardPrefixItem> trades) {
        this.bankCardList = trades;
    }
}

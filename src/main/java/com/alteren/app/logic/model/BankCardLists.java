/*
 * Carries two lists of bank data, BankInfo2 entries and BankCardPrefixItem entries, each stored
 * and returned by reference.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;
import java.util.List;

public class BankCardLists implements Serializable{
	private static final long serialVersionUID = -1807931289152678288L;
	/**
	 * Both lists start null, not empty, so readers need a null check.
	 */
	private List<BankInfo2> bankList = null;
	private List<BankCardPrefixItem> bankCardList = null;
	public List<BankInfo2> getBankList() {
		return bankList;
	}
	public void setBankList(List<BankInfo2> bankList) {
		this.bankList = bankList;
	}
	public List<BankCardPrefixItem> getBankCardList() {
		return bankCardList;
	}
	public void setBankCardList(List<BankCardPrefixItem> bankCardList) {
		this.bankCardList = bankCardList;
	}
}

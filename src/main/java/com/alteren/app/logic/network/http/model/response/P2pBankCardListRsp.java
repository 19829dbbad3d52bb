/*
 * Wraps a list of P2pBankItem entries that stays null until set; the getter hands back that same
 * list, not a copy.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.P2pBankItem;

import java.util.List;

public class P2pBankCardListRsp extends BaseRsp {

	private static final long serialVersionUID = 1501712993612516268L;
	private List<P2pBankItem> bankList = null;
	
	
	public List<P2pBankItem> getBankList() {
		return bankList;
	}
	public void setBankList(List<P2pBankItem> bankList) {
		this.bankList = bankList;
	}
	
}

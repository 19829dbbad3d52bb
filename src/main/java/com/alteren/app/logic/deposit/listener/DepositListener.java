/*
 * Base callback for deposit requests. Every result hook has an empty body, so a subclass overrides
 * only the hooks for the call it made. Errors arrive through onRequestException, inherited from
 * RequestErrorHandler.
 */
package com.alteren.app.logic.deposit.listener;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.BankList;
import com.alteren.app.logic.model.CapitalHistoryInfo;
import com.alteren.app.logic.model.DepositRequest;
import com.alteren.app.logic.model.DepositStateInfo;
import com.alteren.app.logic.model.P2pAssetInfo;

/**
 * The anonymous subclasses in DepositRouter and DepositServiceImpl override only
 * onRequestException and onAccountStatus.
 */
public abstract class DepositListener extends RequestErrorHandler {

	public void onCapitalHistory(CapitalHistoryInfo historyInfo) {
	}

	public void onP2pAssetInfo(P2pAssetInfo assetInfo) {
	}

	public void onAccountStatus(DepositStateInfo depositStateInfo) {
	}

    public void onOpenAccount(DepositRequest dr) {
    }

	public void onRecharge(DepositRequest dr) {
	}

	public void onWithdraw(DepositRequest dr) {
	}

	public void onInvest(DepositRequest dr) {
	}

	public void onModifyPassword(DepositRequest dr ) {
	}

	public void onIdentityChecked( ) {
	}

	public void onBankList(BankList bankList) {
	}

	public void onChangeCard(DepositRequest dr ) {
	}

	public void onChangeReservedPhone(DepositRequest dr ) {
	}

}

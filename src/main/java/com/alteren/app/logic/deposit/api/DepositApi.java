package com.alteren.app.logic.deposit.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.AccountRole;
import com.alteren.app.logic.common.enums.AccountType2;
import com.alteren.app.logic.deposit.listener.DepositListener;

/**
 * Deposit-account operations. Results arrive later through DepositListener callbacks rather than
 * as return values.
 */
public interface DepositApi {

	void queryCapitalHistory(Context context, int verifyType, int modifyType, int accountType,
			DepositListener listener);

	void queryAccount(Context context, DepositListener listener);

	/**
	 * In DepositServiceImpl the session user's deposit state is updated before the listener is
	 * told.
	 */
	void queryDepositState(Context context, DepositListener listener);

	void openAccount(Context context, AccountRole invest, int verifyType,
			String smsId, String smsCode, String icn, String manualCode,
			DepositListener listener);

	void recharge(Context context, double amount, String bankCode,
			String bankName, String account, DepositListener listener);

	void withdraw(Context context, double withdraw, String bankCode,
			String bankName, String account, DepositListener listener);

	void invest(Context context, String productcode, String productName, double productgain,
			double disrate, DepositListener listener);

	void modifyPassword(Context context, AccountType2 p2p, DepositListener listener);

	void openAccount(Context context, String smsId, String smsCode,
			String icn, String manualCode, DepositListener listener);

	/**
	 * In DepositServiceImpl onBankList can fire twice: once from the cache, then again after the
	 * network request.
	 */
	void queryP2pBankList(Context context, DepositListener listener);

	void changeCard(Context context, DepositListener listener);

	void changeReservedPhone(Context context, DepositListener listener);

}

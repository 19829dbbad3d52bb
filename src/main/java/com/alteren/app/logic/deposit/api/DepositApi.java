/*
 * Lists the deposit operations the app can request: history, remaining loan amount, account state,
 * opening, recharge, withdraw, invest, password, identity check, bank list, card and phone
 * changes. Every method returns void, so outcomes reach the caller only through the
 * DepositListener it passes.
 */
package com.alteren.app.logic.deposit.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.AccountRole;
import com.alteren.app.logic.common.enums.AccountType2;
import com.alteren.app.logic.deposit.listener.DepositListener;

public interface DepositApi {

	void queryCapitalHistory(Context context, int type, int page, int pageSize,
			DepositListener listener);

	void getLoanRemainAmount(Context context, DepositListener listener);

	/**
	 * The shown implementation also writes the returned state onto the logged-in user before
	 * calling the listener.
	 */
	void queryDepositState(Context context, DepositListener listener);

	void openAccount(Context context, AccountRole userRole, int userType,
			String userName, String idNumber, String bankCardId, String phone,
			DepositListener listener);

	void recharge(Context context, double amount, String bdBankCode,
			String cardNo, String epayCode, DepositListener listener);

	void withdraw(Context context, double amount, String bdBankCode,
			String cardNo, String epayCode, DepositListener listener);

	void invest(Context context, String productId, String ticketId, double investAmount,
			double investIncome, DepositListener listener);

	void modifyPassword(Context context, AccountType2 pwdType, DepositListener listener);

	void checkIdentityInfo(Context context, String idNumber, String accountName,
			String bankCardNo, String phone, DepositListener listener);

	/**
	 * The shown implementation may answer twice, first from cache and then through the request it
	 * always sends.
	 */
	void queryP2pBankList(Context context, DepositListener listener);

	void changeCard(Context context, DepositListener listener);

	void changeReservedPhone(Context context, DepositListener listener);

}

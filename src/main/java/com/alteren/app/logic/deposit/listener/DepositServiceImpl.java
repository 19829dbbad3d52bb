/*
 * Implements DepositApi by forwarding each call, with its arguments unchanged, to the P2pApiImpl
 * instance obtained from SingletonFactory. Two methods add work around the forward.
 * queryDepositState wraps the caller's listener so the returned state is first copied onto the
 * UserSession user and pushed to FundAccountManager. queryP2pBankList serves a cached bank list
 * before requesting a fresh one. The class holds no fields, so its methods share no state of their
 * own.
 */
package com.alteren.app.logic.deposit.listener;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.AccountRole;
import com.alteren.app.logic.common.enums.AccountType2;
import com.alteren.app.logic.deposit.api.DepositApi;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.BankList;
import com.alteren.app.logic.model.DepositStateInfo;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.network.http.api.P2pApiImpl;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorInfo;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class DepositServiceImpl implements DepositApi {

	@Override
	public void queryCapitalHistory(Context context, int type, int page, int pageSize, DepositListener listener) {
		// type, page and pageSize pass straight through and are not checked here.
		SingletonFactory.getInstance(P2pApiImpl.class).getLoanCapitalRecord(context,type, page, pageSize, listener);
	}

	@Override
	public void getLoanRemainAmount(Context context, DepositListener listener) {
		SingletonFactory.getInstance(P2pApiImpl.class).getLoanRemainAmount(context, listener);
	}

	@Override
	public void queryDepositState(Context context, final DepositListener listener) {
		// A wrapping listener is passed instead of the caller's. This lets the session update run
		// before the caller sees the state, and it lets the caller pass null.
		SingletonFactory.getInstance(P2pApiImpl.class).requestDepositAccountInfo(context, new DepositListener() {
			@Override
			public void onRequestException(ErrorInfo errorInfo) {
				// Errors are only relayed, and the session state is left as it was on failure.
				if (listener != null) {
					listener.onRequestException(errorInfo);
				}
			}

			@Override
			public void onAccountStatus(DepositStateInfo depositStateInfo) {
				// Keep the logged-in user's deposit state in sync
				if (UserSession.getUser() != null) {
					// The session's user object is changed in place and then handed to
					// FundAccountManager.setAccount, so the manager sees the new deposit state.
					UserInfo2 info = UserSession.getUser();
					info.setP2pDepositState(depositStateInfo.getP2pDepositState());
					SingletonFactory.getInstance(FundAccountManager.class).setAccount(info);
				}
				if (listener != null) {
					// Forwarded only after the session update, so a caller that reads UserSession
					// inside onAccountStatus already sees the new state.
					listener.onAccountStatus(depositStateInfo);
				}
			}
		});
	}

	@Override
	public void openAccount(Context context, AccountRole userRole, int userType, String userName, String idNumber, String bankCardId, String phone,
			DepositListener listener) {
		// Forwards role, user type and identity fields in the same order, and passes the caller's
		// listener on without wrapping it.
		SingletonFactory.getInstance(P2pApiImpl.class).openAccountPre(context, userRole, userType,userName,idNumber,bankCardId,phone,listener);
	}

	@Override
	public void recharge(Context context, double amount, String bdBankCode,
			String cardNo, String epayCode, DepositListener listener) {
		// Recharge and withdraw forward identical argument lists; only the P2pApiImpl method
		// called tells them apart.
		SingletonFactory.getInstance(P2pApiImpl.class).rechargePre(context, amount,  bdBankCode,  cardNo,  epayCode, listener);
	}

	@Override
	public void withdraw(Context context, double amount, String bdBankCode,
			String cardNo, String epayCode, DepositListener listener) {
		SingletonFactory.getInstance(P2pApiImpl.class).withdrawPre(context, amount,  bdBankCode,  cardNo,  epayCode, listener);
	}

	@Override
	public void invest(Context context, String productId, String ticketId, double investAmount,
			double investIncome, DepositListener listener) {
		// The amount is renamed from investAmount but is forwarded unchanged, together with the
		// ticket id and expected income.
		SingletonFactory.getInstance(P2pApiImpl.class).investPre(context, productId,  ticketId,  investAmount,
				 investIncome, listener);
	}

	@Override
	public void modifyPassword(Context context, AccountType2 pwdType, DepositListener listener) {
		SingletonFactory.getInstance(P2pApiImpl.class).modifyPwdPre(context, pwdType,  listener);
	}

	@Override
	public void checkIdentityInfo(Context context, String idNumber, String accountName,
			String bankCardNo, String phone, DepositListener listener) {
		SingletonFactory.getInstance(P2pApiImpl.class).checkIdentityInfo(context, idNumber,  accountName, bankCardNo,  phone, listener);
	}

	@Override
	public void queryP2pBankList(Context context, DepositListener listener) {
		// Deliver the cached list first, then refresh from the network
		BankList bankList = CacheStore.getP2pBankCardList();
		// A cache entry counts only when its inner bank list is also non-null. The listener must
		// be non-null on a cache hit, because onBankList is called on it without a check.
		if (bankList != null && bankList.getBankList() != null) {
			listener.onBankList(bankList);
		}
		// The request is sent even after a cache hit, so the same listener can hear from both the
		// cache and the request.
		SingletonFactory.getInstance(P2pApiImpl.class).requestBankCardList(context, listener);
	}

	@Override
	public void changeCard(Context context, DepositListener listener) {
		SingletonFactory.getInstance(P2pApiImpl.class).requestChangeCard(context, listener);
	}

	@Override
	public void changeReservedPhone(Context context, DepositListener listener) {
		SingletonFactory.getInstance(P2pApiImpl.class).requestUpdateReservedMobile(context, listener);
	}

}

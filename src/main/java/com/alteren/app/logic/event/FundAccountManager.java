/*
 * Caches the current user's account and posts itself on the default EventBus whenever the cache
 * changes. fetchAccount asks AccountManager for the user only while logged in, then stores the
 * reply in the cache and in UserSession before posting.
 */
package com.alteren.app.logic.event;

import android.content.Context;

import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.util.AccountGuard;

import de.greenrobot.event.EventBus;

public class FundAccountManager {
	private UserInfo2 account = null;

	public void refreshAccount(final Context context) {
		fetchAccount(context);
	}

	public void setAccount(UserInfo2 account) {
		this.account = account;
		notifyAccountChanged();
	}

	public void setAccountAndRefresh(final Context context, UserInfo2 account) {
		this.account = account;
		notifyAccountChanged();
		fetchAccount(context);
	}

	public UserInfo2 getAccount() {
		return account;
	}

	public void notifyAccountChanged() {
		EventBus.getDefault().post(this);
	}

	public void fetchAccount(final Context context) {
		if (AccountGuard.isLoggedIn()) {
			AccountManager.getInstance().loadCurrentUser(context,
					new AccountCallback() {

						// An error leaves the cached account as it was and posts nothing, so
						// subscribers keep the last value.
						@Override
						public void onError(ErrorInfo result) {

						}

						@Override
						public void onUserRefreshed(UserInfo2 account) {
							// The cache is set before saving and posting, so subscribers that read
							// getAccount get the new user.
							FundAccountManager.this.account = account;
							UserSession.saveUser(account);
							notifyAccountChanged();
						}
					});
		}
	}
}

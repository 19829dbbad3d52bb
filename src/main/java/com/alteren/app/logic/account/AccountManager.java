/*
 * Gives callers the one AccountService that SingletonFactory returns for AccountServiceImpl.
 */
package com.alteren.app.logic.account;

import com.alteren.app.logic.account.api.AccountService;
import com.alteren.app.logic.account.impl.AccountServiceImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class AccountManager {

    public static AccountService getInstance() {
        return SingletonFactory.getInstance(AccountServiceImpl.class);
    }
}

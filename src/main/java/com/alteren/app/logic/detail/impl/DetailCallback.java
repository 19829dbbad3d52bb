/*
 * Gives every result hook an empty body, so a subclass overrides only the hooks it needs and any
 * other result is silently dropped. onStart, which queryBankList calls, is inherited from
 * RequestErrorHandler.
 */
package com.alteren.app.logic.detail.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.BankCardList;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.UserAccount;

public abstract class DetailCallback extends RequestErrorHandler {

    /**
     * DetailApiImpl itself calls this hook, from queryBankList on a cache hit.
     */
    public void onBankCardListsLoaded(BankCardLists bankCardLists) {
    }

    public void onBankStatusLoaded(int epayStatus, String epayUpdateMsg, boolean epayEnable, String epayEnableDesc) {
    }

    public void onUnBindCardValidLoaded(int unBindCardValid, String message) {
    }

    public void onUserAccountLoaded(UserAccount userAccount) {
    }

    public void onFundStateLoaded(int fundState) {
    }

    public void onBankCardListLoaded(BankCardList bankCardList) {
    }

    public void onAuthLoaded(String authFlag, String epayCode) {
    }

}

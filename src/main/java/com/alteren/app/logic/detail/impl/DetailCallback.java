package com.alteren.app.logic.detail.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.BankCardList;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.UserAccount;

/**
 * Hooks default to no-ops; override only those the chosen request reports.
 */
public abstract class DetailCallback extends RequestErrorHandler {

    public void onProductDetailLoaded(BankCardLists info) {
    }

    public void onResultLoaded(int code, String statusCode, boolean result, String message) {
    }

    public void onCodeMessageLoaded(int code, String message) {
    }

    public void onProductInfoLoaded(UserAccount productInfo) {
    }

    public void onCodeLoaded(int code) {
    }

    public void onLoanInfoLoaded(BankCardList loanInfo) {
    }

    public void onPairLoaded(String type, String cardId) {
    }

}

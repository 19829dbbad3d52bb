package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.AccountRole;
import com.alteren.app.logic.common.enums.AccountType2;
import com.alteren.app.logic.deposit.listener.DepositListener;

public interface AccountRequestApi {

    void requestInit(Context context, DepositListener listener);

    void requestByModel(Context context, AccountType2 accountType2, DepositListener listener);

    void requestByFourKeys(Context context, String bankCardNo, String amount, String userName, String requestCode, DepositListener listener);

    /**
     * exam and bankCardNo are Strings while summary and bankCode are doubles, unlike the same
     * names in requestByBank.
     */
    void requestByLocation(Context context, String exam, String bankCardNo, double summary, double bankCode, DepositListener listener);

    /**
     * The first argument is an AccountRole, followed by an int and then four Strings in fixed
     * order.
     */
    void requestByBank(Context context, AccountRole bankCardNo, int exam, String summary, String bankCode, String requestCode, String temp, DepositListener listener);

    /**
     * requestByAmount and requestByAmountB share an identical signature, so only the method name
     * selects between them.
     */
    void requestByAmount(Context context, double amount, String buyFunds, String money, String kind, DepositListener listener);

    void requestWithdrawByAmount(Context context, double amount, String buyFunds, String money, String kind, DepositListener listener);

    void requestDepositAccountInfo(Context context, DepositListener listener);

    void requestChangeCard(Context context, DepositListener listener);

    void requestUpdateReservedMobile(Context context, DepositListener listener);

    void requestBankCardList(Context context, DepositListener listener);

    void requestPaged(Context context, int index, int state, int noLimit, DepositListener listener);

}

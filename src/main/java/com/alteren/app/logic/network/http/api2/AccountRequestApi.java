/*
 * Declares the deposit, loan, password and card-change requests of the account side, each taking
 * an Android Context first and a DepositListener last. Every method returns void, so the listener
 * is the only channel the signatures give for a result.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.AccountRole;
import com.alteren.app.logic.common.enums.AccountType2;
import com.alteren.app.logic.deposit.listener.DepositListener;

public interface AccountRequestApi {

    void getLoanRemainAmount(Context context, DepositListener listener);

    /**
     * The password kind is chosen by the AccountType2 value rather than by separate methods.
     */
    void modifyPwdPre(Context context, AccountType2 pwdType, DepositListener listener);

    /**
     * All four identity fields are Strings in the order idNumber, accountName, bankCardNo, phone,
     * so a misordered call still compiles.
     */
    void checkIdentityInfo(Context context, String idNumber, String accountName, String bankCardNo, String phone, DepositListener listener);

    /**
     * productId and ticketId are Strings while investAmount and investIncome are doubles.
     */
    void investPre(Context context, String productId, String ticketId, double investAmount, double investIncome, DepositListener listener);

    /**
     * The role comes as an AccountRole enum while userType is a plain int, so the types do not tie
     * the two together.
     */
    void openAccountPre(Context context, AccountRole userRole, int userType, String userName, String idNumber, String bankCardId, String phone, DepositListener listener);

    /**
     * rechargePre and withdrawPre share an identical signature, so only the method name
     * selects between them.
     */
    void rechargePre(Context context, double amount, String bdBankCode, String cardNo, String epayCode, DepositListener listener);

    void withdrawPre(Context context, double amount, String bdBankCode, String cardNo, String epayCode, DepositListener listener);

    void requestDepositAccountInfo(Context context, DepositListener listener);

    void requestChangeCard(Context context, DepositListener listener);

    void requestUpdateReservedMobile(Context context, DepositListener listener);

    void requestBankCardList(Context context, DepositListener listener);

    /**
     * type, page and pageSize are three ints in that order, so a swap still compiles.
     */
    void getLoanCapitalRecord(Context context, int type, int page, int pageSize, DepositListener listener);

}

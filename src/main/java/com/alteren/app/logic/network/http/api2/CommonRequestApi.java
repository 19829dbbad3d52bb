/*
 * Declares bank-card and authorization requests that pass results to a DetailCallback, each
 * returning void. That callback is imported from detail.impl, a different type from the
 * detail.impl2 DetailCallback used by InsuranceRequestApi.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.detail.impl.DetailCallback;

public interface CommonRequestApi {
    void getBankCardConfig(Context context, BankListInfo bankListInfo, DetailCallback listener);

    void checkAuth(Context context, DetailCallback listener);

    void checkUnBindCardValid(Context context, String userName, DetailCallback listener);

    void checkBankStatus(Context context, int type, int payType, DetailCallback listener);

    void getBankBaseInfo(Context context, DetailCallback listener);

    void getBankCardListConfig(Context context, DetailCallback listener);

    void getAccFundsStatus(Context context, DetailCallback listener);

    void verifyBindCardVCode(Context context, String orderNo, String token, String validCode, String mobilePhone, String epayCode, DetailCallback listener);

    void unBindCard(Context context, String userName, String bankAccount, String validCode, String mobile, DetailCallback listener);

    /**
     * Takes only orderNo, token and validCode, without the mobilePhone and epayCode that
     * verifyBindCardVCode also takes.
     */
    void verifyAuthBindCardVCode(Context context, String orderNo, String token, String validCode, DetailCallback listener);

    /**
     * certiType and bankType are Strings while type is an int.
     */
    void unBindCardAudit(Context context, String certiType, String bankType, int type, DetailCallback listener);

    void submitPtpCard(Context context, DetailCallback listener);
}

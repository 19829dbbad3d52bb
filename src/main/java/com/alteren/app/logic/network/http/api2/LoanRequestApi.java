package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.fund.callback.FundCallback;

/**
 * Every call reports back through a FundCallback; nothing is returned directly.
 */
public interface LoanRequestApi {
    /**
     * Three ints follow in fixed order: investType, bizType, chkPwd. Swapping them still compiles.
     */
    void requestByKeyPaged(Context context, String fundCode, String investAmount, int investType, int bizType, int chkPwd, FundCallback listener);

    void requestPage(Context context, int index, int state, FundCallback listener);

    void requestInit(Context context, FundCallback listener);

    void requestByTwoKeys(Context context, String oldPwd, String newPwd, FundCallback listener);

    /**
     * Six String arguments in a row, so only their position distinguishes them.
     */
    void requestBySixKeys(Context context, String userId, String type, String token, String strategyId, String mobile, String montReq, FundCallback listener);

    void requestPagedByKey(Context context, String fundCode, int index, int state, FundCallback listener);

    void requestPageB(Context context, int index, int state, FundCallback listener);

    void requestInitB(Context context, FundCallback listener);

    /**
     * requestByAmountB and requestByAmountAndKey take the same parameter types, so only the name
     * selects the call.
     */
    void requestByAmountB(Context context, String id, double amount, String bankCard, FundCallback listener);

    void requestPagedByKeyB(Context context, String id, int index, int state, FundCallback listener);

    /**
     * requestByIndex and requestByIndexB share one signature, so only the name selects between
     * them.
     */
    void requestByIndex(Context context, String fundCode, int index, FundCallback listener);

    void requestByIndexB(Context context, String fundCode, int index, FundCallback listener);

    void requestByIndexAndKey(Context context, String fundCode, int index, String key, FundCallback listener);

    void requestByAmount(Context context, String id, double amount, FundCallback listener);

    void requestByAmountAndKey(Context context, String id, double amount, String bankCard, FundCallback listener);

    void requestByKey(Context context, String fundCode, FundCallback listener);

    void requestByKeyB(Context context, String fundCode,final FundCallback listener);

    void requestByKeyPagedB(Context context, String key, String id, int index, int state, int bizType, FundCallback listener);

    void requestByTwoKeysB(Context context, String id, String token, FundCallback listener);

    void requestC(Context context, FundCallback listener);

    void requestByKeyC(Context context, String id,final FundCallback listener);

    /**
     * Unlike the B, D, E, F and G two-key calls, which take id then token, the second String here
     * is fundCode.
     */
    void requestByTwoKeysC(Context context, String id, String fundCode, FundCallback listener);

    void requestD(Context context, FundCallback listener);

    void requestByKeyD(Context context, String id,  FundCallback listener);

    void requestByTwoKeysD(Context context, String id, String token, FundCallback listener);

    void requestE(Context context, FundCallback listener);

    void requestByKeyE(Context context, String id, FundCallback listener);

    void requestByTwoKeysE(Context context, String id, String token, FundCallback listener);

    void requestF(Context context, FundCallback listener);

    void requestByKeyF(Context context, String id, FundCallback listener);

    void requestByTwoKeysF(Context context, String id, String token, FundCallback listener);

    void requestG(Context context, FundCallback listener);

    void requestByKeyG(Context context, String id,  FundCallback listener);

    void requestByTwoKeysG(Context context, String id, String token, FundCallback listener);

    void requestK(Context context, FundCallback listener);

    void requestH(Context context, FundCallback listener);

    void requestL(Context context, FundCallback listener);

    void requestI(Context context, FundCallback listener);

    void requestJ(Context context, FundCallback listener);

}

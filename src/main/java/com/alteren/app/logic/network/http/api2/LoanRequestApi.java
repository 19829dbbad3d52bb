/*
 * Declares fund requests for product lists, trade records, purchases, redemptions, bonus settings,
 * bank cards and the Hbd fund, each ending in a FundCallback and returning void. Many calls pass
 * several ints or Strings in a row, so argument order is held only by position, not by the types.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.fund.callback.FundCallback;

public interface LoanRequestApi {
    /**
     * Three ints follow in fixed order: pageCount, page, tradeType. Swapping them still compiles.
     */
    void getFundTradeRecord(Context context, String fundCode, String comCode, int pageCount, int page, int tradeType, FundCallback listener);

    /**
     * pageNum comes before pageSize, whereas getFundTradeRecord puts pageCount before page.
     */
    void getMyFundProductList(Context context, int pageNum, int pageSize, FundCallback listener);

    void getFundPurchaseInfo(Context context, FundCallback listener);

    void getFundInfo(Context context, String fundCode, String comCode, FundCallback listener);

    /**
     * Six Strings follow in fixed order, from realname to reservedPhone, so any swap compiles.
     */
    void sendFundSMS(Context context, String realname, String certiCode, String bankCode, String bankName, String bankAccount, String reservedPhone, FundCallback listener);

    void getBonusRecord(Context context, String productId, int pageNum, int pageSize, FundCallback listener);

    /**
     * index and state are both ints, in that order.
     */
    void requestMyCurrentTradeRecord(Context context, int index, int state, FundCallback listener);

    void requestFundRedeemInfo(Context context, FundCallback listener);

    /**
     * requestRedemption and purchase take the same parameter types, so only the name
     * selects the call.
     */
    void requestRedemption(Context context, String id, double amount, String bankCard, FundCallback listener);

    /**
     * Same parameters as requestMyCurrentTradeRecord with an extra leading String id.
     */
    void requestFundNoticeList(Context context, String id, int index, int state, FundCallback listener);

    /**
     * modifyBonusType and requestMyCurrentTradeDetail share one signature, so only the name selects between
     * them.
     */
    void modifyBonusType(Context context, String productId, int bonusType, FundCallback listener);

    void requestMyCurrentTradeDetail(Context context, String fundCode, int index, FundCallback listener);

    /**
     * redeemAmount is a String and redeemMode an int, whereas requestRedemption takes the amount
     * as a double.
     */
    void fundRedeem(Context context, String redeemAmount, int redeemMode, String tranPwd, FundCallback listener);

    /**
     * Same parameter types as purchase except that no payPwd is taken.
     */
    void getYMFundPurchaseInfo(Context context, String productId, double amount, FundCallback listener);

    void purchase(Context context, String productId, double amount, String payPwd, FundCallback listener);

    void getFundTradeDetail(Context context, String id, FundCallback listener);

    /**
     * The final on listener here and in requestCheckFundPurchaseState has no effect on
     * implementations.
     */
    void requestCheckFundSms(Context context, String fundCode,final FundCallback listener);

    /**
     * key and id are Strings; index, state and bizType are three ints in that order.
     */
    void requestHbdRateInfo(Context context, String key, String id, int index, int state, int bizType, FundCallback listener);

    void requestFundPurchase(Context context, String id, String token, FundCallback listener);

    void requestFundBankList(Context context, FundCallback listener);

    void requestCheckFundPurchaseState(Context context, String id,final FundCallback listener);

    /**
     * Unlike requestFundPurchase, requestHbdFundInfo, requestHbdFundDetail, requestSubscribeHbd and
     * requestRedeemHbd, which take id then token, the second String here is fundCode.
     */
    void requestFundDetail(Context context, String id, String fundCode, FundCallback listener);

    void requestFundBankSupportInfo(Context context, FundCallback listener);

    /**
     * Shares its signature with requestMyFundTradeDetail, requestMyFundProductDetail,
     * getFundTradeDetail and requestCheckFundAccountInfo, so only the name selects the call.
     */
    void requestFundRedemptionInfo(Context context, String id,  FundCallback listener);

    void requestHbdFundInfo(Context context, String id, String token, FundCallback listener);

    void requestFundUserBankCardInfo(Context context, FundCallback listener);

    void requestMyFundTradeDetail(Context context, String id, FundCallback listener);

    void requestHbdFundDetail(Context context, String id, String token, FundCallback listener);

    void requestCheckFundPurchaseInfo(Context context, FundCallback listener);

    void requestCheckFundAccountInfo(Context context, String id, FundCallback listener);

    void requestSubscribeHbd(Context context, String id, String token, FundCallback listener);

    void requestCheckFundRedeemInfo(Context context, FundCallback listener);

    void requestMyFundProductDetail(Context context, String id,  FundCallback listener);

    void requestRedeemHbd(Context context, String id, String token, FundCallback listener);

    /**
     * requestBankCard, requestMyBankCardList, requestFundBankList and requestFundUserBankCardInfo
     * take no inputs beyond Context and listener.
     */
    void requestBankCard(Context context, FundCallback listener);

    void requestMyBankCardList(Context context, FundCallback listener);

    void requestHbdRedeemInfo(Context context, FundCallback listener);

    void requestHqlcAccountInfo(Context context, FundCallback listener);

    /**
     * Takes no inputs beyond Context and listener, like getAlterenEvaluationResult in
     * ProductRequestApi.
     */
    void requestEvaluationResult(Context context, FundCallback listener);

}

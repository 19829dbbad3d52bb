/*
 * Declares product requests for listings, detail, income calculation, investment and purchase
 * confirmations, underwriting and order status, each ending in a ProductListener and returning
 * void. Lists are paged by int pairs named pageNum/pageSize in some methods and page/pageSize in
 * others. Several calls carry long runs of Strings, where only position tells the values apart.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.InterestType;

public interface ProductRequestApi {
    /**
     * Four ints in order pageNum, pageSize, sortFiled, sortFlag, so a swap compiles.
     */
    void getTransProductList(Context context, int pageNum, int pageSize, int sortFiled, int sortFlag, ProductListener listener);

    void getFixedProductList(Context context, int pageNum, int pageSize, ProductListener listener);

    void getVariableProductList(Context context, ProductListener listener);

    /**
     * amount is a double and interestRate a float, while lockStartDate is a String and
     * lockLimitTime an int.
     */
    void calcIncomeDetail(Context context, String productId, double amount, String lockStartDate, int lockLimitTime, float interestRate, InterestType interestType, ProductListener listener);

    /**
     * amount and originFee are floats, unlike the double amounts of the other calls here;
     * productId comes before them and seven Strings from userName to address follow in fixed
     * order.
     */
    void underwriting(Context context, String productId, float amount, float originFee, String userName, String idNumber, String phoneNumber, String email, String provinceId, String cityId, String address, ProductListener listener);

    void getGFYYBusinessProductList(Context context, String zoneId, int page, int pageSize, ProductListener listener);

    void getProductDetail(Context context, String productId, ProductListener listener);

    /**
     * Matches getBusinessProductList except for the int categroyId inserted between code and page.
     */
    void getBaoNengBusinessProductList(Context context, String zoneId, String code, int categroyId, int page, int pageSize, ProductListener listener);

    void getBusinessProductList(Context context, String zoneId, String code, int page, int pageSize, ProductListener listener);

    /**
     * The password comes first here, before transferId.
     */
    void confirmInvestTransferProdcut(Context context, String dealPwd, String transferId, ProductListener listener);

    /**
     * proId and riskTip arrive as Strings, investAmount as a double and isZone as a
     * boolean.
     */
    void confirmInvestNew(Context context, String ticketId, String payPwd, String proId, String riskTip, double investAmount, boolean isZone, ProductListener listener);

    /**
     * prdTerm is an int here, whereas prdTermUnit and incomeRate are Strings.
     */
    void purchaseHBA(Context context, String trdPrdCode, String prdCode, String prdName, String prdFullName, int prdTerm, String prdTermUnit, String incomeRate, double tradeAmount, ProductListener listener);

    /**
     * useAlterenCoin is an int here, whereas getProductDetail takes productId as a String. isZone is a
     * boolean.
     */
    void confirmInvest(Context context, String ticketId, String userName, String dealPwd, String proId, String riskTip, double amount, boolean isZone, int useAlterenCoin, ProductListener listener);

    /**
     * Shares trdPrdCode, prdCode and prdName with purchaseHBA, then adds tradePwd and serialNum.
     */
    void purchaseHBAOrderStatus(Context context, String trdPrdCode, String prdCode, String prdName, String tradePwd, String serialNum, ProductListener listener);

    /**
     * getEnterList, getFixedProductList and getFixedProductListPtp share one signature, pageNum
     * then pageSize.
     */
    void getEnterList(Context context, int pageNum, int pageSize, ProductListener listener);

    void getInsuranceProductList(Context context, ProductListener listener);

    void getInsuranceProductDetail(Context context, String productId, ProductListener listener);

    /**
     * Takes the same zoneId and code Strings as getBusinessProductList.
     */
    void verifyEnterInviteCode(Context context, String zoneId, String code, ProductListener listener);

    void getFixedProductListPtp(Context context, int pageNum, int pageSize, ProductListener listener);

    void getRecommendProductList(Context context, ProductListener listener);

    void getTransferProductDetail(Context context, String transferId, ProductListener listener);

    /**
     * Distinct from underwriting: takes a policyNo and payPwd instead of underwriting's amount and
     * personal fields.
     */
    void underwriter(Context context, String policyNo, String payPwd, ProductListener listener);

    void getNewUserProduct(Context context, ProductListener listener);

    void getOrderState(Context context, String orderNo, ProductListener listener);

    void checkUserRechangeState(Context context, ProductListener listener);

    void confirmPay(Context context, String productCode, ProductListener listener);

    void getBannerAfterInvestSuc(Context context, ProductListener listener);

    void getCapitalAccount(Context context, String userName, ProductListener listener);

    void getZoneProductCount(Context context, ProductListener listener);

    void getHBADetail(Context context, String proCode, ProductListener listener);

    void getInvestAlterenTicketList(Context context, ProductListener listener);

    /**
     * getInsuranceProSellAreas, getInsuranceProductDetail, getPrepareInvestInfo and
     * getProductDetail share one signature, so only the name selects the call.
     */
    void getInsuranceProSellAreas(Context context, String productId, ProductListener listener);

    void getAlterenEvaluationResult(Context context, ProductListener listener);

    void getPrepareInvestInfo(Context context, String productId, ProductListener listener);

    void getHomePrdInfo(Context context, ProductListener listener);
}

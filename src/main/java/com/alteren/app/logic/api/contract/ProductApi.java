/*
 * Declares the product operations available to callers. Three methods return placeholder data
 * directly; every other method takes a Context and a ProductListener and returns void, so its
 * result can reach the caller only through that listener. Most names come in get and refresh
 * pairs. In ProductApiImpl a refresh method may first hand cached data to the listener or call
 * onStart, and then it calls its get partner, which forwards to ProductHttpApi. ApiFactory returns
 * ProductApiImpl as this type.
 */
package com.alteren.app.logic.api.contract;

import android.content.Context;

import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.model.CurrentProduct;
import com.alteren.app.logic.model.ExperienceProduct;
import com.alteren.app.logic.model.FixedProduct;

import java.util.List;

public interface ProductApi {
    /**
     * In ProductApiImpl, pageNum and pageSize reach ProductHttpApi unchanged, and nothing at this
     * layer checks their range. refreshFixedProductList calls this method after onStart.
     */
    void getFixedProductList(Context context, int pageNum, int pageSize, ProductListener listener);

    /**
     * cacheKey only selects the cached detail shown first, while the request is sent with
     * transferId. A key that names a different transfer would show one detail and then fetch
     * another.
     */
    void refreshTransferProductDetail(Context context, String cacheKey, String transferId, ProductListener listener);

    /**
     * prdTerm is an int here, unlike the String fields around it.
     */
    void purchaseHBA(Context context, String trdPrdCode, String prdCode, String prdName,
                     String prdFullName, int prdTerm, String prdTermUnit, String incomeRate,
                     double tradeAmount, ProductListener listener);

    /**
     * Returns a newly built placeholder list without sending a request or using a listener, unlike
     * most methods here.
     */
    List<CurrentProduct> getCurrentProducts();

    /**
     * Also built locally with no request: a placeholder ExperienceProduct with a fixed amount and
     * rate.
     */
    ExperienceProduct getNoviceProduct();

    void getRecommendProductList(Context context, ProductListener listener);

    void checkUserRechangeState(Context context, ProductListener listener);

    /**
     * pageNum, pageSize, sortFiled and sortFlag are all ints, so a call with the arguments reordered still
     * compiles. Keep the order as declared.
     */
    void getTransProductList(Context context, int pageNum, int pageSize, int sortFiled, int sortFlag, ProductListener listener);

    void getVariableProductList(Context context, ProductListener listener);

    void getTransferProductDetail(Context context, String transferId, ProductListener listener);

    void refreshInsuranceProductDetail(Context context, String productId, ProductListener listener);

    void getHBADetail(Context context, String proCode, ProductListener listener);

    /**
     * amount and originFee are floats, unlike the String keys used by most other methods.
     */
    void underwriting(Context context, String productId, float amount,
                      float originFee, String userName, String idNumber,
                      String phoneNumber, String email, String provinceId,
                      String cityId, String address, ProductListener listener);

    void getOrderState(Context context, String orderNo, ProductListener listener);

    /**
     * confirmInvestNew below drops userName and useAlterenCoin and takes its password as payPwd.
     * Its remaining arguments keep the same relative order.
     */
    void confirmInvest(Context context, String ticketId, String userName, String dealPwd,
                       String proId, String riskTip, double amount, boolean isZone,
                       int useAlterenCoin, ProductListener listener);

    void getInsuranceProductList(Context context, ProductListener listener);

    void refreshHBADetail(Context context, String proCode, ProductListener listener);

    void confirmInvestNew(Context context, String ticketId, String payPwd, String proId,
                          String riskTip, double investAmount, boolean isZone, ProductListener listener);

    /**
     * This method has no get partner in this interface. ProductApiImpl calls
     * ProductHttpApi.getHomePrdInfo directly after delivering any cached ProductGroup.
     */
    void refreshHomePrdInfo(Context context, ProductListener listener);

    void refreshRecommendProductList(Context context, ProductListener listener);

    /**
     * Returns two locally built placeholder entries, with no request.
     */
    List<FixedProduct> getFixedProducts();

    /**
     * pageNum, pageSize, sortFiled and sortFlag are four ints in a row, so the compiler cannot catch a swap.
     */
    void refreshTransProductList(Context context, int pageNum, int pageSize, int sortFiled, int sortFlag, ProductListener listener);

    void getZoneProductCount(Context context, ProductListener listener);

    void refreshVariableProductList(Context context, ProductListener listener);

    /**
     * dealPwd and transferId are both Strings, so a call with them swapped still compiles.
     */
    void confirmInvestTransferProdcut(Context context, String dealPwd, String transferId, ProductListener listener);

    void getInsuranceProductDetail(Context context, String productId, ProductListener listener);

    /**
     * final on listener here and in getRewardInfo has no effect on callers or on implementations.
     */
    void refreshProductDetail(Context context, String productId, final ProductListener listener);

    /**
     * zoneId and code are both Strings, so keep them in the declared order.
     */
    void verifyEnterInviteCode(Context context, String zoneId, String code, ProductListener listener);

    void refreshNewUserProduct(Context context, ProductListener listener);

    void refreshFixedProductList(Context context, int pageNum, int pageSize, ProductListener listener);


    void getAlterenEvaluationResult(Context context, ProductListener listener);

    void getNewUserProduct(Context context, ProductListener listener);

    void getBannerAfterInvestSuc(Context context, ProductListener listener);

    /**
     * type is forwarded as is. The values it accepts are not defined in this interface.
     */
    void getRewardInfo(Context context, int type, final ProductListener listener);

    /**
     * interestRate is a float and interestType an enum, so they are not interchangeable with the String
     * parameters around them.
     */
    void calcIncomeDetail(Context context, String productId, double amount, String lockStartDate,
                          int lockLimitTime, float interestRate, InterestType interestType, ProductListener listener);

    void getInsuranceProSellAreas(Context context, String productId, ProductListener listener);

    void confirmPay(Context context, String productCode, ProductListener listener);

    void getProductDetail(Context context, String productId, ProductListener listener);

    /**
     * Every parameter, including serialNum, is a String here.
     */
    void purchaseHBAOrderStatus(Context context, String trdPrdCode, String prdCode, String prdName, String tradePwd, String serialNum, ProductListener listener);

    void getGFYYBusinessProductList(Context context, String zoneId, int page, int pageSize, ProductListener listener);

    /**
     * This has the same shape as getBusinessProductList, with categroyId inserted between code and
     * page. categroyId, page and pageSize are three adjacent ints, so the compiler cannot catch a
     * swap among them.
     */
    void getBaoNengBusinessProductList(Context context, String zoneId, String code, int categroyId, int page, int pageSize, ProductListener listener);

    /**
     * Takes only a policyNo and a payPwd, unlike underwriting above, which takes the product,
     * amount and applicant details.
     */
    void underwriter(Context context, String policyNo, String payPwd, ProductListener listener);

    void getCapitalAccount(Context context, String userName, ProductListener listener);

    void getInvestAlterenTicketList(Context context, ProductListener listener);

    void getEnterList(Context context, int pageNum, int pageSize, ProductListener listener);

    void getPrepareInvestInfo(Context context, String productId, ProductListener listener);

    /**
     * Takes the same paging parameters as getFixedProductList but routes them to a separate
     * ProductHttpApi method.
     */
    void getFixedProductListPtp(Context context, int pageNum, int pageSize, ProductListener listener);

    void getBusinessProductList(Context context, String zoneId, String code, int page, int pageSize, ProductListener listener);
}

package com.alteren.app.logic.api.contract;

import android.content.Context;

import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.model.CurrentProduct;
import com.alteren.app.logic.model.ExperienceProduct;
import com.alteren.app.logic.model.FixedProduct;

import java.util.List;

/**
 * Most methods return nothing and report through the ProductListener they are given.
 * getCurrentProducts, getFixedProducts and getNoviceProduct are the exceptions and return their
 * values directly.
 */
public interface ProductApi {
    void fetchRanged(Context context, int size, int page, ProductListener listener);

    void fetchByTwoKeys(Context context, String code, String flag, ProductListener listener);

    /**
     * desiredYield is an int here, but fetchFiltered takes a String under the same name.
     */
    void fetchFilteredOrder(Context context, String amount, String area, String tag,
                            String term, int desiredYield, String userId, String miss,
                            double vipPlateformFee, ProductListener listener);

    /**
     * Returns directly, so no listener or request is involved in this call.
     */
    List<CurrentProduct> getCurrentProducts();

    ExperienceProduct getNoviceProduct();

    void fetchCompany(Context context, ProductListener listener);

    void fetchVouchers(Context context, ProductListener listener);

    /**
     * areaid, size, page and type are all ints, so a call with the arguments reordered still
     * compiles. Keep the order as declared.
     */
    void fetchRangeWide(Context context, int areaid, int size, int page, int type, ProductListener listener);

    void fetchAll(Context context, ProductListener listener);

    void fetchByCode(Context context, String term, ProductListener listener);

    void refreshByCode(Context context, String category, ProductListener listener);

    void fetchByAlias(Context context, String areaid, ProductListener listener);

    /**
     * attcode and location are floats, unlike the String keys used by most other methods.
     */
    void fetchDetailed(Context context, String title, float attcode,
                       float location, String tag, String name,
                       String transtion, String rateType, String cycle,
                       String category, String tagType, ProductListener listener);

    void fetchByTag(Context context, String name, ProductListener listener);

    void fetchOrderExtended(Context context, String uid, String term, String number,
                            String code, String id, double amount, boolean round,
                            int usetransid, ProductListener listener);

    void fetchContracts(Context context, ProductListener listener);

    void refreshByAlias(Context context, String areaid, ProductListener listener);

    void fetchOrder(Context context, String code, String id, String tag,
                    String term, double amount, boolean flag, ProductListener listener);

    void fetchSummary(Context context, ProductListener listener);

    void fetchRewards(Context context, ProductListener listener);

    List<FixedProduct> getFixedProducts();

    /**
     * sequence, size, number and page are four ints in a row, so the compiler cannot catch a swap.
     */
    void refreshRangeWide(Context context, int sequence, int size, int number, int page, ProductListener listener);

    void fetchPayments(Context context, ProductListener listener);

    void refreshAll(Context context, ProductListener listener);

    void fetchTagged(Context context, String page, String tag, ProductListener listener);

    void fetchByCategory(Context context, String code, ProductListener listener);

    /**
     * final on listener here and in fetchByType has no effect on callers or on implementations.
     */
    void refreshByKey(Context context, String code, final ProductListener listener);

    void fetchPair(Context context, String keyword, String status, ProductListener listener);

    void refreshSettings(Context context, ProductListener listener);

    void refreshRanged(Context context, int size, int number, ProductListener listener);


    void fetchNotices(Context context, ProductListener listener);

    void fetchSettings(Context context, ProductListener listener);

    void fetchCredit(Context context, ProductListener listener);

    void fetchByType(Context context, int type, final ProductListener listener);

    /**
     * name is a float and interestType an enum, so they are not interchangeable with the String
     * parameters around them.
     */
    void submitDetail(Context context, String tag, double interestRate, String cycle,
                      int page, float name, InterestType interestType, ProductListener listener);

    void fetchByName(Context context, String id, ProductListener listener);

    void fetchFlag(Context context, String category, ProductListener listener);

    void fetchByKey(Context context, String code, ProductListener listener);

    /**
     * Every filter, including page, is a String here.
     */
    void fetchFiltered(Context context, String term, String areaid, String desiredYield, String area, String page, ProductListener listener);

    /**
     * The implementing class declares these parameters as code, page and size. Position is what
     * counts when the arguments are passed on.
     */
    void fetchKeyRanged(Context context, String start, int size, int credit, ProductListener listener);

    void fetchTripleRanged(Context context, String code, String flag, int size, int credit, int page, ProductListener listener);

    void fetchTriple(Context context, String site, String category, ProductListener listener);

    void fetchByLabel(Context context, String earninguse, ProductListener listener);

    void fetchLabels(Context context, ProductListener listener);

    void fetchPaged(Context context, int size, int page, ProductListener listener);

    void fetchNoticeByKey(Context context, String aieid, ProductListener listener);

    void fetchPagedAlt(Context context, int size, int page, ProductListener listener);

    void fetchPairRanged(Context context, String keyword, String status, int size, int page, ProductListener listener);
}

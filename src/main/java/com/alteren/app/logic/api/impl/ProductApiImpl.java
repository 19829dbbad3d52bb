/*
 * Implements ProductApi as a thin layer over ProductHttpApi, which it fetches from
 * SingletonFactory on each call. Every get method forwards its arguments and listener unchanged.
 * The refresh methods add one step before the request: some read CacheStore and hand a cached
 * value straight to the listener, others call onStart, and then each still sends the network
 * request. Network results reach the caller only through the ProductListener handed to
 * ProductHttpApi. getFixedProducts, getCurrentProducts and getNoviceProduct build fixed
 * placeholder objects locally and need no request.
 */
package com.alteren.app.logic.api.impl;

import android.content.Context;

import com.alteren.app.logic.api.contract.ProductApi;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.MarketType;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.model.CurrentProduct;
import com.alteren.app.logic.model.ExperienceProduct;
import com.alteren.app.logic.model.FixedProduct;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.ProductCatalog;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductInfo;
import com.alteren.app.logic.network.http.api.ProductHttpApi;
import com.nortazo.app.singletonfactory.SingletonFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields. The only shared state it touches is CacheStore, which it reads through getters
 * and never writes.
 */
public class ProductApiImpl implements ProductApi {
    @Override
    public void getFixedProductList(Context context, int pageNum, int pageSize, ProductListener listener) {
        // The HTTP singleton is looked up on every call rather than kept in a field, so this class
        // holds no reference of its own.
        SingletonFactory.getInstance(ProductHttpApi.class).getFixedProductList(context, pageNum, pageSize, listener);
    }

    @Override
    public void refreshTransferProductDetail(Context context, String cacheKey, String transferId, ProductListener listener) {
        // The cache is looked up by cacheKey, while the request below is sent with transferId.
        ProductDetail cache = CacheStore.getTransferProDetail(cacheKey);
        // On a cache hit the cached detail goes to onProductDetail and the request still goes out.
        // The listener can therefore get onProductDetail twice, first from the cache and then from
        // the network result if ProductHttpApi delivers one.
        if (cache != null) {
            // The null check exists only in the hit branch. The miss branch calls onStart
            // directly, so there a listener must be non-null.
            if (listener != null) {
                listener.onProductDetail(cache);
            }
            getTransferProductDetail(context, transferId, listener);
        } else {
            // onStart fires only when there was no cached detail to show first.
            listener.onStart();
            getTransferProductDetail(context, transferId, listener);
        }
    }


    /**
     * Builds a new two-element list on each call, so callers can change it freely. Both entries
     * are setEmpty(true), MarketType.unknow and ProductType.normal, with minimum 1000.0 and
     * remaining 0.0. They differ only in interestRate (0.062f against 0.072f) and proFeature.
     */
    @Override
    public List<FixedProduct> getFixedProducts() {
        // Empty placeholder products
        List<FixedProduct> list = new ArrayList<>();
        FixedProduct firstProduct = new FixedProduct();
        firstProduct.setEmpty(true);
        firstProduct.setMarketType(MarketType.unknow);
        firstProduct.setStartInvestTime(0L);
        firstProduct.setRateDesc("预期年化收益率");
        firstProduct.setEmptyDesc("收益多样，理财期限最低7天");
        firstProduct.setInterestRate(0.062f);
        firstProduct.setMinAmount(1000.0);
        firstProduct.setProductType(ProductType.normal);
        firstProduct.setProFeature("项目多选");
        firstProduct.setProFeatureType(0);
        firstProduct.setRemainAmount(0.0);
        list.add(firstProduct);
        // This entry repeats the first one's setup in a different setter order. Only the rate and
        // feature text differ.
        FixedProduct secondProduct = new FixedProduct();
        secondProduct.setEmpty(true);
        secondProduct.setMarketType(MarketType.unknow);
        secondProduct.setStartInvestTime(0L);
        secondProduct.setEmptyDesc("收益多样，理财期限最低7天");
        secondProduct.setRateDesc("预期年化收益率");
        secondProduct.setInterestRate(0.072f);
        secondProduct.setMinAmount(1000.0);
        secondProduct.setProductType(ProductType.normal);
        secondProduct.setProFeature("收益范围广");
        secondProduct.setProFeatureType(0);
        secondProduct.setRemainAmount(0.0);
        list.add(secondProduct);
        return list;
    }

    @Override
    public List<CurrentProduct> getCurrentProducts() {
        List<CurrentProduct> list = new ArrayList<>();
        CurrentProduct currentProduct = new CurrentProduct();
        // 七日年化收益
        currentProduct.setInterestRate(0.0256f);
        currentProduct.setProFeature("灵活存取");
        currentProduct.setEmpty(true);
        currentProduct.setEmptyDesc("起投金额低，赎回到账快");
        currentProduct.setMarketType(MarketType.unknow);
        currentProduct.setMinAmount(0.01);
        currentProduct.setProductType(ProductType.haiying);
        currentProduct.setRateDesc("七日年化收益率");
        list.add(currentProduct);
        return list;
    }

    @Override
    public ExperienceProduct getNoviceProduct() {
        ExperienceProduct experienceProduct = new ExperienceProduct();
        experienceProduct.setExperienceAmount(10000.0);
        experienceProduct.setInterestRate(0.0915f);
        return experienceProduct;
    }

    @Override
    public void purchaseHBA(Context context, String trdPrdCode, String prdCode, String prdName,
                            String prdFullName, int prdTerm, String prdTermUnit, String incomeRate,
                            double tradeAmount, ProductListener listener) {
        // Every argument, including the int prdTerm between prdFullName and prdTermUnit, goes on
        // in declared order.
        SingletonFactory.getInstance(ProductHttpApi.class).purchaseHBA(context, trdPrdCode, prdCode, prdName, prdFullName, prdTerm,
                prdTermUnit, incomeRate, tradeAmount, listener);
    }

    @Override
    public void getVariableProductList(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getVariableProductList(context, listener);
    }

    @Override
    public void getInsuranceProductList(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getInsuranceProductList(context, listener);
    }

    @Override
    public void getTransferProductDetail(Context context, String transferId, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getTransferProductDetail(context, transferId, listener);
    }

    @Override
    public void refreshInsuranceProductDetail(Context context, String productId, ProductListener listener) {
        // The cached insurance detail is keyed by productId. On a hit it goes to onInsuranceProductDetail, and
        // getInsuranceProductDetail still sends the request. onStart is skipped in this branch.
        InsuranceProduct data = CacheStore.getInsuranceDetail(productId);
        if (data != null) {
            if (listener != null) {
                listener.onInsuranceProductDetail(data);
            }
            // The request goes out even on a hit, so the cached detail can be followed by the one
            // ProductHttpApi returns.
            getInsuranceProductDetail(context, productId, listener);
        } else {
            // As in the other cache-first methods, this branch calls onStart without a null check,
            // so listener must be non-null here.
            listener.onStart();
            getInsuranceProductDetail(context, productId, listener);
        }
    }

    @Override
    public void getHBADetail(Context context, String proCode, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getHBADetail(context, proCode, listener);
    }


    @Override
    public void getTransProductList(Context context, int pageNum, int pageSize, int sortFiled, int sortFlag, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getTransProductList(context, pageNum, pageSize, sortFiled, sortFlag, listener);
    }

    @Override
    public void underwriting(Context context, String productId, float amount,
                             float originFee, String userName, String idNumber,
                             String phoneNumber, String email, String provinceId,
                             String cityId, String address, ProductListener listener) {
        // Forwards every argument in declared order. amount and originFee stay floats all the way
        // to ProductHttpApi.
        SingletonFactory.getInstance(ProductHttpApi.class).underwriting(context, productId, amount, originFee, userName,
                idNumber, phoneNumber, email, provinceId,
                cityId, address, listener);
    }

    @Override
    public void getOrderState(Context context, String orderNo, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getOrderState(context, orderNo, listener);
    }

    @Override
    public void confirmInvest(Context context, String ticketId, String userName, String dealPwd,
                              String proId, String riskTip, double amount, boolean isZone,
                              int useAlterenCoin, ProductListener listener) {
        // dealPwd, amount and useAlterenCoin are handed to ProductHttpApi with no checking or
        // conversion here.
        SingletonFactory.getInstance(ProductHttpApi.class).confirmInvest(context, ticketId, userName, dealPwd, proId, riskTip,
                amount, isZone, useAlterenCoin, listener);
    }

    @Override
    public void confirmInvestNew(Context context, String ticketId, String payPwd, String proId,
                                 String riskTip, double investAmount, boolean isZone, ProductListener listener) {
        // The new variant forwards six values plus the listener. userName and useAlterenCoin from
        // confirmInvest are not part of it.
        SingletonFactory.getInstance(ProductHttpApi.class).confirmInvestNew(context, ticketId, payPwd, proId, riskTip, investAmount, isZone, listener);
    }

    @Override
    public void refreshTransProductList(Context context, int pageNum, int pageSize, int sortFiled,
                                        int sortFlag, ProductListener listener) {
        // listener must be non-null, and onStart fires before the request. The arguments pass on
        // to getTransProductList in the same order.
        listener.onStart();
        getTransProductList(context, pageNum, pageSize, sortFiled, sortFlag, listener);
    }

    @Override
    public void refreshVariableProductList(Context context, ProductListener listener) {
        // No cache is consulted. onStart fires and then the request goes out, so a null listener
        // fails before any request is sent.
        listener.onStart();
        getVariableProductList(context, listener);
    }

    @Override
    public void confirmInvestTransferProdcut(Context context, String dealPwd, String transferId, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).confirmInvestTransferProdcut(context, dealPwd, transferId, listener);
    }

    @Override
    public void getInsuranceProductDetail(Context context, String productId, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getInsuranceProductDetail(context, productId, listener);
    }

    @Override
    public void refreshProductDetail(Context context, String productId, final ProductListener listener) {
        // This follows the same cache-first pattern as refreshInsuranceProductDetail. The term-detail cache is
        // keyed by productId, and a hit is delivered through onProductDetail.
        ProductDetail data = CacheStore.getTermProDetail(productId);
        if (data != null) {
            if (listener != null) {
                listener.onProductDetail(data);
            }
            getProductDetail(context, productId, listener);
        } else {
            // A miss needs a non-null listener, the same as in the other cache-first methods.
            listener.onStart();
            getProductDetail(context, productId, listener);
        }
    }


    @Override
    public void verifyEnterInviteCode(Context context, String zoneId, String code, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).verifyEnterInviteCode(context, zoneId, code, listener);
    }

    @Override
    public void refreshNewUserProduct(Context context, ProductListener listener) {
        // Same pattern as refreshVariableProductList: onStart first, then the request, with no
        // cache lookup.
        listener.onStart();
        getNewUserProduct(context, listener);
    }

    @Override
    public void refreshFixedProductList(Context context, int pageNum, int pageSize, ProductListener listener) {
        // listener must be non-null. pageNum and pageSize pass on to getFixedProductList.
        listener.onStart();
        getFixedProductList(context, pageNum, pageSize, listener);
    }


    @Override
    public void getRewardInfo(Context context, int type, final ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getRewardInfo(context, type, listener);
    }

    @Override
    public void calcIncomeDetail(Context context, String productId, double amount, String lockStartDate,
                                 int lockLimitTime, float interestRate, InterestType interestType, ProductListener listener) {
        // No calculation happens here. All inputs go to ProductHttpApi, and since the method
        // returns void, only the listener can carry a result back.
        SingletonFactory.getInstance(ProductHttpApi.class).calcIncomeDetail(context, productId, amount, lockStartDate, lockLimitTime,
                interestRate, interestType, listener);
    }

    @Override
    public void getFixedProductListPtp(Context context, int pageNum, int pageSize, ProductListener listener) {
        // Takes the same pageNum and pageSize as getFixedProductList but calls a separate
        // ProductHttpApi method.
        SingletonFactory.getInstance(ProductHttpApi.class).getFixedProductListPtp(context, pageNum, pageSize, listener);
    }

    @Override
    public void getEnterList(Context context, int pageNum, int pageSize, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getEnterList(context, pageNum, pageSize, listener);
    }

    @Override
    public void getProductDetail(Context context, String productId, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getProductDetail(context, productId, listener);
    }

    @Override
    public void getNewUserProduct(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getNewUserProduct(context, listener);
    }

    @Override
    public void getGFYYBusinessProductList(Context context, String zoneId, int page, int pageSize, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getGFYYBusinessProductList(context, zoneId, page, pageSize, listener);
    }


    @Override
    public void purchaseHBAOrderStatus(Context context, String trdPrdCode, String prdCode, String prdName, String tradePwd, String serialNum, ProductListener listener) {
        // tradePwd and serialNum are Strings placed next to each other and are forwarded
        // unchanged, so their order must match the declaration.
        SingletonFactory.getInstance(ProductHttpApi.class).purchaseHBAOrderStatus(context, trdPrdCode, prdCode, prdName, tradePwd, serialNum, listener);
    }

    @Override
    public void getBaoNengBusinessProductList(Context context, String zoneId, String code, int categroyId, int page, int pageSize, ProductListener listener) {
        // Adds categroyId between code and page. Otherwise it matches getBusinessProductList
        // below.
        SingletonFactory.getInstance(ProductHttpApi.class).getBaoNengBusinessProductList(context, zoneId, code, categroyId, page, pageSize, listener);
    }

    @Override
    public void getBusinessProductList(Context context, String zoneId, String code, int page, int pageSize, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getBusinessProductList(context, zoneId, code, page, pageSize, listener);
    }

    @Override
    public void getRecommendProductList(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getRecommendProductList(context, listener);
    }

    @Override
    public void underwriter(Context context, String policyNo, String payPwd, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).underwriter(context, policyNo, payPwd, listener);
    }

    @Override
    public void refreshRecommendProductList(Context context, ProductListener listener) {
        // A cached catalog is passed whole to onProductsLoaded. The request through getRecommendProductList
        // goes out in both branches. This method never calls onStart, so it does not dereference a
        // null listener itself.
        ProductCatalog productCatalog = CacheStore.getRecommendProList();
        // Both checks are needed. Without the listener check, a cached catalog with a null
        // listener would throw before the request was sent.
        if (productCatalog != null && listener != null) {
            // The catalog's five parts map by position to onProductsLoaded's parameters: fixed
            // list, current list, fund list, novice ExperienceProduct and loan product.
            listener.onProductsLoaded(productCatalog.getFixedProList(),
                    productCatalog.getCurrentProList(),
                    productCatalog.getFundProList(),
                    productCatalog.getNoviceProduct(),
                     productCatalog.getLoanProBO());
            getRecommendProductList(context, listener);
        } else {
            getRecommendProductList(context, listener);
        }
    }


    @Override
    public void checkUserRechangeState(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).checkUserRechangeState(context, listener);
    }


    @Override
    public void getInsuranceProSellAreas(Context context, String productId, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getInsuranceProSellAreas(context, productId, listener);
    }


    @Override
    public void confirmPay(Context context, String productCode, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).confirmPay(context, productCode, listener);
    }

    @Override
    public void getBannerAfterInvestSuc(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getBannerAfterInvestSuc(context, listener);
    }


    @Override
    public void getZoneProductCount(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getZoneProductCount(context, listener);
    }


    @Override
    public void refreshHBADetail(Context context, String proCode, ProductListener listener) {
        // This follows the same cache-first pattern, with the cache keyed by proCode and a hit
        // delivered through onProductInfo.
        ProductInfo data = CacheStore.getHbProDetail(proCode);
        if (data != null) {
            if (listener != null) {
                // On a hit the cached ProductInfo reaches the listener before the request, and
                // onStart is skipped.
                listener.onProductInfo(data);
            }
            getHBADetail(context, proCode, listener);
        } else {
            // A null listener here throws before getHBADetail is reached.
            listener.onStart();
            getHBADetail(context, proCode, listener);
        }
    }

    @Override
    public void getInvestAlterenTicketList(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getInvestAlterenTicketList(context, listener);
    }

    @Override
    public void getCapitalAccount(Context context, String userName, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getCapitalAccount(context, userName, listener);
    }

    @Override
    public void getAlterenEvaluationResult(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getAlterenEvaluationResult(context, listener);
    }

    @Override
    public void getPrepareInvestInfo(Context context, String productId, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getPrepareInvestInfo(context, productId, listener);
    }


    @Override
    public void refreshHomePrdInfo(Context context, ProductListener listener) {
        // A cached ProductGroup goes to onProductGroup before the request. When there is no cache
        // or no listener, only the request happens. onStart is never called.
        if(CacheStore.getRecommendProductInfoPrd() != null && listener != null) {
            listener.onProductGroup(CacheStore.getRecommendProductInfoPrd());
        }
        // Calls ProductHttpApi.getHomePrdInfo directly, because ProductApi has no matching get
        // method to delegate to.
        SingletonFactory.getInstance(ProductHttpApi.class).getHomePrdInfo(context, listener);
    }

}

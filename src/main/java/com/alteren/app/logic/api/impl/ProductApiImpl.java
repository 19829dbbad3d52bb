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
 * Most methods pass their arguments straight to the ProductHttpApi instance from SingletonFactory.
 * A few methods add one step first. Either they call onStart on the listener, or they hand it a
 * cached copy, and in both cases they still send the request.
 */
public class ProductApiImpl implements ProductApi {
    @Override
    public void fetchRanged(Context context, int size, int page, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getFixedProductList(context, size, page, listener);
    }

    @Override
    public void fetchByTwoKeys(Context context, String code, String flag, ProductListener listener) {
        // The cache is looked up by code, while the request below is sent with flag as its term.
        ProductDetail cache = CacheStore.getTransferProDetail(code);
        // On a cache hit the listener gets the cached detail first and the network request still
        // goes out. onStart is not called in this branch.
        if (cache != null) {
            if (listener != null) {
                listener.onInvestDetail(cache);
            }
            fetchByCode(context, flag, listener);
        } else {
            // On a cache miss, listener must be non-null, because onStart is called on it without
            // a check.
            listener.onStart();
            fetchByCode(context, flag, listener);
        }
    }


    @Override
    public List<FixedProduct> getFixedProducts() {
        // Empty placeholder products
        List<FixedProduct> list = new ArrayList<>();
        // Each call builds a new list and new objects, so a caller may change them without
        // affecting later calls.
        FixedProduct firstProduct = new FixedProduct();
        firstProduct.setEmpty(true);
        firstProduct.setMarketType(MarketType.unknow);
        firstProduct.setStartInvestTime(0L);
        firstProduct.setRateDesc("预期年化收益率");
        firstProduct.setEmptyDesc("收益多样，理财期限最低7天");
        // The rate is a float fraction, so 0.062f stands for 6.2%. A float cannot hold this value
        // exactly, so format it for display rather than testing it for equality.
        firstProduct.setInterestRate(0.062f);
        firstProduct.setMinAmount(1000.0);
        firstProduct.setProductType(ProductType.normal);
        firstProduct.setProFeature("项目多选");
        firstProduct.setProFeatureType(0);
        firstProduct.setRemainAmount(0.0);
        list.add(firstProduct);
        FixedProduct secondProduct = new FixedProduct();
        secondProduct.setEmpty(true);
        secondProduct.setMarketType(MarketType.unknow);
        secondProduct.setStartInvestTime(0L);
        secondProduct.setEmptyDesc("收益多样，理财期限最低7天");
        secondProduct.setRateDesc("预期年化收益率");
        // This entry differs from the first only in its rate (0.072f, that is 7.2%) and its
        // feature text.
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
        // Returns a new one-element list on every call. The rate 0.0256f stands for 2.56%.
        List<CurrentProduct> list = new ArrayList<>();
        CurrentProduct currentProduct = new CurrentProduct();
        // 七日年化收益
        currentProduct.setInterestRate(0.0256f);
        currentProduct.setProFeature("灵活存取");
        currentProduct.setEmpty(true);
        currentProduct.setEmptyDesc("起投金额低，赎回到账快");
        currentProduct.setMarketType(MarketType.unknow);
        // The minimum amount here is 0.01, compared with 1000.0 for the fixed placeholders.
        currentProduct.setMinAmount(0.01);
        currentProduct.setProductType(ProductType.haiying);
        currentProduct.setRateDesc("七日年化收益率");
        list.add(currentProduct);
        return list;
    }

    @Override
    public ExperienceProduct getNoviceProduct() {
        // A new object is built on every call. The 10000.0 amount and the 0.0915f rate (9.15%) are
        // fixed here and are not read from the cache or the network.
        ExperienceProduct experienceProduct = new ExperienceProduct();
        experienceProduct.setExperienceAmount(10000.0);
        experienceProduct.setInterestRate(0.0915f);
        return experienceProduct;
    }

    @Override
    public void fetchFilteredOrder(Context context, String amount, String area, String tag,
                                   String term, int desiredYield, String userId, String miss,
                                   double vipPlateformFee, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).purchaseHBA(context, amount, area, tag, term, desiredYield,
                userId, miss, vipPlateformFee, listener);
    }

    @Override
    public void fetchAll(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getVariableProductList(context, listener);
    }

    @Override
    public void fetchContracts(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getInsuranceProductList(context, listener);
    }

    @Override
    public void fetchByCode(Context context, String term, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getTransferProductDetail(context, term, listener);
    }

    @Override
    public void refreshByCode(Context context, String category, ProductListener listener) {
        // The cached insurance detail is keyed by category. On a hit it goes to onFundInfo, and
        // fetchByCategory still sends the request. onStart is skipped in this branch.
        InsuranceProduct data = CacheStore.getInsuranceDetail(category);
        if (data != null) {
            if (listener != null) {
                listener.onFundInfo(data);
            }
            fetchByCategory(context, category, listener);
        } else {
            // On a cache miss, listener must be non-null, because onStart is called on it without
            // a check.
            listener.onStart();
            fetchByCategory(context, category, listener);
        }
    }

    @Override
    public void fetchByAlias(Context context, String areaid, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getHBADetail(context, areaid, listener);
    }


    @Override
    public void fetchRangeWide(Context context, int areaid, int size, int page, int type, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getTransProductList(context, areaid, size, page, type, listener);
    }

    @Override
    public void fetchDetailed(Context context, String title, float attcode,
                              float location, String tag, String name,
                              String transtion, String rateType, String cycle,
                              String category, String tagType, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).underwriting(context, title, attcode, location, tag,
                name, transtion, rateType, cycle,
                category, tagType, listener);
    }

    @Override
    public void fetchByTag(Context context, String name, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getOrderState(context, name, listener);
    }

    @Override
    public void fetchOrderExtended(Context context, String uid, String term, String number,
                                   String code, String id, double amount, boolean round,
                                   int usetransid, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).confirmInvest(context, uid, term, number, code, id,
                amount, round, usetransid, listener);
    }

    @Override
    public void fetchOrder(Context context, String code, String id, String tag,
                           String term, double amount, boolean flag, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).confirmInvestNew(context, code, id, tag, term, amount, flag, listener);
    }

    @Override
    public void refreshRangeWide(Context context, int sequence, int size, int number,
                                 int page, ProductListener listener) {
        // listener must be non-null, and onStart fires before the request. The arguments move by
        // position: sequence becomes fetchRangeWide's areaid, size stays size, number becomes
        // page, and page becomes type.
        listener.onStart();
        fetchRangeWide(context, sequence, size, number, page, listener);
    }

    @Override
    public void refreshAll(Context context, ProductListener listener) {
        // listener must be non-null, because onStart is called on it before the request goes out.
        listener.onStart();
        fetchAll(context, listener);
    }

    @Override
    public void fetchTagged(Context context, String page, String tag, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).confirmInvestTransferProdcut(context, page, tag, listener);
    }

    @Override
    public void fetchByCategory(Context context, String code, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getInsuranceProductDetail(context, code, listener);
    }

    @Override
    public void refreshByKey(Context context, String code, final ProductListener listener) {
        // This follows the same cache-first pattern as refreshByCode. The term-detail cache is
        // keyed by code, and a hit is delivered through onInvestDetail.
        ProductDetail data = CacheStore.getTermProDetail(code);
        if (data != null) {
            if (listener != null) {
                listener.onInvestDetail(data);
            }
            fetchByKey(context, code, listener);
        } else {
            // On a cache miss, listener must be non-null, because onStart is called on it without
            // a check.
            listener.onStart();
            fetchByKey(context, code, listener);
        }
    }


    @Override
    public void fetchPair(Context context, String keyword, String status, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).verifyEnterInviteCode(context, keyword, status, listener);
    }

    @Override
    public void refreshSettings(Context context, ProductListener listener) {
        // listener must be non-null, because onStart is called on it before the request goes out.
        listener.onStart();
        fetchSettings(context, listener);
    }

    @Override
    public void refreshRanged(Context context, int size, int number, ProductListener listener) {
        // listener must be non-null. size stays size, and number becomes fetchRanged's page.
        listener.onStart();
        fetchRanged(context, size, number, listener);
    }


    @Override
    public void fetchByType(Context context, int type, final ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getRewardInfo(context, type, listener);
    }

    @Override
    public void submitDetail(Context context, String tag, double interestRate, String cycle,
                             int page, float name, InterestType interestType, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).calcIncomeDetail(context, tag, interestRate, cycle, page,
                name, interestType, listener);
    }

    @Override
    public void fetchPagedAlt(Context context, int size, int page, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getFixedProductListPtp(context, size, page, listener);
    }

    @Override
    public void fetchPaged(Context context, int size, int page, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getEnterList(context, size, page, listener);
    }

    @Override
    public void fetchByKey(Context context, String code, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getProductDetail(context, code, listener);
    }

    @Override
    public void fetchSettings(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getNewUserProduct(context, listener);
    }

    @Override
    public void fetchKeyRanged(Context context, String code, int page, int size, ProductListener listener) {
        // The names here differ from ProductApi, but arguments are matched by position. The
        // interface's start, size and credit arrive here as code, page and size.
        SingletonFactory.getInstance(ProductHttpApi.class).getGFYYBusinessProductList(context, code, page, size, listener);
    }


    @Override
    public void fetchFiltered(Context context, String term, String areaid, String desiredYield, String area, String page, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).purchaseHBAOrderStatus(context, term, areaid, desiredYield, area, page, listener);
    }

    @Override
    public void fetchTripleRanged(Context context, String code, String flag, int size, int credit, int page, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getBaoNengBusinessProductList(context, code, flag, size, credit, page, listener);
    }

    @Override
    public void fetchPairRanged(Context context, String keyword, String status, int size, int page, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getBusinessProductList(context, keyword, status, size, page, listener);
    }

    @Override
    public void fetchCompany(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getRecommendProductList(context, listener);
    }

    @Override
    public void fetchTriple(Context context, String site, String category, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).underwriter(context, site, category, listener);
    }

    @Override
    public void fetchRewards(Context context, ProductListener listener) {
        // A cached catalog is passed whole to onProductsLoaded. The request through fetchCompany
        // goes out in both branches. This method never calls onStart, so it does not dereference a
        // null listener itself.
        ProductCatalog productCatalog = CacheStore.getRecommendProList();
        if (productCatalog != null && listener != null) {
            listener.onProductsLoaded(productCatalog.getFixedProList(),
                    productCatalog.getCurrentProList(),
                    productCatalog.getFundProList(),
                    productCatalog.getNoviceProduct(),
                     productCatalog.getLoanProBO());
            fetchCompany(context, listener);
        } else {
            fetchCompany(context, listener);
        }
    }


    @Override
    public void fetchVouchers(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).checkUserRechangeState(context, listener);
    }


    @Override
    public void fetchByName(Context context, String id, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getInsuranceProSellAreas(context, id, listener);
    }


    @Override
    public void fetchFlag(Context context, String category, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).confirmPay(context, category, listener);
    }

    @Override
    public void fetchCredit(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getBannerAfterInvestSuc(context, listener);
    }


    @Override
    public void fetchPayments(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getZoneProductCount(context, listener);
    }


    @Override
    public void refreshByAlias(Context context, String areaid, ProductListener listener) {
        // This follows the same cache-first pattern, with the cache keyed by areaid and a hit
        // delivered through onProductInfo.
        ProductInfo data = CacheStore.getHbProDetail(areaid);
        if (data != null) {
            if (listener != null) {
                listener.onProductInfo(data);
            }
            fetchByAlias(context, areaid, listener);
        } else {
            // On a cache miss, listener must be non-null, because onStart is called on it without
            // a check.
            listener.onStart();
            fetchByAlias(context, areaid, listener);
        }
    }

    @Override
    public void fetchLabels(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getInvestAlterenTicketList(context, listener);
    }

    @Override
    public void fetchByLabel(Context context, String earninguse, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getCapitalAccount(context, earninguse, listener);
    }

    @Override
    public void fetchNotices(Context context, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getAlterenEvaluationResult(context, listener);
    }

    @Override
    public void fetchNoticeByKey(Context context, String aieid, ProductListener listener) {
        SingletonFactory.getInstance(ProductHttpApi.class).getPrepareInvestInfo(context, aieid, listener);
    }


    @Override
    public void fetchSummary(Context context, ProductListener listener) {
        // Any cached asset summary is delivered first. The request is sent whether or not the
        // cache hits, and onStart is never called here.
        if(CacheStore.getRecommendProductInfoPrd() != null && listener != null) {
            listener.onAssetSummary(CacheStore.getRecommendProductInfoPrd());
        }
        SingletonFactory.getInstance(ProductHttpApi.class).getHomePrdInfo(context, listener);
    }

}

/*
 * Serves product list, detail, net-value trend, history and zone-catalog requests by forwarding
 * them to ProductService, and adds cache-first refresh methods on top of CacheStore. Each refresh
 * method delivers cached data at once when present (for the trend, only if it was updated today),
 * otherwise calls onStart, and then starts the same network fetch. getProductZoneCatalog wraps the
 * caller's callback: it merges P2P data already in the cache, stores and delivers the overview,
 * then requests a P2P list through ApiFactory's API and delivers the overview again with that list
 * cut to three entries.
 */
package com.alteren.app.logic.repayment.callback;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.repayment.api.RepaymentApi;
import com.alteren.app.logic.model.DatedCache;
import com.alteren.app.logic.model.FundProductDetail;
import com.alteren.app.logic.model.PortfolioOverview;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.network.http.api.ProductService;
import com.alteren.app.module.common.error.ErrorInfo;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户代偿管理实现层
 *
 */
public class RepaymentImpl implements RepaymentApi {

    @Override
    public void getFundProductList(Context context, FundCategory fundProCategory, String key, GainsSortType gainsSortType, int rateSortType, int pageNo, int pageSize, RepaymentCallback callback) {
        // The int options pass through unchanged to ProductService.getFundProductList, in the same order.
        SingletonFactory.getInstance(ProductService.class).getFundProductList(context, fundProCategory, key, gainsSortType, rateSortType, pageNo, pageSize, callback);
    }

    @Override
    public void refreshFundProductDetail(Context context, String key, RepaymentCallback callback) {
        // A cached detail is delivered at once and a network fetch still follows, so
        // onFundProductDetailLoaded can fire twice.
        FundProductDetail fundProductDetail = CacheStore.getFundProDetail(key);
        if (fundProductDetail != null) {
            if (callback != null)
                callback.onFundProductDetailLoaded(fundProductDetail);
            this.getFundProductDetail(context, key, callback);
        } else {
            // On a cache miss the callback must be non-null, since it is called here without a
            // check.
            callback.onStart();
            this.getFundProductDetail(context, key, callback);
        }
    }

    @Override
    public void getFundProductDetail(Context context, String key, RepaymentCallback callback) {
        SingletonFactory.getInstance(ProductService.class).getFundProductDetail(context, key, callback);
    }

    @Override
    public void getFundNetValueTrend(Context context, String key, DateQuery dateQuery, RepaymentCallback callback) {
        SingletonFactory.getInstance(ProductService.class).getFundNetValueTrend(context, key, dateQuery, callback);
    }

    @Override
    public void refreshFundNetValueTrend(Context context, String key, DateQuery dateQuery, RepaymentCallback callback) {
        DatedCache dated = CacheStore.getFundNetValueTrend(key);
        if (dated != null) {
            // The cached trend counts only when its update time equals today's date formatted
            // yyyy-MM-dd; an older entry is neither delivered nor followed by onStart, and the
            // fetch starts directly.
            if (DateUtil.getThisDateToString("yyyy-MM-dd").equals(dated.getUpdateTime())) {
                if (callback != null)
                    callback.onNetValueTrendLoaded(dateQuery, dated);
                this.getFundNetValueTrend(context, key, dateQuery, callback);
            } else {
                this.getFundNetValueTrend(context, key, dateQuery, callback);
            }
        } else {
            // Same non-null requirement as in the detail refresh: with no cache,
            // callback.onStart() runs without a guard.
            callback.onStart();
            this.getFundNetValueTrend(context, key, dateQuery, callback);
        }
    }

    @Override
    public void getFundHistoryNetValueList(Context context, String key, int pageNo, int pageSize, RepaymentCallback callback) {
        SingletonFactory.getInstance(ProductService.class).getFundHistoryNetValueList(context, key, pageNo, pageSize, callback);
    }

    @Override
    public void getProductZoneCatalog(final Context context, final RepaymentCallback callback) {
        // The inner callback overrides only onRequestException and onPortfolioOverviewLoaded, so
        // any other hook called on it, onStart included, runs the inherited default instead of
        // reaching the caller.
        SingletonFactory.getInstance(ProductService.class).getProductZoneCatalog(context, new RepaymentCallback() {
            @Override
            public void onRequestException(ErrorInfo e) {
                if (callback != null) {
                    callback.onRequestException(e);
                }
            }

            @Override
            public void onPortfolioOverviewLoaded(PortfolioOverview data) {
                // Copying the cached P2P total, list and show-more flag over the fresh data keeps
                // an earlier merged P2P list in the first delivery; nothing is copied if the cache
                // or its list is null.
                PortfolioOverview vo = CacheStore.getProductZoneCatalog();
                if (vo != null && vo.getP2pList() != null) {
                    data.setP2pTotalNum(vo.getP2pTotalNum());
                    data.setP2pList(vo.getP2pList());
                    data.setP2pShowMore(vo.isP2pShowMore());
                }
                // The cache is written before the caller is notified, so a callback that reads
                // CacheStore sees this overview.
                CacheStore.setProductZoneCatalog(data);
                if (callback != null) {
                    callback.onPortfolioOverviewLoaded(data);
                }
                // A second request with arguments 1 and 20 fills in the P2P part; it runs after
                // the first delivery, so the caller sees the overview before any P2P merge.
                ApiFactory.getApi().getFixedProductListPtp(context, 1, 20, new ProductListener() {
                    // P2P errors are dropped and not forwarded, so the overview delivered above
                    // stays the caller's last one.
                    @Override
                    public void onRequestException(ErrorInfo e) {
                    }

                    @Override
                    public void onPtpProductListLoaded(int total, List<ProductSummary> records) {
                        List<ProductSummary> adapterData = new ArrayList<ProductSummary>();
                        if (records != null && records.size() > 0) {
                            // Show-more is true only when there are more than three records: 5
                            // records keep the first 3 and set it true, while exactly 3 records
                            // keep all 3 and set it false.
                            if (records.size() > 3) {
                                data.setP2pShowMore(true);
                            } else {
                                data.setP2pShowMore(false);
                            }
                            // 最多保留前3条
                            int i = 0;
                            for (ProductSummary temp : records) {
                                adapterData.add(temp);
                                i++;
                                if (i >= 3) {
                                    break;
                                }
                            }
                        } else {
                            // A null or empty list leaves an empty P2P list and show-more false,
                            // but the reported total is still stored below.
                            data.setP2pShowMore(false);
                        }
                        // total is the count the listener reported, not the trimmed size: a total
                        // of 12 with 5 records stores 12 while listing 3.
                        data.setP2pTotalNum(total);
                        data.setP2pList(adapterData);
                        // Caches again and fires onPortfolioOverviewLoaded a second time, now with the P2P
                        // part filled in.
                        CacheStore.setProductZoneCatalog(data);
                        if (callback != null) {
                            callback.onPortfolioOverviewLoaded(data);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void refreshProductZoneCatalog(Context context, RepaymentCallback callback) {
        PortfolioOverview vo = CacheStore.getProductZoneCatalog();
        // A cached overview is shown first. The fetch that follows can call onPortfolioOverviewLoaded twice
        // more.
        if (vo != null) {
            if (callback != null) {
                callback.onPortfolioOverviewLoaded(vo);
            }
            this.getProductZoneCatalog(context, callback);
        } else {
            // With no cached overview the caller's onStart runs first, and the callback must be
            // non-null here.
            callback.onStart();
            this.getProductZoneCatalog(context, callback);
        }
    }

}

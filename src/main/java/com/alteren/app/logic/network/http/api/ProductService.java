/*
 * Wraps the product and fund catalogue endpoints. Each method fills a request object, wraps it in
 * a Request with the context and passes it to the inherited sendRequest together with an anonymous
 * ResponseCallable. That callable turns the parsed response objects into app model objects and
 * hands them to a RepaymentCallback, or forwards status and reason to onError. Fund detail and net
 * value trend results are also stored in CacheStore, keyed by product id. The zone catalog call
 * builds one PortfolioOverview from six response lists, dropping unknown product types and scaling
 * percentage rates to fractions.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.common.enums.InsuranceType;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.common.enums.TimeUnit;
import com.alteren.app.logic.model.DatedCache;
import com.alteren.app.logic.model.FundProductDetail;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.NetValueList;
import com.alteren.app.logic.model.NetValueRecord;
import com.alteren.app.logic.model.PortfolioOverview;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.SurrenderRate;
import com.alteren.app.logic.model.ZoneInfo;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.OrderRequestApi;
import com.alteren.app.logic.network.http.model.request.FundHistoryNetValueReq;
import com.alteren.app.logic.network.http.model.request.FundNetValueTrendReq;
import com.alteren.app.logic.network.http.model.request.FundProductListReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.FundHistoryNetValueRsp;
import com.alteren.app.logic.network.http.model.response.FundNetValueTrendRsp;
import com.alteren.app.logic.network.http.model.response.FundProductDetailRsp;
import com.alteren.app.logic.network.http.model.response.FundProductListRsp;
import com.alteren.app.logic.network.http.model.response.ProductZoneCatalogRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.BusinessZoneItem;
import com.alteren.app.logic.network.http.model.vo.CurrentProductItem;
import com.alteren.app.logic.network.http.model.vo.FundProductItem;
import com.alteren.app.logic.network.http.model.vo.HistoryNetValue;
import com.alteren.app.logic.network.http.model.vo.InsuranceProductItem;
import com.alteren.app.logic.network.http.model.vo.NetValueTrend;
import com.alteren.app.logic.network.http.model.vo.NetValueTrendList;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.network.http.model.vo.SurrenderRateItem;
import com.alteren.app.logic.network.http.model.vo.TermProductItem;
import com.alteren.app.logic.network.http.model.vo.TransferProductItem;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;
import com.alteren.app.logic.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields of its own, so every call is independent and all per-call state lives in the
 * captured method arguments of each callable.
 */
public class ProductService extends RequestSender implements OrderRequestApi {
    /**
     * Loads one page of funds, either filtered and sorted by category or found by a search key,
     * and reports it through onFundProductListLoaded.
     */
    @Override
    public void getFundProductList(Context context, FundCategory item, String key, GainsSortType sortType, int rateSortType, int pageNo, int pageSize, RepaymentCallback callback) {
        FundProductListReq subReq = new FundProductListReq();
        // A non-empty key replaces every filter, sort and paging field: only the key is set, so a
        // keyword search carries no fund type, sort order, page number or page size.
        if (TextUtils.isEmpty(key)) {
            subReq.setFundType(item.getValue());
            subReq.setGainsSortType(sortType.getValue());
            subReq.setPageNum(pageNo);
            subReq.setPageSize(pageSize);
            subReq.setRateSortType(rateSortType);
        } else {
            subReq.setKey(key);
        }

        ResponseCallable<Response, FundProductListRsp> callable = new ResponseCallable<Response, FundProductListRsp>(
                FundProductListRsp.class
        ) {
            @Override
            public void onFailed(int status, String reason) {
                if (callback != null)
                    callback.onError(context, status, reason);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, FundProductListRsp rsp) {
                // A null parsed response produces no callback at all, so the listener gets neither
                // a list nor an error in that case.
                if (rsp != null) {
                    List<FundProductInfo> trendItems = new ArrayList<FundProductInfo>();
                    if (rsp.getList() != null) {
                        // The server's tag becomes label, minAmount becomes applyMin and each
                        // Gains field becomes the matching IncreaseRate field; a null server list
                        // leaves trendItems empty rather than null.
                        for (FundProductItem rspItem : rsp.getList()) {
                            FundProductInfo item = new FundProductInfo();
                            item.setProductId(rspItem.getProductId());
                            item.setProductName(rspItem.getProductName());
                            item.setLabel(rspItem.getTag());
                            item.setApplyMin(rspItem.getMinAmount());
                            item.setNetValue(rspItem.getNetValue());
                            item.setDayIncreaseRate(rspItem.getDayGains());
                            item.setHalfIncreaseRate(rspItem.getHalfYearGains());
                            item.setMonthIncreaseRate(rspItem.getMonthlyGains());
                            item.setQuarterIncreaseRate(rspItem.getQuarterGains());
                            item.setShortName(rspItem.getShortName());
                            item.setYearIncreaseRate(rspItem.getYearGains());
                            trendItems.add(item);
                        }
                    }

                    if (callback != null) {
                        // Here item is again the FundCategory argument, because the loop variable
                        // of that name is out of scope. The category and sortType are echoed back
                        // with the server's paging totals so the listener can tell which query
                        // this page answers.
                        callback.onFundProductListLoaded(item, sortType, rsp.getTotal(),
                                rsp.getTotalPage(), rsp.getPageNum(), rsp.getPageSize(),
                                trendItems);
                    }
                }
            }
        };
        sendRequest(context, ApiUrls.getFundProductListUrl,
                new Request(context, subReq), callable);
    }

    /**
     * Loads one fund's full detail, including its daily net value history, delivers it, and then
     * caches it.
     */
    @Override
    public void getFundProductDetail(Context context, String productId, RepaymentCallback callback) {
        // productId is sent as the product id of the fund to load.
        FundNetValueTrendReq subReq = new FundNetValueTrendReq();
        subReq.setProductId(productId);

        ResponseCallable<Response, FundProductDetailRsp> callable = new ResponseCallable<Response, FundProductDetailRsp>(
                FundProductDetailRsp.class
        ) {
            @Override
            public void onFailed(int status, String reason) {
                if (callback != null)
                    callback.onError(context, status, reason);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, FundProductDetailRsp rsp) {
                // Nothing is built or cached when the callback is null, so a call without a
                // listener leaves CacheStore unchanged.
                if (callback != null && rsp != null) {
                    FundProductDetail pdetail = new FundProductDetail();
                    pdetail.setProductId(productId);
                    pdetail.setProductName(rsp.getProductName());
                    pdetail.setShortName(rsp.getShortName());
                    pdetail.setDayGains(rsp.getDayGains());
                    pdetail.setNetValue(rsp.getNetValue());
                    pdetail.setMinAmount(rsp.getMinAmount());
                    // The numeric fund type from the server is mapped back to a FundCategory
                    // through getTypeByValue.
                    pdetail.setFundType(FundCategory.getTypeByValue(rsp.getFundType()));
                    pdetail.setRiskLevel(rsp.getRiskLevel());
                    pdetail.setFundProfileUrl(rsp.getFundProfileUrl());
                    pdetail.setTradingNotesUrl(rsp.getTradingNotesUrl());
                    pdetail.setValid(rsp.isValid());
                    pdetail.setOriginalRates(rsp.getOriginalRates());
                    pdetail.setPurchaseRates(rsp.getPurchaseRates());

                    // The daily history reuses FundProductInfo but fills only date, net value and
                    // day increase rate.
                    List<FundProductInfo> dayGainsList = new ArrayList<FundProductInfo>();
                    if (rsp.getDayGainsList() != null) {
                        for (HistoryNetValue item : rsp.getDayGainsList()) {
                            FundProductInfo dayGain = new FundProductInfo();
                            dayGain.setDate(item.getDate());
                            dayGain.setNetValue(item.getNetValue());
                            dayGain.setDayIncreaseRate(item.getDayGains());
                            dayGainsList.add(dayGain);
                        }
                    }
                    pdetail.setDayGainsList(dayGainsList);
                    callback.onFundProductDetailLoaded(pdetail);
                    // The entry is cached only after the listener has run, so code inside
                    // onFundProductDetailLoaded that reads CacheStore synchronously does not yet
                    // see this detail.
                    CacheStore.setFundProDetail(pdetail.getProductId(), pdetail);
                }
            }
        };

        sendRequest(context, ApiUrls.getFundProductDetailUrl,
                new Request(context, subReq), callable);
    }

    /**
     * Loads the net value series of one fund for the period chosen by dateQuery, caches it under
     * productId and reports it.
     */
    @Override
    public void getFundNetValueTrend(Context context, final String productId, final DateQuery dateQuery, final RepaymentCallback callback) {
        FundNetValueTrendReq subReq = new FundNetValueTrendReq();
        subReq.setProductId(productId);
        // The dateQuery value picks the period sent to the server, and the same dateQuery object
        // is handed back to onNetValueTrendLoaded.
        subReq.setType(dateQuery.getValue());

        ResponseCallable<Response, FundNetValueTrendRsp> callable = new ResponseCallable<Response, FundNetValueTrendRsp>(
                FundNetValueTrendRsp.class
        ) {
            @Override
            public void onFailed(int status, String reason) {
                if (callback != null)
                    callback.onError(context, status, reason);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, FundNetValueTrendRsp rsp) {
                // The DatedCache is created before the null check, so a null response still yields
                // an empty DatedCache that is cached and delivered instead of being skipped.
                DatedCache dataCache = new DatedCache();
                if (rsp != null) {
                    dataCache.setTotal(rsp.getTotal());
                    dataCache.setUpdateTime(rsp.getUpdateTime());

                    List<NetValueList> listItems = new ArrayList<NetValueList>();
                    if (rsp.getNetValuesList() != null) {
                        // Each series keeps its own type and gets its own record list; a series
                        // whose list is null gets an empty list.
                        for (NetValueTrendList rspItem : rsp.getNetValuesList()) {
                            NetValueList item = new NetValueList();
                            item.setType(rspItem.getType());
                            List<NetValueRecord> items = new ArrayList<NetValueRecord>();
                            if (rspItem.getList() != null) {
                                for (NetValueTrend recItem : rspItem.getList()) {
                                    NetValueRecord record = new NetValueRecord();
                                    record.setDate(recItem.getDate());
                                    record.setNetValues(recItem.getNetValues());
                                    items.add(record);
                                }
                            }
                            item.setList(items);
                            listItems.add(item);
                        }
                    }
                    dataCache.setList(listItems);
                }

                // Caching happens whether or not a callback was given, unlike
                // getFundProductDetail, and it overwrites any earlier trend cached for this
                // product.
                CacheStore.setFundNetValueTrend(productId, dataCache);
                if (callback != null) {
                    callback.onNetValueTrendLoaded(dateQuery, dataCache);
                }
            }
        };
        sendRequest(context, ApiUrls.getFundNetValueTrendUrl,
                new Request(context, subReq), callable);
    }

    /**
     * Loads one page of a fund's historical net values and reports the rows with the server's
     * paging numbers.
     */
    @Override
    public void getFundHistoryNetValueList(Context context, String productId, int pageNo, int pageSize, RepaymentCallback callback) {
        FundHistoryNetValueReq subReq = new FundHistoryNetValueReq();
        subReq.setProductId(productId);
        subReq.setPageNum(pageNo);
        subReq.setPageSize(pageSize);

        ResponseCallable<Response, FundHistoryNetValueRsp> callable = new ResponseCallable<Response, FundHistoryNetValueRsp>(
                FundHistoryNetValueRsp.class
        ) {
            @Override
            public void onFailed(int status, String reason) {
                if (callback != null)
                    callback.onError(context, status, reason);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, FundHistoryNetValueRsp rsp) {
                // With a null callback or a null response nothing is reported.
                if (callback != null && rsp != null) {
                    List<FundProductInfo> items = new ArrayList<FundProductInfo>();
                    if (rsp.getList() != null) {
                        for (HistoryNetValue item : rsp.getList()) {
                            FundProductInfo trendItem = new FundProductInfo();
                            trendItem.setDayIncreaseRate(item.getDayGains());
                            trendItem.setNetValue(item.getNetValue());
                            trendItem.setDate(item.getDate());
                            items.add(trendItem);
                        }
                    }
                    // The server's totalPage, pageNum and pageSize are passed on as received, not
                    // the pageNo and pageSize that were requested.
                    callback.onHistoryNetValueListLoaded(items, rsp.getTotalPage(),
                            rsp.getPageNum(), rsp.getPageSize());
                }
            }
        };
        sendRequest(context, ApiUrls.getFundHistoryNetValueListUrl,
                new Request(context, subReq), callable);
    }

    /**
     * Loads the whole product zone catalog in one call and turns it into a PortfolioOverview.
     */
    @Override
    public void getProductZoneCatalog(Context context, RepaymentCallback callback) {
        ResponseCallable<Response, ProductZoneCatalogRsp> callable = new ResponseCallable<Response, ProductZoneCatalogRsp>(
                ProductZoneCatalogRsp.class
        ) {
            @Override
            public void onFailed(int status, String reason) {
                if (callback != null)
                    callback.onError(context, status, reason);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, ProductZoneCatalogRsp rsp) {
                // A null response is reported as a null overview, so listeners must handle null as
                // well as a filled object.
                if (rsp == null) {
                    if (callback != null) {
                        callback.onPortfolioOverviewLoaded((PortfolioOverview)null);
                    }
                    return;
                }
                PortfolioOverview overview = new PortfolioOverview();
                List<ProductSummary> subItems = new ArrayList<ProductSummary>();//汇宝A、定期宝
                List<ProductInfo3> fundItems = new ArrayList<ProductInfo3>();//活期宝
                List<FundProductInfo> fundProductItems = new ArrayList<FundProductInfo>();//基金宝
                List<InsuranceProduct> insuranceProductItems = new ArrayList<InsuranceProduct>();//保险
                List<ProductSummary> transfersItems = new ArrayList<ProductSummary>();//转让区
                List<ZoneInfo> zoneInfos = new ArrayList<ZoneInfo>();//企业专区

                // The per-zone totals are copied straight from the server and are not checked
                // against the list sizes built below, which can be smaller after filtering.
                overview.setFixedTotalNum(rsp.getFixedTotalNum());
                overview.setCurrentTotalNum(rsp.getCurrentTotalNum());
                overview.setFundTotalNum(rsp.getFundTotalNum());
                overview.setFundNumMore(rsp.getFundNumMore());
                overview.setInsuranceTotalNum(rsp.getInsuranceTotalNum());
                overview.setTransferTotalNum(rsp.getTransferTotalNum());
                overview.setBusinessTotalNum(rsp.getBusinessTotalNum());
                overview.setFundRecommend(rsp.isFundRecommend());

                //汇宝A、定期宝
                if (rsp.getFixedProList() != null) {
                    // Every term item is tagged as termInvest; which fields are filled then
                    // depends on its productType.
                    for (TermProductItem rspItem : rsp.getFixedProList()) {
                        ProductSummary item = new ProductSummary();
                        item.setInvestType(InvestType2.termInvest);
                        item.setProductId(rspItem.getProductId());
                        item.setInterestType(InterestType.valueOf(rspItem.getInterestType()));
                        item.setProductName(rspItem.getProductName());
                        item.setShortName(rspItem.getShortName());
                        double minInvestAmount = NumberUtils.parseDouble(Float.valueOf(rspItem.getMinAmount()), 0d);
                        item.setMinInvestAmount(minInvestAmount);
                        item.setIsUserCoin(rspItem.userCoin());
                        item.setUseTicket(rspItem.isUseTicket());
                        item.setCanTrasfer(rspItem.isCanTrasfer());

                        // A start time of 0 means none was given, so preSaleTime is only set for a
                        // non-zero value.
                        if (rspItem.getStartInvestTime() != 0) {
                            item.setPreSaleTime(rspItem.getStartInvestTime());
                        }

                        // Product type 0 gets a single term and rate. The rate arrives as a
                        // percentage and is divided by 100, for example 8.5 becomes 0.085.
                        if (rspItem.getProductType() == 0) {//定期宝
                            item.setProductType(ProductType.normal);
                            item.setInvestTimeLimit(rspItem.getLimitTime());
                            item.setInterestRate(rspItem.getInterestRate() / 100f);
                            item.setInvestProgress(rspItem.getProgress());
                            item.setRemainAmount(rspItem.getRemainAmount());
                        } else if (rspItem.getProductType() == 1) {//汇宝A
                            // Product type 1 is described by ranges instead of single values.
                            item.setProductType(ProductType.huibaoA);
                            // a product without an interest rate range is reported and skipped
                            if (TextUtils.isEmpty(rspItem.getInterestRateRange())) {
                                MobclickAgent.reportError(context, item.getProductId()+"，该汇宝A产品利率为空");
                                continue;
                            }
                            // The range is split on '-' into lower and upper percentages, each
                            // divided by 100, for example "6-9" becomes {0.06, 0.09}.
                            String[] interestRange = rspItem.getInterestRateRange().split("-");
                            item.setInterestRateInterval(new float[]{Float.parseFloat(interestRange[0]) / 100f, Float.parseFloat(interestRange[1]) / 100f});
                            // The term range is split the same way without scaling, for example
                            // "3-12" becomes {3, 12}. If it is empty, the error is reported but
                            // the product is still kept, with its interval left unset.
                            if (!TextUtils.isEmpty(rspItem.getLimitTimeRange())) {
                                String[] limitRange = rspItem.getLimitTimeRange().split("-");
                                item.setInvestTimeLimitInterval(new int[]{Integer.parseInt(limitRange[0]), Integer.parseInt(limitRange[1])});
                            } else {
                                MobclickAgent.reportError(context, item.getProductId()+"，该汇宝A产品投资期限范围为空");
                            }
                            // No remaining amount is read for this type; it is set to
                            // Double.MAX_VALUE instead.
                            item.setRemainAmount(Double.MAX_VALUE);
                            // Unit "0" maps to year and "1" to month. Any other value, including
                            // null, falls back to day.
                            if ("0".equals(rspItem.getLimitTimeUnit())) {
                                item.setTimeLimitUnit(TimeUnit.year);
                            } else if ("1".equals(rspItem.getLimitTimeUnit())) {
                                item.setTimeLimitUnit(TimeUnit.month);
                            } else {
                                item.setTimeLimitUnit(TimeUnit.day);
                            }
                        } else {
                            // Any product type other than 0 or 1 is dropped from the term list.
                            continue;
                        }
                        subItems.add(item);
                    }
                }

                //活期宝、海盈活期宝
                if (rsp.getCurrentProList() != null) {
                    // Current products are kept only for product type 2 or 3; every other type is
                    // skipped before it is added.
                    for (CurrentProductItem rspItem : rsp.getCurrentProList()) {
                        ProductInfo3 fundItem = new ProductInfo3();
                        fundItem.setProductId(rspItem.getProductId());
                        // The product id doubles as the fund code.
                        fundItem.setFundCode(rspItem.getProductId());
                        fundItem.setComCode(rspItem.getComCode());

                        // The ten-thousand income value is stored through setMillionIncome
                        // unchanged; only the interest rate below is scaled, for example 3.2
                        // becomes 0.032.
                        float tenThousIncome = NumberUtils.parseFloat(Float.valueOf(rspItem.getTenThousIncome()), 0f);
                        fundItem.setMillionIncome(tenThousIncome);
                        fundItem.setProductName(rspItem.getShortName());
                        fundItem.setApplyMin(rspItem.getMinAmount());
                        float interestRate = NumberUtils.parseFloat(Float.valueOf(rspItem.getInterestRate()),0f);
                        fundItem.setRate(interestRate / 100f);
                        if (rspItem.getProductType() == 2) {//海盈宝
                            fundItem.setCurrentInvestType(CurrentInvestType.haiying);
                        } else if (rspItem.getProductType() == 3) {//汇宝活期宝
                            fundItem.setCurrentInvestType(CurrentInvestType.huibao);
                        } else {
                            continue;
                        }
                        fundItems.add(fundItem);
                    }
                }

                //基金宝
                if (rsp.getFundProList() != null) {
                    // Fund items are copied without filtering but fill fewer fields than
                    // getFundProductList: only the day and year rates, with no month, quarter or
                    // half-year rates.
                    for (FundProductItem rspItem : rsp.getFundProList()) {
                        FundProductInfo item = new FundProductInfo();
                        item.setDayIncreaseRate(rspItem.getDayGains());
                        item.setYearIncreaseRate(rspItem.getYearGains());
                        item.setProductName(rspItem.getProductName());
                        item.setShortName(rspItem.getShortName());
                        item.setNetValue(rspItem.getNetValue());
                        item.setApplyMin(rspItem.getMinAmount());
                        item.setProductId(rspItem.getProductId());
                        item.setLabel(rspItem.getTag());
                        fundProductItems.add(item);
                    }
                }

                // Insurance items are copied field by field with no type filter.
                if (rsp.getInsuranceProList() != null) {//保险专区
                    for (InsuranceProductItem rspItem : rsp.getInsuranceProList()) {
                        InsuranceProduct item = new InsuranceProduct();
                        item.setProductId(rspItem.getProductId());
                        item.setMinAmount(rspItem.getMinAmount());
                        item.setLimitTime(rspItem.getLimitTime());
                        item.setIncreaseAmount(rspItem.getIncreaseAmount());
                        item.setLastMonthRate(rspItem.getLastMonthRate());
                        item.setInterestRate(rspItem.getInterestRate());
                        item.setRateDesc(rspItem.getRateDesc());
                        item.setHesitateLimitTime(rspItem.getHesitateLimitTime());
                        item.setIncomeRule(rspItem.getIncomeRule());
                        item.setInsurers(rspItem.getInsurers());
                        // Only the universal type is mapped. Any other value leaves insuranceType
                        // unset on the item.
                        if (rspItem.getInsuranceType() == InsuranceType.universal.getValue()) {
                            item.setInsuranceType(InsuranceType.universal);
                        }
                        item.setLockedLimitTime(rspItem.getLockedLimitTime());
                        item.setLimitTimeUnit(rspItem.getLimitTimeUnit());
                        item.setInvestNoticeUrl(rspItem.getInvestNoticeUrl());
                        item.setMoreIntroUrl(rspItem.getMoreIntroUrl());
                        item.setOriginFeeDesc(rspItem.getOriginFeeDesc());
                        item.setShortName(rspItem.getShortName());
                        item.setOriginFeeRate(rspItem.getOriginFeeRate());
                        item.setProductName(rspItem.getProductName());
                        item.setSurrenderRule(rspItem.getSurrenderRule());
                        // The surrender rate list is always set, empty when the server sends none,
                        // so readers need no null check.
                        List<SurrenderRate> surrenderRateItems = new ArrayList<SurrenderRate>();
                        if (rspItem.getSurrenderRateList() != null) {
                            for(SurrenderRateItem surrenderRateItem : rspItem.getSurrenderRateList()) {
                                SurrenderRate surrenderRate = new SurrenderRate();
                                surrenderRate.setRateDesc(surrenderRateItem.getRateDesc());
                                surrenderRate.setTimeDesc(surrenderRateItem.getTimeDesc());
                                surrenderRateItems.add(surrenderRate);
                            }
                        }
                        item.setSurrenderRateList(surrenderRateItems);
                        insuranceProductItems.add(item);
                    }
                }

                //转让区（定期宝产品转让）
                if (rsp.getTransferProList() != null) {
                    // Each transfer item is tagged transferZone and carries the seller, transfer
                    // id and apply status so it can be traced back to its listing.
                    for (TransferProductItem rspItem : rsp.getTransferProList()) {
                        ProductSummary item = new ProductSummary();
                        item.setInvestType(InvestType2.transferZone);
                        item.setTransferPrice(rspItem.getTransferPrice());//转让总价
                        item.setTransferOriginalPrice(rspItem.getOriginalPrice());//原价
                        // The rate is a percentage scaled to a fraction, as for term products.
                        item.setInterestRate(rspItem.getInterestRate() / 100f);
                        item.setInterestType(InterestType.valueOf(rspItem.getInterestType()));
                        item.setInvestTimeLimit(rspItem.getLimitTime());
                        item.setProductId(rspItem.getProductId());
                        item.setProductName(rspItem.getProductName());
                        item.setShortName(rspItem.getShortName());
                        // The minimum investment and the remaining amount are both set to the
                        // transfer price, so the listing's whole amount is what is offered.
                        item.setMinInvestAmount(rspItem.getTransferPrice());
                        item.setApplyStatus(rspItem.getApplyStatus());
                        item.setSellerId(rspItem.getSellerId());
                        item.setTransferOriginalPrice(rspItem.getOriginalPrice());
                        item.setTransferPrice(rspItem.getTransferPrice());
                        item.setTransferPriceDiff(rspItem.getDiffPrice());
                        item.setTransferId(rspItem.getTransferId());
                        item.setRemainAmount(item.getTransferPrice());
                        transfersItems.add(item);
                    }
                }

                //企业专区
                if (rsp.getBusinessProList() != null) {
                    // Enterprise zones copy four display fields; the logo URL is stored as
                    // zoneLogo.
                    for (BusinessZoneItem rspItem : rsp.getBusinessProList()) {
                        ZoneInfo zoneInfo = new ZoneInfo();
                        zoneInfo.setEnterpriseId(rspItem.getEnterpriseId());
                        zoneInfo.setZoneDesc(rspItem.getZoneDesc());
                        zoneInfo.setZoneLogo(rspItem.getZoneLogoUrl());
                        zoneInfo.setZoneName(rspItem.getZoneName());
                        zoneInfos.add(zoneInfo);
                    }
                }

                // Every list is assigned even when empty, so on a non-null overview none of these
                // six lists is null.
                overview.setTermList(subItems);
                overview.setCurrentList(fundItems);
                overview.setFundList(fundProductItems);
                overview.setInsuranceList(insuranceProductItems);
                overview.setTransferList(transfersItems);
                overview.setBusinessList(zoneInfos);

                if (callback != null)
                    callback.onPortfolioOverviewLoaded(overview);
            }
        };
        // The catalog request carries no sub-request body, only what Request builds from the
        // context.
        sendRequest(context, ApiUrls.getProductZoneCatalogUrl, new Request(context, null), callable);
    }
}

/*
 * Fetches product data and submits investment and insurance orders over HTTP for the app's product
 * screens. Each public method fills a request body, wraps it with the Context in a Request, and
 * hands it to the inherited sendRequest together with an ApiUrls endpoint and an anonymous
 * ResponseCallable typed to the expected response. The callback's onParsedResponse converts the
 * response objects into app model objects such as ProductSummary, ProductDetail, Bill or
 * InsuranceProduct, then calls the matching ProductListener method. onFailed forwards the status
 * code and message to handleRequestError. Some handlers also write their result into CacheStore
 * before notifying the listener, so the cache already holds the new value when listener code runs.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.common.enums.MarketType;
import com.alteren.app.logic.common.enums.TimeUnit;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.TimeUnit;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.common.enums.InsuranceType;
import com.alteren.app.logic.model.CalculationRuleItem;
import com.alteren.app.logic.model.EvaluationInfo;
import com.alteren.app.logic.model.PurchaseStatus;
import com.alteren.app.logic.model.ExperienceMoneyInfo;
import com.alteren.app.logic.model.TradeIncomeInfo;
import com.alteren.app.logic.model.ProductInfo;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.InsurancePolicy2;
import com.alteren.app.logic.model.InsuranceResult;
import com.alteren.app.logic.model.WorkDayNotice;
import com.alteren.app.logic.model.CoinDeduction;
import com.alteren.app.logic.model.LoanProduct;
import com.alteren.app.logic.model.ExperienceProduct;
import com.alteren.app.logic.model.ProductTerm;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductTag;
import com.alteren.app.logic.model.ProvinceInfo;
import com.alteren.app.logic.model.TaskResult;
import com.alteren.app.logic.model.CurrentProduct;
import com.alteren.app.logic.model.FixedProduct;
import com.alteren.app.logic.model.FundProduct;
import com.alteren.app.logic.model.ProductGroup;
import com.alteren.app.logic.model.ProductCatalog;
import com.alteren.app.logic.model.ZoneInfo;
import com.alteren.app.logic.model.SurrenderRate;
import com.alteren.app.logic.model.TicketListData;
import com.alteren.app.logic.model.ProductCounts;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.model.Bill;
import com.alteren.app.logic.model.PurchaseOrder;
import com.alteren.app.logic.model.CityInfo;
import com.alteren.app.logic.model.UserProfile;
import com.alteren.app.logic.model.AverageCapitalItem;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorMessage;
import com.alteren.app.logic.network.http.model.request.ConfirmHBInvestReq;
import com.alteren.app.logic.network.http.model.request.ConfirmInvestReq;
import com.alteren.app.logic.network.http.model.request.ConfirmNewUserInvestReq;
import com.alteren.app.logic.network.http.model.request.ConfirmTransferInvestReq;
import com.alteren.app.logic.network.http.model.request.GetBusinessProductListReq;
import com.alteren.app.logic.network.http.model.request.GetCalcIncomeDetailReq;
import com.alteren.app.logic.network.http.model.request.GetHBProductDetailReq;
import com.alteren.app.logic.network.http.model.request.GetInsuranceDetailReq;
import com.alteren.app.logic.network.http.model.request.GetInsuranceProSellAreasReq;
import com.alteren.app.logic.network.http.model.request.GetInsuranceUnderWritingReq;
import com.alteren.app.logic.network.http.model.request.GetInsuranceUnderwriterReq;
import com.alteren.app.logic.network.http.model.request.GetInvestFundAccountReq;
import com.alteren.app.logic.network.http.model.request.GetProductDetailReq;
import com.alteren.app.logic.network.http.model.request.GetRewardInfoReq;
import com.alteren.app.logic.network.http.model.request.GetTransferProductDetailReq;
import com.alteren.app.logic.network.http.model.request.NewConfirmInvestReq;
import com.alteren.app.logic.network.http.model.request.PageBaseReq;
import com.alteren.app.logic.network.http.model.request.PreparedInvestInfoReq;
import com.alteren.app.logic.network.http.model.request.PurchaseHBAInvestStateReq;
import com.alteren.app.logic.network.http.model.request.QueryOrderStateReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.TransferProductListReq;
import com.alteren.app.logic.network.http.model.request.VerifyEnterInviteCodeReq;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.CheckRechargeStateRsp;
import com.alteren.app.logic.network.http.model.response.ConfirmInvestRsp;
import com.alteren.app.logic.network.http.model.response.ConfirmNewUserInvestRsp;
import com.alteren.app.logic.network.http.model.response.ConfirmTransferInvestRsp;
import com.alteren.app.logic.network.http.model.response.EvaluationResultRsp;
import com.alteren.app.logic.network.http.model.response.GetBannerRsp;
import com.alteren.app.logic.network.http.model.response.GetBusinessProductListRsp;
import com.alteren.app.logic.network.http.model.response.GetCalcIncomeDetailRsp;
import com.alteren.app.logic.network.http.model.response.GetCurrentProductListRsp;
import com.alteren.app.logic.network.http.model.response.GetAlterenTicketListForInvestRsp;
import com.alteren.app.logic.network.http.model.response.GetHBProductDetailRsp;
import com.alteren.app.logic.network.http.model.response.GetInsuranceProSellAreasRsp;
import com.alteren.app.logic.network.http.model.response.GetInsuranceProductDetailRsp;
import com.alteren.app.logic.network.http.model.response.GetInsuranceProductListRsp;
import com.alteren.app.logic.network.http.model.response.GetInsuranceUnderwriterRsp;
import com.alteren.app.logic.network.http.model.response.GetInsuranceUnderwritingRsp;
import com.alteren.app.logic.network.http.model.response.GetInvestFundAccountRsp;
import com.alteren.app.logic.network.http.model.response.GetNewUserProductRsp;
import com.alteren.app.logic.network.http.model.response.GetPreparedInvestInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetProductDetailRsp;
import com.alteren.app.logic.network.http.model.response.GetRecommendProductInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetRecommendProductListRsp;
import com.alteren.app.logic.network.http.model.response.GetRewardInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetSpeciallyInviteZoneListRsp;
import com.alteren.app.logic.network.http.model.response.GetTermProductListRsp;
import com.alteren.app.logic.network.http.model.response.GetTransferProductDetailRsp;
import com.alteren.app.logic.network.http.model.response.GetTransferProductListRsp;
import com.alteren.app.logic.network.http.model.response.GetZoneProductCountRsp;
import com.alteren.app.logic.network.http.model.response.HBConfirmInvestRsp;
import com.alteren.app.logic.network.http.model.response.NewConfirmInvestRsp;
import com.alteren.app.logic.network.http.model.response.PurchaseHBAInvestStateRsp;
import com.alteren.app.logic.network.http.model.response.QueryOrderStateRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.BusinessProductItem;
import com.alteren.app.logic.network.http.model.vo.CityItem;
import com.alteren.app.logic.network.http.model.vo.CurrentProductItem;
import com.alteren.app.logic.network.http.model.vo.DueDateItem;
import com.alteren.app.logic.network.http.model.vo.GetCalcIncomeDetailListItem;
import com.alteren.app.logic.network.http.model.vo.InsuranceProductItem;
import com.alteren.app.logic.network.http.model.vo.InterestDateItem;
import com.alteren.app.logic.network.http.model.vo.PrdTermItem;
import com.alteren.app.logic.network.http.model.vo.ProductDetailProjectInfoItem;
import com.alteren.app.logic.network.http.model.vo.ProvinceItem;
import com.alteren.app.logic.network.http.model.vo.RecommendCurrentPro;
import com.alteren.app.logic.network.http.model.vo.RecommendFixedPro;
import com.alteren.app.logic.network.http.model.vo.RecommendFundPro;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.network.http.model.vo.SpeciallyInviteZoneItem;
import com.alteren.app.logic.network.http.model.vo.SurrenderRateItem;
import com.alteren.app.logic.network.http.model.vo.TermProductItem;
import com.alteren.app.logic.network.http.model.vo.TransferProductItem;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.ProductRequestApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品相关接口
 */
public class ProductHttpApi extends RequestSender implements ProductRequestApi {

    /**
     * Requests one page of term products and turns each item into a ProductSummary tagged
     * termInvest. Only product types 0 and 1 are kept. A type-1 item with no rate range is
     * reported to MobclickAgent and dropped. The listener receives the filtered count and list.
     */
    @Override
    public void getFixedProductList(final Context context, int pageNum, int pageSize, final ProductListener listener) {
        // pageNum and pageSize go into the body exactly as given, with no range check. The body is
        // wrapped with the context in a Request, which is what sendRequest posts to the fixed-list
        // endpoint.
        PageBaseReq bodyReq = new PageBaseReq();
        bodyReq.setPageNum(pageNum);
        bodyReq.setPageSize(pageSize);
        Request reqWrapper = new Request(context, bodyReq);
        // The class token passed to ResponseCallable names the same response type as its second
        // generic parameter, and that is the type onParsedResponse receives as rsp.
        sendRequest(context, ApiUrls.getFixedProductListUrl, reqWrapper, new ResponseCallable<Response, GetTermProductListRsp>(GetTermProductListRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                // The failure path forwards the status code and message to handleRequestError with
                // the captured context. When the listener is null, the failure is dropped with no
                // other effect.
                if (listener != null) {
                    listener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetTermProductListRsp rsp) {
                // The result list starts empty. A null body or a null item list therefore still
                // reaches the listener as a load with count 0 and an empty list, not as an error.
                List<ProductSummary> simpleProducts = new ArrayList<ProductSummary>();
                if (rsp != null) {
                    List<TermProductItem> productItemList = rsp.getList();
                    if (productItemList != null) {
                        for (TermProductItem product : productItemList) {
                            ProductSummary summary = new ProductSummary();
                            // Every summary built here is tagged termInvest, which tells it apart
                            // from the p2pInvest, transferZone and speciallyInvite summaries built
                            // by the other list handlers in this class.
                            summary.setInvestType(InvestType2.termInvest);
                            summary.setInterestType(InterestType.valueOf(product.getInterestType()));
                            summary.setProductId(product.getProductId());
                            summary.setProductName(product.getProductName());
                            summary.setShortName(product.getShortName());
                            // The minimum amount arrives as text and is parsed with
                            // NumberUtils.parseDouble, with 0.0 given as the default value.
                            summary.setMinInvestAmount(NumberUtils.parseDouble(product.getMinAmount(), 0.0d));
                            summary.setIsUserCoin(product.userCoin());
                            summary.setUseTicket(product.isUseTicket());
                            summary.setCanTrasfer(product.isCanTrasfer());

                            //非预售产品为0,预售产品为距开售的剩余时间
                            if(product.getStartInvestTime()!=0){
                                // The server value is added to System.currentTimeMillis, so it is
                                // read as a millisecond offset. For example, 90000 gives an
                                // absolute sale-start time 90 seconds from now. Items sent with 0
                                // skip this, and their pre-sale time keeps the summary's default.
                                summary.setPreSaleTime(System.currentTimeMillis() + product.getStartInvestTime());
                            }

                            // A normal product carries one term and one rate. The rate arrives as
                            // a percentage and is divided by 100, so 7.2 is stored as 0.072. The
                            // progress and remaining amount are copied without conversion.
                            if (product.getProductType() == 0) { //普通
                                summary.setProductType(ProductType.normal);
                                summary.setInvestTimeLimit(product.getLimitTime());
                                summary.setInterestRate(product.getInterestRate() / 100);
                                summary.setInvestProgress(product.getProgress());
                                summary.setRemainAmount(product.getRemainAmount());
                            } else if (product.getProductType() == 1) { //汇宝A
                                summary.setProductType(ProductType.huibaoA);
                                if (TextUtils.isEmpty(product.getInterestRateRange())) {
                                    // The report text is the product ID followed by a fixed
                                    // message. The continue that follows skips simpleProducts.add,
                                    // so the product is left out of the list the listener
                                    // receives.
                                    MobclickAgent.reportError(context, summary.getProductId() + "，该汇宝A产品利率为空");
                                    continue;
                                } else {
                                    // The range is split on "-". For example, "5.5-8" gives
                                    // ["5.5", "8"], which becomes {0.055f, 0.08f}. Any other
                                    // element count, such as a lone "8", leaves the interval
                                    // unset, but the product is still added.
                                    String[] tempInterestArr = product.getInterestRateRange().split("-");
                                    if (2 == tempInterestArr.length) {
                                        summary.setInterestRateInterval(new float[]{Float.parseFloat(tempInterestArr[0]) / 100,
                                                Float.parseFloat(tempInterestArr[1]) / 100});
                                    }
                                }
                                // The term range is split the same way: "3-12" becomes {3, 12}.
                                // Unlike the rate range, the element count is not checked here, so
                                // the text must hold two integers separated by a dash. An empty
                                // range is reported, but the product is kept without an interval.
                                if (!TextUtils.isEmpty(product.getLimitTimeRange())) {
                                    String[] tempArr = product.getLimitTimeRange().split("-");
                                    summary.setInvestTimeLimitInterval(new int[]{Integer.parseInt(tempArr[0]), Integer.parseInt(tempArr[1])});
                                } else {
                                    MobclickAgent.reportError(context, summary.getProductId() + "，该汇宝A产品投资期限范围为空");
                                }
                                // The item's own remaining amount is not read for this type. The
                                // summary gets Double.MAX_VALUE as its remaining amount instead.
                                summary.setRemainAmount(Double.MAX_VALUE);
                                // The unit code maps "0" to year and "1" to month. Anything else,
                                // including null or an empty string, falls through to day. Calling
                                // equals on the literal keeps a null code from throwing.
                                if ("0".equals(product.getLimitTimeUnit())) {
                                    summary.setTimeLimitUnit(TimeUnit.year);
                                } else if ("1".equals(product.getLimitTimeUnit())) {
                                    summary.setTimeLimitUnit(TimeUnit.month);
                                } else {
                                    summary.setTimeLimitUnit(TimeUnit.day);
                                }
                            } else {
                                // Product types other than 0 and 1 are skipped entirely, so they
                                // never appear in the list and are not counted.
                                continue;
                            }
                            simpleProducts.add(summary);
                        }
                    }
                }

                // The count passed to the listener is the filtered list's size, so it always
                // matches the list length, not the number of items in the response.
                if (listener != null) {
                    listener.onProductListLoaded(simpleProducts.size(), simpleProducts);
                }
            }
        });
    }

    /**
     * 活期产品列表
     */
    @Override
    public void getVariableProductList(Context context, ProductListener listener) {
        // Loads the current-deposit product list. The listener parameter is copied into a final
        // local so the anonymous callback can capture it. Only product types 2 and 3 become
        // ProductInfo3 entries.
        final ProductListener currentListener = listener;
        // A null body means the request carries only what Request itself adds from the context,
        // with no product-specific fields.
        Request reqWrapper = new Request(context, null);
        sendRequest(context, ApiUrls.getVariableProductListUrl, reqWrapper, new ResponseCallable<Response, GetCurrentProductListRsp>(GetCurrentProductListRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetCurrentProductListRsp rsp) {
                // Starts empty so that a missing body or list still produces a zero-count
                // callback.
                List<ProductInfo3> products = new ArrayList<ProductInfo3>();
                if (rsp != null) {
                    List<CurrentProductItem> productItemList = rsp.getList();
                    if (productItemList != null) {
                        for (CurrentProductItem product : productItemList) {
                            ProductInfo3 data = new ProductInfo3();
                            data.setProductId(product.getProductId());
                            // Both the product ID and the fund code are set from getProductId, so
                            // the two fields hold the same value.
                            data.setFundCode(product.getProductId());
                            data.setComCode(product.getComCode());
                            // The ten-thousand income text is parsed with 0.0 as the default value
                            // and stored as millionIncome.
                            data.setMillionIncome(NumberUtils.parseDouble(product.getTenThousIncome(), 0.0d));
                            data.setProductName(product.getShortName());
                            data.setApplyMin(product.getMinAmount());
                            // The rate arrives as text holding a percentage. It is parsed with a
                            // 0.0f default and divided by 100, so "3.85" becomes 0.0385.
                            data.setRate(NumberUtils.parseFloat(product.getInterestRate(), 0.0f) / 100);
                            // Type 2 maps to haiying and type 3 to huibao. Every other type is
                            // skipped by the continue and never reaches the listener.
                            if (product.getProductType() == 2) { //海盈
                                data.setCurrentInvestType(CurrentInvestType.haiying);
                            } else if (product.getProductType() == 3) { //汇宝
                                data.setCurrentInvestType(CurrentInvestType.huibao);
                            } else {
                                continue;
                            }
                            products.add(data);
                        }
                    }
                }

                if (currentListener != null) {
                    currentListener.onVariableProductsLoaded(products.size(), products);
                }
            }
        });
    }

    /**
     * 保险产品列表
     */
    @Override
    public void getInsuranceProductList(Context context, ProductListener listener) {
        // Loads the insurance product list and copies each item field by field into an
        // InsuranceProduct, including its surrender-rate table. The listener receives the count
        // and the list.
        final ProductListener currentListener = listener;
        Request reqWrapper = new Request(context, null);
        sendRequest(context, ApiUrls.getInsuranceProductListUrl, reqWrapper, new ResponseCallable<Response, GetInsuranceProductListRsp>(GetInsuranceProductListRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetInsuranceProductListRsp rsp) {
                List<InsuranceProduct> products = new ArrayList<InsuranceProduct>();
                if (rsp != null) {
                    List<InsuranceProductItem> productItemList = rsp.getList();
                    if (productItemList != null) {
                        for (InsuranceProductItem product : productItemList) {
                            InsuranceProduct fund = new InsuranceProduct();
                            fund.setProductId(product.getProductId());
                            fund.setMinAmount(product.getMinAmount());
                            fund.setLimitTime(product.getLimitTime());
                            fund.setIncreaseAmount(product.getIncreaseAmount());
                            fund.setLastMonthRate(product.getLastMonthRate());
                            // The interest rate is copied as received, with no division by 100,
                            // unlike the term and transfer lists.
                            fund.setInterestRate(product.getInterestRate());
                            fund.setRateDesc(product.getRateDesc());

                            fund.setHesitateLimitTime(product.getHesitateLimitTime());
                            fund.setIncomeRule(product.getIncomeRule());
                            fund.setInsurers(product.getInsurers());
                            // Only the universal type is mapped. Any other numeric type leaves the
                            // product's insurance type at whatever InsuranceProduct holds by
                            // default.
                            if (product.getInsuranceType() == InsuranceType.universal.getValue()) {
                                fund.setInsuranceType(InsuranceType.universal);
                            }
                            fund.setLockedLimitTime(product.getLockedLimitTime());
                            fund.setLimitTimeUnit(product.getLimitTimeUnit());
                            fund.setInvestNoticeUrl(product.getInvestNoticeUrl());
                            fund.setMoreIntroUrl(product.getMoreIntroUrl());
                            fund.setOriginFeeDesc(product.getOriginFeeDesc());
                            fund.setShortName(product.getShortName());
                            fund.setOriginFeeRate(product.getOriginFeeRate());
                            fund.setProductName(product.getProductName());
                            fund.setSurrenderRule(product.getSurrenderRule());
                            List<SurrenderRate> surrenderRateList = new ArrayList<SurrenderRate>();
                            // The loop reads getSurrenderRateList without a null check, so every
                            // item in the response must carry a surrender-rate list, even if it is
                            // empty.
                            for (SurrenderRateItem item : product.getSurrenderRateList()) {
                                SurrenderRate surrenderRate = new SurrenderRate();
                                surrenderRate.setRateDesc(item.getRateDesc());
                                surrenderRate.setTimeDesc(item.getTimeDesc());
                                surrenderRateList.add(surrenderRate);
                            }
                            fund.setSurrenderRateList(surrenderRateList);
                            products.add(fund);
                        }
                    }
                }

                if (currentListener != null) {
                    currentListener.onInsuranceProductsLoaded(products.size(), products);
                }
            }
        });
    }

    /**
     * 汇转让数据
     */
    @Override
    public void getTransProductList(final Context context, int pageNum, int pageSize, int sortFiled, int sortFlag, ProductListener listener) {
        // Requests one page of transfer listings. The sort field and sort flag are passed to the
        // server exactly as the caller gives them.
        TransferProductListReq bodyReq = new TransferProductListReq();
        bodyReq.setPageNum(pageNum);
        bodyReq.setPageSize(pageSize);
        bodyReq.setSortFiled(sortFiled);
        bodyReq.setSortFlag(sortFlag);
        Request reqWrapper = new Request(context, bodyReq);
        sendRequest(context, ApiUrls.getTransProductListUrl, reqWrapper, new ResponseCallable<Response, GetTransferProductListRsp>(GetTransferProductListRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetTransferProductListRsp rsp) {
                List<ProductSummary> simpleProducts = new ArrayList<ProductSummary>();
                if (rsp != null) {
                    List<TransferProductItem> productItemList = rsp.getList();
                    if (productItemList != null) {
                        for (TransferProductItem product : productItemList) {
                            ProductSummary summary = new ProductSummary();
                            // Transfer listings are tagged transferZone. The rate arrives as a
                            // percentage and is divided by 100.
                            summary.setInvestType(InvestType2.transferZone);
                            summary.setTransferPrice(product.getTransferPrice());
                            summary.setTransferOriginalPrice(product.getOriginalPrice());
                            summary.setInterestRate(product.getInterestRate() / 100);
                            summary.setInterestType(InterestType.valueOf(product.getInterestType()));
                            summary.setInvestTimeLimit(product.getLimitTime());

                            summary.setProductId(product.getProductId());
                            summary.setProductName(product.getProductName());
                            summary.setShortName(product.getShortName());
                            // The minimum investment is the full transfer price, and the remaining
                            // amount below is set from the same price. A listing priced at 10000
                            // therefore shows both a minimum and a remainder of 10000.
                            summary.setMinInvestAmount(product.getTransferPrice());

                            summary.setApplyStatus(product.getApplyStatus());
                            summary.setUseTicket(product.isUseTicket());
                            summary.setSellerId(product.getSellerId());
                            // These setters repeat the original and transfer prices already set
                            // above, with the same values, so the result does not change.
                            summary.setTransferOriginalPrice(product.getOriginalPrice());
                            summary.setTransferPrice(product.getTransferPrice());
                            summary.setTransferPriceDiff(product.getDiffPrice());
                            summary.setTransferId(product.getTransferId());
                            // The remaining amount is read back from the summary's transfer price
                            // just set above, not from the response.
                            summary.setRemainAmount(summary.getTransferPrice());
                            simpleProducts.add(summary);
                        }
                    }
                }

                if (listener != null) {
                    listener.onProductListLoaded(simpleProducts.size(), simpleProducts);
                }
            }
        });
    }

    /**
     * 专区数据
     */
    @Override
    public void getEnterList(final Context context, int pageNum, int pageSize, final ProductListener listener) {
        // Loads the list of special-invite zones. The request is sent with a null body.
        Request reqWrapper = new Request(context, null);
        sendRequest(context, ApiUrls.getEnterListUrl, reqWrapper, new ResponseCallable<Response, GetSpeciallyInviteZoneListRsp>(GetSpeciallyInviteZoneListRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetSpeciallyInviteZoneListRsp rsp) {
                // Starts empty so that a null body or list still gives the listener a zero-count
                // result.
                List<ZoneInfo> zones = new ArrayList<ZoneInfo>();
                if (rsp != null) {
                    List<SpeciallyInviteZoneItem> zoneItemList = rsp.getList();
                    if (zoneItemList != null) {
                        for (SpeciallyInviteZoneItem zone : zoneItemList) {
                            ZoneInfo info = new ZoneInfo();

                            info.setEnterpriseId(zone.getEnterpriseId());
                            // The server's sequence field becomes the zone's order, and bannerArea
                            // becomes the zone logo.
                            info.setOrder(zone.getSequence());
                            info.setZoneDesc(zone.getDesc());
                            info.setZoneLogo(zone.getBannerArea());
                            info.setZoneName(zone.getName());

                            zones.add(info);
                        }
                    }
                }

                if (listener != null) {
                    // The count passed is the number of zones built, which always equals the list
                    // size.
                    listener.onZonesLoaded(zones.size(), zones);
                }
            }
        });
    }

    /**
     * 定期详情
     */
    @Override
    public void getProductDetail(final Context context, String productId, final ProductListener listener) {
        // Fetches one term product's detail by ID, builds a ProductDetail, caches it, and passes
        // it to the listener.
        GetProductDetailReq bodyReq = new GetProductDetailReq();
        bodyReq.setProductId(productId);

        Request reqWrapper = new Request(context, bodyReq);
        sendRequest(context, ApiUrls.getProductDetailUrl, reqWrapper, new ResponseCallable<Response, GetProductDetailRsp>(GetProductDetailRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetProductDetailRsp rsp) {
                // The handler reads rsp directly with no null check, so it expects a parsed body
                // to be present.
                ProductDetail detail = new ProductDetail();
                detail.setProductId(rsp.getProductId());
                detail.setInvestType(InvestType2.termInvest);
                detail.setInterestTypeDesc(rsp.getInterestTypeDesc());
                // Numeric fields arrive as text and are parsed with NumberUtils, with zero given
                // as the default for each.
                detail.setIncreaseAmount(NumberUtils.parseDouble(rsp.getIncreaseAmount(), 0.0d));
                detail.setInterestType(InterestType.valueOf(rsp.getInterestType()));
                detail.setInvestProgress(NumberUtils.parseFloat(rsp.getProgress(), 0f));
                detail.setInvestTimeLimit(NumberUtils.parseInt(rsp.getLimitTime(), 0));
                // The rate text is a percentage: "6.5" is parsed and divided by 100, giving 0.065.
                detail.setInterestRate(NumberUtils.parseFloat(rsp.getInterestRate(), 0f) / 100);
                detail.setMinInvestAmount(NumberUtils.parseDouble(rsp.getMinAmount(), 0d));
                detail.setProductGrade(rsp.getRiskRating());
                detail.setProductName(rsp.getProductName());
                detail.setRemainAmount(NumberUtils.parseDouble(rsp.getRemainAmount(), 0d));
                detail.setDisclaimer(rsp.getDisclaimer());
                detail.setStartDate(rsp.getStartDate());
                detail.setPublishDate(rsp.getPublishDate());
                detail.setEndDate(rsp.getEndDate());
                detail.setCashDate(rsp.getCashDate());
                detail.setCanTrasfer(rsp.isCanTrasfer());
                detail.setTradeDeadlineDesc(rsp.getTradeDeadlineDesc());
                detail.setTrasferDesc(rsp.getTrasferDesc());

                detail.setRemainPlaces(rsp.getRemainPlaces());
                detail.setServerTime(rsp.getServerTime());

                detail.setIsUserCoin(rsp.isUserCoin());
                detail.setUseTicket(rsp.isUseTicket());

                detail.setPeriods(rsp.getPeriods());
                detail.setRelatedDesc(rsp.getRelatedDesc());
                // Slashes in the raise date are turned into dashes, so yyyy/MM/dd becomes
                // yyyy-MM-dd. A null raise date is skipped and left unset.
                if (rsp.getRaiseDate() != null) {
                    detail.setRaiseDate(rsp.getRaiseDate().replace("/", "-"));
                }
                detail.setRaiseTerm(rsp.getRaiseTerm());
                detail.setPrdType(rsp.getPrdType());
                // Unlike the list handlers, this sets the pre-sale time even when the offset is 0,
                // in which case it equals the current time. A 60000 offset gives a time one minute
                // ahead.
                detail.setPreSaleTime(System.currentTimeMillis()+rsp.getStartInvestTime());
                detail.setRemainDesc(rsp.getRemainDesc());
                detail.setTradeIntroSumm(rsp.getTradeIntroSumm());

                // Project summaries are copied into new items only when the list is non-empty. A
                // null or empty list leaves the detail's project summary unset.
                if (rsp.getProjectSumm() != null && rsp.getProjectSumm().size() > 0) {
                    List<ProductDetailProjectInfoItem> projectSumms = new ArrayList<ProductDetailProjectInfoItem>();
                    for (int i = 0; i < rsp.getProjectSumm().size(); i++) {
                        ProductDetailProjectInfoItem projectSumm = new ProductDetailProjectInfoItem();
                        projectSumm.setTitle(rsp.getProjectSumm().get(i).getTitle());
                        projectSumm.setDesc(rsp.getProjectSumm().get(i).getDesc());
                        projectSumms.add(projectSumm);
                    }
                    detail.setProjectSumm(projectSumms);
                }

                // The detail is cached under its product ID before the listener is called, so
                // listener code can already read it from CacheStore.
                CacheStore.setTermProDetail(detail.getProductId(), detail);
                if (listener != null) {
                    listener.onProductDetail(detail);
                }
            }
        });
    }

    /**
     * 保险详情
     */
    @Override
    public void getInsuranceProductDetail(Context context, String productId, final ProductListener listener) {
        // Fetches one insurance product's detail by ID and converts it into the same
        // InsuranceProduct type that the list handler builds.
        final Context ctx = context;
        GetInsuranceDetailReq bodyReq = new GetInsuranceDetailReq();
        bodyReq.setProductId(productId);

        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.getInsuranceProductDetailUrl, reqWrapper, new ResponseCallable<Response, GetInsuranceProductDetailRsp>(GetInsuranceProductDetailRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetInsuranceProductDetailRsp rsp) {
                InsuranceProduct fund = new InsuranceProduct();
                fund.setProductId(rsp.getProductId());
                fund.setMinAmount(rsp.getMinAmount());
                fund.setLimitTime(rsp.getLimitTime());
                fund.setLastMonthRate(rsp.getLastMonthRate());
                fund.setIncreaseAmount(rsp.getIncreaseAmount());
                fund.setRateDesc(rsp.getRateDesc());

                fund.setHesitateLimitTime(rsp.getHesitateLimitTime());
                fund.setIncomeRule(rsp.getIncomeRule());
                fund.setInsurers(rsp.getInsurers());
                // As in the list handler, only the universal type is mapped. Other types leave the
                // field at its default.
                if (rsp.getInsuranceType() == InsuranceType.universal.getValue()) {
                    fund.setInsuranceType(InsuranceType.universal);
                }

                fund.setLockedLimitTime(rsp.getLockedLimitTime());
                // The interest rate is copied as received, with no division by 100.
                fund.setInterestRate(rsp.getInterestRate());
                fund.setLimitTimeUnit(rsp.getLimitTimeUnit());
                fund.setInvestNoticeUrl(rsp.getInvestNoticeUrl());
                fund.setMoreIntroUrl(rsp.getMoreIntroUrl());
                fund.setOriginFeeDesc(rsp.getOriginFeeDesc());
                fund.setShortName(rsp.getShortName());
                fund.setOriginFeeRate(rsp.getOriginFeeRate());
                fund.setProductName(rsp.getProductName());
                fund.setSurrenderRule(rsp.getSurrenderRule());

                List<SurrenderRate> surrenderRateList = new ArrayList<SurrenderRate>();
                // Iterates the surrender-rate list without a null check, so the response must
                // include that list.
                for (SurrenderRateItem item : rsp.getSurrenderRateList()) {
                    SurrenderRate surrenderRate = new SurrenderRate();
                    surrenderRate.setRateDesc(item.getRateDesc());
                    surrenderRate.setTimeDesc(item.getTimeDesc());
                    surrenderRateList.add(surrenderRate);
                }
                fund.setSurrenderRateList(surrenderRateList);

                // The detail is cached under its product ID before onInsuranceProductDetail, the same order as
                // the fixed detail.
                CacheStore.setInsuranceDetail(fund.getProductId(), fund);
                if (listener != null) {
                    listener.onInsuranceProductDetail(fund);
                }
            }
        });
    }

    /**
     * 汇转让详情
     */
    @Override
    public void getTransferProductDetail(Context context, String transferId, final ProductListener listener) {
        // Fetches one transfer listing's detail by transfer ID and builds a ProductDetail tagged
        // transferZone.
        final Context ctx = context;
        GetTransferProductDetailReq bodyReq = new GetTransferProductDetailReq();
        bodyReq.setTransferId(transferId);

        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.getTransferProductDetailUrl, reqWrapper, new ResponseCallable<Response, GetTransferProductDetailRsp>(GetTransferProductDetailRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetTransferProductDetailRsp rsp) {
                ProductDetail detail = new ProductDetail();
                detail.setInvestType(InvestType2.transferZone);
                detail.setProductId(rsp.getProductId());
                detail.setInterestTypeDesc(rsp.getInterestTypeDesc());
                detail.setInterestType(InterestType.valueOf(rsp.getInterestType()));
                detail.setInvestTimeLimit(rsp.getLimitTime());
                // The rate arrives as a number holding a percentage and is divided by 100, so 8
                // becomes 0.08.
                detail.setInterestRate(rsp.getInterestRate() / 100);
                detail.setProductGrade(rsp.getRiskRating());
                detail.setProductName(rsp.getProductName());
                detail.setRemainAmount(rsp.getRemainAmount());
                detail.setStartDate(rsp.getStartDate());
                detail.setEndDate(rsp.getEndDate());
                detail.setDisclaimer(rsp.getDisclaimer());
                detail.setApplyStatus(rsp.getApplyStatus());
                // The lifecycle, applyStatus, seller ID and transfer ID are copied here. The
                // term-product detail handler does not copy these fields.
                detail.setProductLifeCycle(rsp.getProductLifeCycle());
                detail.setCashDate(rsp.getCashDate());
                detail.setTradeDeadlineDesc(rsp.getTradeDeadlineDesc());
                detail.setServerTime(rsp.getServerTime());
                detail.setExpectEarnings(rsp.getExpectEarnings());
                detail.setSellerId(rsp.getSellerId());
                detail.setTransferId(rsp.getTransferId());
                detail.setTransferOriginalPrice(rsp.getOriginalPrice());
                detail.setTransferPrice(rsp.getTransferPrice());
                detail.setTransferPriceDiff(rsp.getDiffPrice());
                detail.setTradeIntroSumm(rsp.getTradeIntroSumm());

                if (rsp.getProjectSumm() != null && rsp.getProjectSumm().size() > 0) {
                    List<ProductDetailProjectInfoItem> projectSumms = new ArrayList<ProductDetailProjectInfoItem>();
                    for (int i = 0; i < rsp.getProjectSumm().size(); i++) {
                        ProductDetailProjectInfoItem projectSumm = new ProductDetailProjectInfoItem();
                        projectSumm.setTitle(rsp.getProjectSumm().get(i).getTitle());
                        projectSumm.setDesc(rsp.getProjectSumm().get(i).getDesc());
                        projectSumms.add(projectSumm);
                    }
                    detail.setProjectSumm(projectSumms);
                }

                // The cache key is the transfer ID, not the product ID, so two listings of the
                // same product are cached as separate entries.
                CacheStore.setTransferProDetail(detail.getTransferId(), detail);
                if (listener != null) {
                    listener.onProductDetail(detail);
                }
            }
        });
    }

    /**
     * 确认投资
     */
    @Override
    public void confirmInvest(Context context, String ticketId, String userName, String dealPwd, String proId, String riskTip, double amount, boolean isZone, int useAlterenCoin, ProductListener listener) {
        // Submits an investment order with the older request fields and builds a Bill from the
        // reply. The password, amount, coin offset and zone flag are all set on the body before
        // sending.
        final Context ctx = context;
        final ProductListener currentListener = listener;
        ConfirmInvestReq bodyReq = new ConfirmInvestReq();
        // A null ticket ID leaves the field unset, so no ticket is applied to the order.
        if (ticketId != null) {
            bodyReq.setTicketId(ticketId);
        }
        // The risk tip is sent only when it is non-empty.
        if(!TextFormatUtils.isEmpty(riskTip)) {
            bodyReq.setRiskTip(riskTip);
        }

        // The product ID is sent in the gqdm field.
        bodyReq.setGqdm(proId);
        bodyReq.setUserName(userName);
        bodyReq.setDealPwd(dealPwd);
        // The amount is sent as text produced by String.valueOf(double), so 5000 becomes "5000.0".
        bodyReq.setJyje(String.valueOf(amount));
        // The coin count is sent as text: 200 becomes "200".
        bodyReq.setOffsetCashAmount(String.valueOf(useAlterenCoin));
        // The coin flag is 1 only for a positive count. Zero or a negative value gives 0.
        bodyReq.setUseAlterenCoin(useAlterenCoin > 0 ? 1 : 0);
        // isZone is sent as 1 or 0 in the zqcp field.
        bodyReq.setZqcp(isZone ? 1 : 0);
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.confirmInvestUrl, reqWrapper, new ResponseCallable<Response, ConfirmInvestRsp>(ConfirmInvestRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, ConfirmInvestRsp rsp) {
                // The Bill is built only when a listener is present, so a null listener means the
                // reply is not read at all.
                if (currentListener != null) {
                    Bill bill = new Bill();
                    bill.setProductName(rsp.getGqmc());
                    // The amount text must be numeric, because Double.parseDouble is called on it
                    // directly.
                    bill.setAmount(Double.parseDouble(rsp.getJyje()));
                    // An empty or null rate text gives 0f. Otherwise the text is parsed as it
                    // stands, so "8.0" is stored as 8.0f, with no division by 100.
                    bill.setInterestRate(TextUtils.isEmpty(rsp.getGzll()) ? 0f : Float.parseFloat(rsp.getGzll()));

                    bill.setOrderNo(rsp.getOrderNo());
                    currentListener.onBillInfo(bill);
                }
            }
        });
    }

    /**
     * 确认投资（新接口）
     */
    @Override
    public void confirmInvestNew(final Context context, String ticketId, String payPwd, String proId, String riskTip, double investAmount, boolean isZone, ProductListener listener) {
        // Submits an investment order through the newer endpoint, using a payment password and a
        // numeric amount, and returns a Bill that also carries the flag and the invest time.
        final ProductListener currentListener = listener;
        NewConfirmInvestReq bodyReq = new NewConfirmInvestReq();
        // As in confirmInvest, a null ticket ID or an empty risk tip leaves that field off the
        // body.
        if (ticketId != null) {
            bodyReq.setTicketId(ticketId);
        }
        if(!TextFormatUtils.isEmpty(riskTip)) {
            bodyReq.setRiskTip(riskTip);
        }
        bodyReq.setProductId(proId);
        bodyReq.setAmount(investAmount);
        bodyReq.setPayPwd(payPwd);

        // The zone flag is sent as a boolean here, not as 1 or 0.
        bodyReq.setZone(isZone);
        Request reqWrapper = new Request(context, bodyReq);
        sendRequest(context, ApiUrls.confirmInvestNewUrl, reqWrapper, new ResponseCallable<Response, NewConfirmInvestRsp>(NewConfirmInvestRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, NewConfirmInvestRsp rsp) {
                if (currentListener != null) {
                    Bill bill = new Bill();

                    bill.setOrderNo(rsp.getOrderNo());
                    // The amount is turned into text by concatenation with "" and then parsed
                    // back. A numeric 1000.0 becomes "1000.0" and then 1000.0.
                    bill.setAmount(Double.parseDouble(rsp.getAmount() + ""));
                    // The rate is turned into text the same way before parsing, so 7.5 becomes
                    // "7.5" and then 7.5f.
                    bill.setInterestRate(TextUtils.isEmpty(rsp.getInterestRate() + "") ? 0f : Float.parseFloat(rsp.getInterestRate() + ""));
                    bill.setProductName(rsp.getProductName());
                    bill.setFlag(rsp.getFlag());
                    bill.setInvestTime(rsp.getInvestTime());

                    currentListener.onBillInfo(bill);
                }
            }
        });
    }

    /**
     * 汇转让确认投资
     */
    @Override
    public void confirmInvestTransferProdcut(Context context, String dealPwd, String transferId, final ProductListener listener) {
        // Confirms the purchase of a transfer listing with the deal password and transfer ID. The
        // approach field is always the literal "4".
        final Context ctx = context;
        ConfirmTransferInvestReq bodyReq = new ConfirmTransferInvestReq();
        bodyReq.setDealPwd(dealPwd);
        bodyReq.setApproach("4");
        bodyReq.setTransferId(transferId);
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.confirmInvestTransferProdcutUrl, reqWrapper, new ResponseCallable<Response, ConfirmTransferInvestRsp>(ConfirmTransferInvestRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, ConfirmTransferInvestRsp rsp) {
                if (listener != null) {
                    // Only the invest time from the reply is passed on, through onInvestTime.
                    listener.onInvestTime(rsp.getInvestTime());
                }
            }
        });
    }

    /**
     * 查询订单状态
     */
    @Override
    public void getOrderState(Context context, String orderNo, final ProductListener listener) {
        // Queries an order's state by order number and wraps the reply in a TaskResult.
        final Context ctx = context;
        QueryOrderStateReq bodyReq = new QueryOrderStateReq();
        bodyReq.setOrderNo(orderNo);
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.getOrderStateUrl, reqWrapper, new ResponseCallable<Response, QueryOrderStateRsp>(QueryOrderStateRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, QueryOrderStateRsp rsp) {
                if (listener != null) {
                    // The TaskResult is built only when a listener is present.
                    TaskResult taskResult = new TaskResult();
                    taskResult.setRewardType(rsp.getRewardType());
                    taskResult.setRewardDesc(rsp.getRewardDesc());
                    taskResult.setBuyResult(rsp.getBuyResult());
                    // The state goes through Integer.parseInt. Null or non-numeric text throws,
                    // and onOrderState is not called.
                    taskResult.setState(Integer.parseInt(rsp.getState()));
                    taskResult.setLoginFirst(rsp.getLoginFirst());
                    taskResult.setHave(rsp.isHave());
                    listener.onOrderState(taskResult);
                }
            }
        });
    }

    /**
     * 进入专区，校验邀请码
     */
    @Override
    public void verifyEnterInviteCode(Context context, String zoneId, String code, final ProductListener listener) {
        // Checks a zone invite code against the enterprise ID. The reply is read as a plain
        // BaseRsp.
        final Context ctx = context;
        VerifyEnterInviteCodeReq bodyReq = new VerifyEnterInviteCodeReq();
        bodyReq.setEnterpriseId(zoneId);
        bodyReq.setVerifyCode(code);
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.verifyEnterInviteCodeUrl, reqWrapper, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, BaseRsp rsp) {
                if (listener != null) {
                    // onComplete carries no data. Reaching this callback is the only success
                    // signal for this check.
                    listener.onComplete();
                }
            }
        });
    }

    /**
     * 专区
     */
    @Override
    public void getBusinessProductList(final Context context, String zoneId, String code, int page, int pageSize, ProductListener listener) {
        // Delegates to the shared zone helper with category 0, so the body's type field is "0".
        fetchBusinessProductList(context, ApiUrls.getBusinessProductListUrl, zoneId, code, 0, page, pageSize, listener);
    }

    /**
     * 保能专区
     */
    @Override
    public void getBaoNengBusinessProductList(final Context context, String zoneId, String code, int categroyId, int page, int pageSize, ProductListener listener) {
        // Same helper and flow as the plain zone list, with a different endpoint and a
        // caller-given category ID.
        fetchBusinessProductList(context, ApiUrls.getBaoNengBusinessProductListUrl, zoneId, code, categroyId, page, pageSize, listener);
    }

    /**
     * GFYY专区
     */
    @Override
    public void getGFYYBusinessProductList(final Context context, String zoneId, int page, int pageSize, ProductListener listener) {
        // Passes a null invite code and category 0 to the shared helper, so this endpoint gets no
        // verification code.
        fetchBusinessProductList(context, ApiUrls.getGFYYBusinessProductListUrl, zoneId, null, 0, page, pageSize, listener);
    }

    /**
     * Shared zone-list request used by all three zone methods. The ApiUrls argument is the only
     * thing that selects the endpoint. Each result becomes a ProductSummary tagged
     * speciallyInvite.
     */
    private void fetchBusinessProductList(final Context context, ApiUrls apiUrls, String zoneId, String code, int categroyId, int page, int pageSize, ProductListener listener) {
        final Context currentContext = context;
        final ProductListener currentListener = listener;
        GetBusinessProductListReq bodyReq = new GetBusinessProductListReq();
        // A page number of 0 or less leaves the field unset, and so does a page size of 0 or less.
        // Both values are sent as text, for example 2 becomes "2".
        if (page > 0) {
            bodyReq.setPageNumber(String.valueOf(page));
        }
        if (pageSize > 0) {
            bodyReq.setPageSize(String.valueOf(pageSize));
        }
        bodyReq.setEnterpriseId(zoneId);
        bodyReq.setVcode(code);
        // The category ID is always sent as text, for example 0 becomes "0".
        bodyReq.setType(String.valueOf(categroyId));
        Request reqWrapper = new Request(currentContext, bodyReq);
        sendRequest(currentContext, apiUrls, reqWrapper, new ResponseCallable<Response, GetBusinessProductListRsp>(GetBusinessProductListRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(currentContext, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetBusinessProductListRsp rsp) {
                List<ProductSummary> simpleProducts = new ArrayList<ProductSummary>();
                if (rsp != null) {
                    List<BusinessProductItem> productItemList = rsp.getList();
                    if (productItemList != null) {
                        for (BusinessProductItem product : productItemList) {
                            ProductSummary simpleProduct = new ProductSummary();
                            simpleProduct.setInvestType(InvestType2.speciallyInvite);
                            // Yield and horizon are parsed from text with the plain Java parsers
                            // and no default value. The yield is a percentage, so "9.6" becomes
                            // 0.096.
                            simpleProduct.setInterestRate(Float.parseFloat(product.getYield()) / 100);
                            simpleProduct.setInvestTimeLimit(Integer.parseInt(product.getInvestmentHorizon()));
                            simpleProduct.setProductId(product.getInsestProductId());
                            simpleProduct.setProductName(product.getProductName());
                            // Thousands separators are removed before parsing, so "1,200,000.00"
                            // becomes 1200000.0. The minimum amount below is handled the same way.
                            simpleProduct.setRemainAmount(Double.parseDouble(product.getInvestmentAmount().replace(",", "")));
                            simpleProduct.setMinInvestAmount(Double.parseDouble(product.getMinInvestmentAmount().replace(",", "")));
                            // Progress is parsed as it stands, with no division by 100.
                            simpleProduct.setInvestProgress(Float.parseFloat(product.getInvestmentprogress()));
                            // Only the exact text "1" enables coin use. Any other value, including
                            // null, gives false.
                            simpleProduct.setIsUserCoin("1".equals(product.getIsCoin()));
                            simpleProduct.setUseTicket(product.isUseTicket());
                            simpleProduct.setCanTrasfer(product.isCanTrasfer());
                            simpleProducts.add(simpleProduct);
                        }
                    }
                }
                if (currentListener != null) {
                    currentListener.onProductListLoaded(simpleProducts.size(), simpleProducts);
                }
            }
        });
    }

    /**
     * 推荐产品数据
     */
    @Override
    public void getRecommendProductList(Context context, ProductListener listener) {
        // Loads the recommended products for fixed, current and fund types, plus an optional loan
        // and novice product. It builds a ProductCatalog, caches it, then passes the pieces to the
        // listener.
        final Context ctx = context;
        final ProductListener currentListener = listener;
        Request reqWrapper = new Request(ctx, null);
        sendRequest(ctx, ApiUrls.getRecommendProductListUrl, reqWrapper, new ResponseCallable<Response, GetRecommendProductListRsp>(GetRecommendProductListRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetRecommendProductListRsp rsp) {
                List<FixedProduct> fixedList = new ArrayList<FixedProduct>();
                List<CurrentProduct> currentList = new ArrayList<CurrentProduct>();
                List<FundProduct> fundList = new ArrayList<FundProduct>();
                // The novice product and the loan stay null unless the response carries them, and
                // they reach the listener and the cache as null.
                ExperienceProduct experienceProduct = null;
                LoanProduct loan = null;

                if (rsp != null && rsp.getFixedProList() != null) {
                    for (RecommendFixedPro pro : rsp.getFixedProList()) {
                        FixedProduct fund = new FixedProduct();
                        // Fixed-product rates arrive as percentages and are divided by 100.
                        fund.setInterestRate(pro.getInterestRate() / 100);
                        fund.setMinAmount(pro.getMinAmount());
                        fund.setProductId(pro.getProductId());
                        fund.setProductName(pro.getProductName());
                        fund.setProFeature(pro.getProFeature());
                        fund.setProFeatureType(pro.getProFeatureType());
                        fund.setRateDesc(pro.getRateDesc());
                        fund.setRemainAmount(pro.getRemainAmount());
                        fund.setCanTrasfer(pro.isCanTrasfer());
                        // A nonzero offset is added to System.currentTimeMillis, so 30000 marks a
                        // sale start 30 seconds ahead. Zero leaves the start time unset.
                        if(0 != pro.getStartInvestTime()){
                            fund.setStartInvestTime(System.currentTimeMillis() + pro.getStartInvestTime());
                        }
                        fund.setUseTicket(pro.isUseTicket());

                        // Market type 1 is primary. Type 2 is secondary, and only that type also
                        // copies the transfer ID and seller ID, since those identify a resale
                        // listing. Other values leave the market type unset.
                        if (pro.getMarketType() == 1) {
                            fund.setMarketType(MarketType.primaryMarket);
                        } else if (pro.getMarketType() == 2) {
                            fund.setMarketType(MarketType.secondaryMarket);
                            fund.setTransferId(pro.getTransferId());
                            fund.setSellerId(pro.getSellerId());
                        }

                        // Types 0 and 1 map to normal and 汇宝A. Every other fixed type is skipped.
                        if (pro.getProductType() == 0) {
                            fund.setProductType(ProductType.normal);
                        } else if (pro.getProductType() == 1) {
                            fund.setProductType(ProductType.huibaoA);

                            // The range must have the form "min-max", for example "6-9" becomes
                            // {0.06, 0.09}. As in the fixed list handler, an empty range drops the
                            // product and any other shape leaves the interval unset.
                            if (TextUtils.isEmpty(pro.getInterestRateRange())) {
                                continue;
                            }
                            String[] tempInterestArr = pro.getInterestRateRange().split("-");
                            if (2 == tempInterestArr.length) {
                                fund.setInterestRateInterval(new float[]{Float.parseFloat(tempInterestArr[0]) / 100,
                                        Float.parseFloat(tempInterestArr[1]) / 100});
                            }
                        } else {
                            continue;
                        }

                        fixedList.add(fund);
                    }
                }

                if (rsp != null && rsp.getCurrentProList() != null) {
                    for (RecommendCurrentPro pro : rsp.getCurrentProList()) {
                        CurrentProduct fund = new CurrentProduct();
                        fund.setRateDesc(pro.getRateDesc());
                        fund.setProFeature(pro.getProFeature());
                        fund.setComCode(pro.getComCode());
                        // Current-product rates are divided by 100, the same as fixed-product
                        // rates.
                        fund.setInterestRate(pro.getInterestRate() / 100);

                        fund.setMinAmount(pro.getMinAmount());
                        fund.setProductId(pro.getProductId());
                        fund.setProductName(pro.getProductName());
                        if (pro.getMarketType() == 1) {
                            fund.setMarketType(MarketType.primaryMarket);
                        } else if (pro.getMarketType() == 2) {
                            fund.setMarketType(MarketType.secondaryMarket);
                        }

                        // Type 2 maps to haiying and type 3 to huibaoD. Any other current type is
                        // skipped.
                        if (pro.getProductType() == 2) {
                            fund.setProductType(ProductType.haiying);
                        } else if (pro.getProductType() == 3) {
                            fund.setProductType(ProductType.huibaoD);
                        } else {
                            continue;
                        }

                        currentList.add(fund);
                    }
                }

                if (rsp != null && rsp.getFundProList() != null) {
                    for (RecommendFundPro pro : rsp.getFundProList()) {
                        FundProduct fund = new FundProduct();
                        // The fund's interest rate is stored as its increase rate without division
                        // by 100, unlike the fixed and current rates above.
                        fund.setIncreaseRate(pro.getInterestRate());
                        fund.setRateDesc(pro.getRateDesc());
                        fund.setProFeature(pro.getProFeature());
                        fund.setMinAmount(pro.getMinAmount());
                        fund.setProductId(pro.getProductId());
                        fund.setProductName(pro.getProductName());
                        fund.setShortName(pro.getShortName());

                        fundList.add(fund);
                    }
                }

                // Only the loan's description is copied. No other loan field is read.
                if (rsp != null && rsp.getLoan() != null) {
                    loan = new LoanProduct();
                    loan.setProductDesc(rsp.getLoan().getProductDesc());
                }

                if (rsp != null && rsp.getNoviceProduct() != null) {
                    experienceProduct = new ExperienceProduct();
                    // The novice product's rate is divided by 100. Its total and remaining amounts
                    // are stored as the total and valid counts.
                    experienceProduct.setInterestRate(rsp.getNoviceProduct().getInterestRate() / 100);
                    experienceProduct.setProductId(rsp.getNoviceProduct().getProductId());
                    experienceProduct.setProspectiveEarn(rsp.getNoviceProduct().getExpectEarnings());
                    experienceProduct.setInvestTimeLimit(rsp.getNoviceProduct().getLimitTime());
                    experienceProduct.setStartDate(rsp.getNoviceProduct().getStartDate());
                    experienceProduct.setEndDate(rsp.getNoviceProduct().getEndDate());
                    experienceProduct.setExperienceAmount(rsp.getNoviceProduct().getExperAmount());
                    experienceProduct.setInvestProgress(rsp.getNoviceProduct().getProgress());
                    experienceProduct.setPrincipal(rsp.getNoviceProduct().getPrincipal());
                    experienceProduct.setProductName(rsp.getNoviceProduct().getProductName());
                    experienceProduct.setTotalCount(rsp.getNoviceProduct().getTotalAmount());
                    experienceProduct.setValidCount(rsp.getNoviceProduct().getRemainAmount());
                    experienceProduct.setRateDesc(rsp.getNoviceProduct().getRateDesc());
                    experienceProduct.setProFeature(rsp.getNoviceProduct().getProFeature());
                    experienceProduct.setExperAmountDesc(rsp.getNoviceProduct().getExperAmountDesc());
                }

                // The catalog is always built, even when every list is empty and both single
                // products are null.
                ProductCatalog productCatalog = new ProductCatalog();
                productCatalog.setFixedProList(fixedList);
                productCatalog.setCurrentProList(currentList);
                productCatalog.setFundProList(fundList);
                productCatalog.setNoviceProduct(experienceProduct);
                productCatalog.setLoanProBO(loan);
                // The catalog is cached before the listener runs, replacing any earlier
                // recommended list.
                CacheStore.setRecommendProList(productCatalog);

                if (currentListener != null) {
                    currentListener.onProductsLoaded(fixedList, currentList, fundList, experienceProduct, loan);
                }
            }
        });
    }

    /**
     * 体验标数据
     */
    @Override
    public void getNewUserProduct(Context context, ProductListener listener) {
        // Loads the novice experience product and builds an ExperienceProduct from text fields in
        // the reply.
        final Context ctx = context;
        final ProductListener currentListener = listener;
        Request reqWrapper = new Request(ctx, null);
        sendRequest(ctx, ApiUrls.getNewUserProductUrl, reqWrapper, new ResponseCallable<Response, GetNewUserProductRsp>(GetNewUserProductRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetNewUserProductRsp rsp) {
                if (rsp == null) {
                    // A null body is turned into a call to this callback's own onFailed, with the
                    // nullBusinessData code and message, so the listener sees it as an error.
                    onFailed(ErrorCode.nullBusinessData.getErrorCode(), ErrorMessage.nullBusinessData.getErrorMsg());
                } else {
                    ExperienceProduct experienceProduct = new ExperienceProduct();
                    experienceProduct.setProductId(rsp.getStockCode());
                    experienceProduct.setProductName(rsp.getProductName());
                    experienceProduct.setEndDate(rsp.getProfitEndDateStr());
                    // These fields are parsed with the plain Java parsers and no default value, so
                    // each must hold valid numeric text.
                    experienceProduct.setExperienceAmount(Double.parseDouble(rsp.getExperienceAmount()));
                    experienceProduct.setInterestRate(Float.parseFloat(rsp.getRate()) / 100);
                    // The percent sign is removed before parsing: "85%" becomes 85.0.
                    experienceProduct.setInvestProgress(Float.parseFloat(rsp.getInvestProgress().replace("%", "")));
                    experienceProduct.setInvestTimeLimit(rsp.getLimitTime());
                    // The principal is parsed as a double and narrowed to float for the setter.
                    experienceProduct.setPrincipal((float) Double.parseDouble(rsp.getPrincipal()));
                    experienceProduct.setStartDate(rsp.getProfitStartDteStr());
                    experienceProduct.setTotalCount(Integer.parseInt(rsp.getTotalCount()));
                    experienceProduct.setValidCount(Integer.parseInt(rsp.getValidCount()));
                    experienceProduct.setProspectiveEarn(rsp.getExpectEarnings());
                    if (currentListener != null) {
                        currentListener.onNoviceLoaded(experienceProduct);
                    }
                }
            }
        });
    }

    /**
     * 是否已充值
     */
    @Override
    public void checkUserRechangeState(Context context, ProductListener listener) {
        // Asks whether the user has recharged, and reports the answer as a boolean.
        final Context ctx = context;
        final ProductListener currentListener = listener;
        Request reqWrapper = new Request(ctx, null);
        sendRequest(ctx, ApiUrls.checkUserRechangeStateUrl, reqWrapper, new ResponseCallable<Response, CheckRechargeStateRsp>(CheckRechargeStateRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, CheckRechargeStateRsp rsp) {
                if (currentListener != null) {
                    // Only the exact text "1" counts as recharged. Any other value, including
                    // null, reports false.
                    if ("1".equals(rsp.getHasRecharge())) {
                        currentListener.onRechargeState(true);
                    } else {
                        currentListener.onRechargeState(false);
                    }
                }
            }
        });
    }

    /**
     * Confirms the novice experience investment for a product code, with the approach set to "4",
     * and reports the confirmation fields to the listener.
     */
    @Override
    public void confirmPay(Context context, String productCode, final ProductListener listener) {
        final Context ctx = context;
        ConfirmNewUserInvestReq bodyReq = new ConfirmNewUserInvestReq();
        bodyReq.setProductCode(productCode);
        bodyReq.setApproach("4");
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.confirmPayUrl, reqWrapper, new ResponseCallable<Response, ConfirmNewUserInvestRsp>(ConfirmNewUserInvestRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, ConfirmNewUserInvestRsp rsp) {
                if (listener != null) {
                    // The experience amount, expected profit and principal are parsed from text
                    // with Double.parseDouble, so all three must be numeric.
                    listener.onNewUserInvestConfirmed(rsp.getProductName(),
                            rsp.getExpireTimeStr(),
                            Double.parseDouble(rsp.getExperienceAmount()),
                            Double.parseDouble(rsp.getExpectProfit()),
                            Double.parseDouble(rsp.getPrincipal()));
                }
            }
        });
    }

    /**
     * Reads the user's fund account in currency "RMB" and builds a CoinDeduction with the coin
     * limits and balances.
     */
    @Override
    public void getCapitalAccount(Context context, String userName, final ProductListener listener) {
        final Context ctx = context;
        GetInvestFundAccountReq bodyReq = new GetInvestFundAccountReq();
        bodyReq.setUserName(userName);
        bodyReq.setBz("RMB");
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.getCapitalAccountUrl, reqWrapper, new ResponseCallable<Response, GetInvestFundAccountRsp>(GetInvestFundAccountRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetInvestFundAccountRsp rsp) {
                CoinDeduction coinDeduction = new CoinDeduction();
                // The four values are set in order inside one try block. The first parse that
                // fails stops the rest, so the fields set before it keep their values and the
                // later ones stay at their defaults.
                try {
                    // A null maximum-coin value means no limit, so Integer.MAX_VALUE is stored.
                    // Otherwise the text is parsed as an integer, so "500" gives 500.
                    coinDeduction.setMaxCanUseAlterenCoin(rsp.getMaxCanUseCoin() == null ? Integer.MAX_VALUE : Integer.parseInt(rsp.getMaxCanUseCoin()));
                    coinDeduction.setMaxOffSetRadio(Integer.parseInt(rsp.getMaxOffSetRadio()));
                    coinDeduction.setValidAmount(Double.parseDouble(rsp.getKYZJ()));
                    coinDeduction.setValidAlterenCoin(Integer.parseInt(rsp.getAvailTotalCoin()));
                } catch (Exception e) {
                    // 解析失败时保留已设置的值
                }
                // The listener is called even after a parse failure, with the partly filled
                // object.
                if (listener != null) {
                    listener.onCoinDeduction(coinDeduction);
                }
            }
        });
    }

    /**
     * 投资成功后banner
     */
    @Override
    public void getBannerAfterInvestSuc(Context context, ProductListener listener) {
        // Loads the banner shown after a successful investment and passes its five fields straight
        // to the listener.
        final Context ctx = context;
        final ProductListener currentListener = listener;
        Request reqWrapper = new Request(ctx, null);
        sendRequest(ctx, ApiUrls.getBannerAfterInvestSucUrl, reqWrapper, new ResponseCallable<Response, GetBannerRsp>(GetBannerRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetBannerRsp rsp) {
                if (currentListener != null) {
                    currentListener.onBannerLoaded(rsp.getImageUrl(), rsp.getRedirectUrl(), rsp.getTitle(), rsp.getContent(), rsp.getLogopath());
                }
            }
        });
    }

    /**
     * 专区产品数量
     */
    @Override
    public void getZoneProductCount(Context context, ProductListener listener) {
        // Loads product counts per section into a ProductCounts.
        final Context ctx = context;
        final ProductListener currentListener = listener;
        Request reqWrapper = new Request(ctx, null);
        sendRequest(ctx, ApiUrls.getZoneProductCountUrl, reqWrapper, new ResponseCallable<Response, GetZoneProductCountRsp>(GetZoneProductCountRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetZoneProductCountRsp rsp) {
                ProductCounts simpleProductCounts = new ProductCounts();
                simpleProductCounts.setBusinessCount(rsp.getBusinessareaCount());
                simpleProductCounts.setFixedCount(rsp.getFixedCount());
                // The insure product count goes to insureCount, and the fund count goes to
                // currentCount on the next lines.
                simpleProductCounts.setInsureCount(rsp.getInsureProductCount());
                simpleProductCounts.setProductCount(rsp.getProductCount());
                simpleProductCounts.setCurrentCount(rsp.getFundCount());
                simpleProductCounts.setTransferCount(rsp.getTransferCount());
                if (currentListener != null) {
                    currentListener.onProductCounts(simpleProductCounts);
                }
            }
        });
    }

    /**
     * 汇宝A产品详情
     */
    @Override
    public void getHBADetail(Context context, String proCode, final ProductListener listener) {
        // Fetches a 汇宝A product's detail by product code. It converts terms, interest dates and
        // due dates into model lists, caches the result, then notifies the listener.
        final Context ctx = context;
        GetHBProductDetailReq bodyReq = new GetHBProductDetailReq();
        bodyReq.setGqdm(proCode);

        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.getHBADetailUrl, reqWrapper, new ResponseCallable<Response, GetHBProductDetailRsp>(GetHBProductDetailRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetHBProductDetailRsp rsp) {
                // When the body is null, nothing is built and no listener method is called.
                if (rsp != null) {
                    ProductInfo product = new ProductInfo();
                    product.setTrdPrdCode(rsp.getTrdPrdCode());
                    product.setProductId(rsp.getPrdCode());
                    product.setPrdName(rsp.getPrdName());
                    product.setPrdFullName(rsp.getPrdFullName());
                    // The lower limit and the radix are parsed with a 0 default. The radix becomes
                    // the increase amount.
                    product.setLowerLimit(NumberUtils.parseDouble(rsp.getLowerLimit(), 0d));
                    product.setRepayment(InterestType.valueOf(rsp.getRepayment()));
                    product.setRepaymentDesc(rsp.getRepaymentDesc());
                    product.setPeriod(NumberUtils.parseInt(rsp.getPeriod(), 0));
                    product.setProductIntroUrl(rsp.getHBAProjectIntroductionUrl());
                    product.setIncreaseAmount(NumberUtils.parseDouble(rsp.getRadix(), 0d));
                    product.setDirectInvestPaperUrl(rsp.getAuthInvestDescriptUrl());
                    product.setInvestIntroPaperUrl(rsp.getAuthInvestManageUrl());
                    product.setRiskTipsPaperUrl(rsp.getRiskRevealUrl());
                    product.setDeclarationUrl(rsp.getDeclarationUrl());
                    product.setRiskPoint(rsp.getRiskPoint());
                    // White-list "Y" sets state 1 and "N" sets state 2. Any other value leaves the
                    // state at its default.
                    if ("Y".equals(rsp.getHbWhiteList())) {
                        product.setWhiteListState(1);
                    } else if ("N".equals(rsp.getHbWhiteList())) {
                        product.setWhiteListState(2);
                    }

                    List<ProductTerm> productTerms = new ArrayList<>();
                    // The term, interest-date and due-date loops read their lists without null
                    // checks, so the response must include all three lists.
                    for (PrdTermItem prdTermItem : rsp.getPrdTerms()) {
                        ProductTerm term = new ProductTerm();
                        term.setPrdTerm(NumberUtils.parseInt(prdTermItem.getPrdTerm(), 0));
                        term.setPrdTermUnit(prdTermItem.getPrdTermUnit());
                        term.setPrdTermDesc(prdTermItem.getPrdTermDesc());
                        // Each term's income rate is parsed with a 0 default and stored without
                        // division by 100.
                        term.setIncomeRate(NumberUtils.parseDouble(prdTermItem.getIncomeRate(), 0d));
                        term.setPercentRate(prdTermItem.getPercentRate());
                        term.setTransDate(prdTermItem.getTransDate());
                        productTerms.add(term);
                    }
                    product.setPrdTerm(productTerms);


                    List<WorkDayNotice> interestDates = new ArrayList<>();
                    for (InterestDateItem interestDateItem:rsp.getInterestDate()){
                        WorkDayNotice workDayNotice = new WorkDayNotice();
                        // The interest-date title is stored as the work day, and its content as
                        // the notice content.
                        workDayNotice.setWorkDay(interestDateItem.getTitle());
                        workDayNotice.setContent(interestDateItem.getContent());
                        interestDates.add(workDayNotice);
                    }
                    product.setInterestDate(interestDates);

                    List<CalculationRuleItem> dueDateItems = new ArrayList<>();
                    for(DueDateItem dueDateItem:rsp.getDueDate()){
                        CalculationRuleItem calculationRuleItem = new CalculationRuleItem();
                        calculationRuleItem.setContent(dueDateItem.getContent());
                        // The due-date title is stored as the calculation rule, and its content as
                        // the item content.
                        calculationRuleItem.setCalculationRules(dueDateItem.getTitle());
                        dueDateItems.add(calculationRuleItem);
                    }
                    product.setDueDate(dueDateItems);

                    // The range text must hold two parts separated by a dash. "4-6" becomes
                    // {0.04f, 0.06f}. A null range leaves the interval unset.
                    if (rsp.getPrdRateRang() != null) {
                        String[] rateStr = rsp.getPrdRateRang().split("-");
                        product.setInterestRateInterval(new float[]{NumberUtils.parseFloat(rateStr[0], 0f) / 100,
                                NumberUtils.parseFloat(rateStr[1], 0f) / 100});
                    }

                    // The product is cached under its product ID before the listener is called.
                    CacheStore.setHbProDetail(product.getProductId(), product);

                    if (listener != null) {
                        listener.onProductInfo(product);
                    }
                }
            }
        });
    }

    /**
     * 委托购买申请
     */
    @Override
    public void purchaseHBA(final Context context, String trdPrdCode, String prdCode, String prdName, String prdFullName, int prdTerm, String prdTermUnit, String incomeRate, double tradeAmount, ProductListener listener) {
        // Submits a purchase request for a 汇宝A product with the chosen term and amount, and
        // converts the reply into a PurchaseOrder.
        final ProductListener currentListener = listener;
        ConfirmHBInvestReq bodyReq = new ConfirmHBInvestReq();
        bodyReq.setTrdPrdCode(trdPrdCode);
        bodyReq.setPrdCode(prdCode);
        bodyReq.setPrdName(prdName);
        bodyReq.setPrdFullName(prdFullName);
        bodyReq.setPrdTerm(prdTerm);
        bodyReq.setPrdTermUnit(prdTermUnit);
        bodyReq.setTradeAmount(tradeAmount);
        bodyReq.setIncomeRate(incomeRate);
        Request reqWrapper = new Request(context, bodyReq);
        sendRequest(context, ApiUrls.purchaseHBAUrl, reqWrapper, new ResponseCallable<Response, HBConfirmInvestRsp>(HBConfirmInvestRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, HBConfirmInvestRsp rsp) {
                PurchaseOrder purchaseOrder = new PurchaseOrder();
                purchaseOrder.setSerialNum(rsp.getSerialNum());
                purchaseOrder.setTrdPrdCode(rsp.getTrdPrdCode());
                purchaseOrder.setProductId(rsp.getPrdCode());
                purchaseOrder.setPrdTerm(rsp.getPrdTerm());
                purchaseOrder.setTradeAmount(rsp.getTradeAmount());
                // Unit "0" is year, "1" is month and "2" is day. Unlike the fixed list, any other
                // value leaves the unit unset instead of defaulting to day.
                if ("0".equals(rsp.getPrdTermUnit())) {
                    purchaseOrder.setPrdTermUnit(TimeUnit.year);
                } else if ("1".equals(rsp.getPrdTermUnit())) {
                    purchaseOrder.setPrdTermUnit(TimeUnit.month);
                } else if ("2".equals(rsp.getPrdTermUnit())) {
                    purchaseOrder.setPrdTermUnit(TimeUnit.day);
                }
                purchaseOrder.setIncomeDate(rsp.getIncomeDateStr());
                purchaseOrder.setIncomeEndDate(rsp.getIncomeEndDateStr());
                if (currentListener != null) {
                    currentListener.onPurchaseOrder(purchaseOrder);
                }
            }
        });
    }

    /**
     * 委托购买订单状态查询
     */
    @Override
    public void purchaseHBAOrderStatus(Context context, String trdPrdCode, String prdCode, String prdName, String tradePwd, String serialNum, ProductListener listener) {
        // Queries a 汇宝A purchase by its serial number, sending the trade password with it, and
        // reports the income details in a TradeIncomeInfo.
        final Context ctx = context;
        PurchaseHBAInvestStateReq bodyReq = new PurchaseHBAInvestStateReq();
        bodyReq.setTrdPrdCode(trdPrdCode);
        bodyReq.setPrdCode(prdCode);
        bodyReq.setPrdName(prdName);
        bodyReq.setTradePwd(tradePwd);
        bodyReq.setSerialNum(serialNum);

        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.purchaseHBAOrderStatusUrl, reqWrapper, new ResponseCallable<Response, PurchaseHBAInvestStateRsp>(PurchaseHBAInvestStateRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, PurchaseHBAInvestStateRsp rsp) {
                TradeIncomeInfo tradeIncomeInfo = new TradeIncomeInfo();
                tradeIncomeInfo.setPrdName(rsp.getPrdName());
                tradeIncomeInfo.setExpectedIncome(rsp.getExpectedIncome());
                tradeIncomeInfo.setIncomeDateStr(rsp.getIncomeDateStr());
                tradeIncomeInfo.setIncomeEndDateStr(rsp.getIncomeEndDateStr());
                tradeIncomeInfo.setTradeAmount(rsp.getTradeAmount());
                tradeIncomeInfo.setTrdAcceptTime(rsp.getTrdAcceptTime());
                if (listener != null) {
                    listener.onTradeIncomeInfo(tradeIncomeInfo);
                }
            }
        });
    }

    /**
     * 保险购买区域查询
     */
    @Override
    public void getInsuranceProSellAreas(Context context, String productId, final ProductListener listener) {
        // Loads the provinces and cities where an insurance product can be bought, and converts
        // them into a two-level list of ProvinceInfo and CityInfo.
        final Context ctx = context;
        GetInsuranceProSellAreasReq bodyReq = new GetInsuranceProSellAreasReq();
        bodyReq.setProductId(productId);
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.getInsuranceProSellAreasUrl, reqWrapper, new ResponseCallable<Response, GetInsuranceProSellAreasRsp>(GetInsuranceProSellAreasRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetInsuranceProSellAreasRsp rsp) {
                List<ProvinceInfo> provinceInfoList = new ArrayList<>();
                // Both the province list and each province's city list are read without null
                // checks, so the reply must include them.
                for (ProvinceItem provinceItem : rsp.getProvinceList()) {
                    ProvinceInfo provinceInfo = new ProvinceInfo();
                    provinceInfo.setProvinceName(provinceItem.getProvinceName());
                    provinceInfo.setProvinceId(provinceItem.getProvinceId());
                    List<CityInfo> cityInfoList = new ArrayList<>();
                    for (CityItem cityItem : provinceItem.getCityList()) {
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setCityName(cityItem.getCityName());
                        cityInfo.setCityId(cityItem.getCityId());
                        cityInfoList.add(cityInfo);
                    }
                    provinceInfo.setCityList(cityInfoList);
                    provinceInfoList.add(provinceInfo);
                }

                if (listener != null) {
                    listener.onSellAreasLoaded(provinceInfoList);
                }
            }
        });
    }

    /**
     * 保险购买时信息提交
     */
    @Override
    public void underwriting(Context context, String productId, float amount, float originFee, String userName, String idNumber, String phoneNumber, String email, String provinceId, String cityId, String address, final ProductListener listener) {
        // Submits the insured person's details and the amount for underwriting, and reports the
        // resulting policy numbers in an InsurancePolicy2.
        final Context ctx = context;
        GetInsuranceUnderWritingReq bodyReq = new GetInsuranceUnderWritingReq();
        bodyReq.setProductId(productId);
        bodyReq.setAmount(amount);
        bodyReq.setOriginFee(originFee);
        bodyReq.setUserName(userName);
        bodyReq.setIDNumber(idNumber);
        bodyReq.setPhoneNumber(phoneNumber);
        bodyReq.setEmail(email);
        bodyReq.setProvinceId(provinceId);
        bodyReq.setCityId(cityId);
        bodyReq.setAddress(address);

        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.underwritingUrl, reqWrapper, new ResponseCallable<Response, GetInsuranceUnderwritingRsp>(GetInsuranceUnderwritingRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetInsuranceUnderwritingRsp rsp) {
                InsurancePolicy2 policy = new InsurancePolicy2();
                policy.setInsuredAmount(rsp.getInsuredAmount());
                policy.setApplyTime(rsp.getApplyTime());
                policy.setInsuredNo(rsp.getInsuredNo());
                policy.setPolicyNo(rsp.getPolicyNo());
                if (listener != null) {
                    listener.onInsurancePolicy(policy);
                }
            }
        });
    }

    /**
     * 保险购买确认
     */
    @Override
    public void underwriter(final Context context, String policyNo, String payPwd, ProductListener listener) {
        // Confirms an insurance purchase with the policy number and payment password, and reports
        // the outcome in an InsuranceResult.
        final ProductListener currentListener = listener;
        GetInsuranceUnderwriterReq bodyReq = new GetInsuranceUnderwriterReq();
        bodyReq.setPolicyNo(policyNo);
        bodyReq.setPayPwd(payPwd);
        Request reqWrapper = new Request(context, bodyReq);
        sendRequest(context, ApiUrls.underwriterUrl, reqWrapper, new ResponseCallable<Response, GetInsuranceUnderwriterRsp>(GetInsuranceUnderwriterRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetInsuranceUnderwriterRsp rsp) {
                InsuranceResult insuranceResult = new InsuranceResult();
                insuranceResult.setInsuredAmount(rsp.getInsuredAmount());
                insuranceResult.setPolicyNo(rsp.getPolicyNo());
                insuranceResult.setPolicyPrice(rsp.getPolicyPrice());
                insuranceResult.setUserName(rsp.getUserName());
                insuranceResult.setProductName(rsp.getProductName());
                insuranceResult.setOnlineLetterUrl(rsp.getOnlineLetterUrl());
                if (currentListener != null) {
                    currentListener.onInsuranceResult(insuranceResult);
                }
            }
        });
    }

    /**
     * 投资时可用的券列表
     */
    @Override
    public void getInvestAlterenTicketList(Context context, ProductListener listener) {
        // Loads the tickets usable for investing. The total and the list from the reply are handed
        // on without converting the items.
        final Context ctx = context;
        final ProductListener currentListener = listener;
        Request reqWrapper = new Request(ctx, null);
        sendRequest(ctx, ApiUrls.getInvestAlterenTicketListUrl, reqWrapper, new ResponseCallable<Response, GetAlterenTicketListForInvestRsp>(GetAlterenTicketListForInvestRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetAlterenTicketListForInvestRsp rsp) {
                TicketListData simpleList = new TicketListData();
                simpleList.setTotal(rsp.getTotal());
                simpleList.setList(rsp.getList());
                if (currentListener != null) {
                    currentListener.onTicketList(simpleList);
                }
            }
        });
    }

    /**
     * 风险评测结果
     */
    @Override
    public void getAlterenEvaluationResult(Context context, ProductListener listener) {
        // Loads the user's risk evaluation. Only its level and description are copied into an
        // EvaluationInfo.
        final Context ctx = context;
        final ProductListener currentListener = listener;
        Request reqWrapper = new Request(ctx, null);
        sendRequest(ctx, ApiUrls.getAlterenEvaluationResultUrl, reqWrapper, new ResponseCallable<Response, EvaluationResultRsp>(EvaluationResultRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (currentListener != null) {
                    currentListener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, EvaluationResultRsp rsp) {
                EvaluationInfo evaluation = new EvaluationInfo();
                evaluation.setDesc(rsp.getDesc());
                evaluation.setLevel(rsp.getLevel());
                if (currentListener != null) {
                    currentListener.onEvaluationResult(evaluation);
                }
            }
        });
    }

    /**
     * 投资前准备信息（是否已购买）
     */
    @Override
    public void getPrepareInvestInfo(Context context, String productId, ProductListener listener) {
        // Asks whether the user has already bought the product, and reports a PurchaseStatus with
        // that one flag.
        final Context ctx = context;
        PreparedInvestInfoReq bodyReq = new PreparedInvestInfoReq();
        bodyReq.setProductId(productId);
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.getPrepareInvestInfoUrl, reqWrapper, new ResponseCallable<Response, GetPreparedInvestInfoRsp>(GetPreparedInvestInfoRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetPreparedInvestInfoRsp rsp) {
                PurchaseStatus purchaseStatus = new PurchaseStatus();
                purchaseStatus.setHavePurchased(rsp.isHavePurchased());
                if (listener != null) {
                    listener.onPurchaseStatus(purchaseStatus);
                }
            }
        });
    }

    /**
     * 奖励信息
     */
    public void getRewardInfo(Context context, int flag, ProductListener listener) {
        // Loads reward information, sending the caller's flag as the request type, and copies the
        // display flag, action, button name and description.
        final Context ctx = context;
        GetRewardInfoReq bodyReq = new GetRewardInfoReq();
        bodyReq.setType(flag);
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.getRewardInfoUrl, reqWrapper, new ResponseCallable<Response, GetRewardInfoRsp>(GetRewardInfoRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetRewardInfoRsp rsp) {
                ExperienceMoneyInfo experienceMoneyInfo = new ExperienceMoneyInfo();
                experienceMoneyInfo.setDisplay(rsp.isDisplay());
                experienceMoneyInfo.setAction(rsp.getAction());
                experienceMoneyInfo.setBtnName(rsp.getBtnName());
                experienceMoneyInfo.setDesc(rsp.getDesc());
                if (listener != null) {
                    listener.onRewardInfo(experienceMoneyInfo);
                }
            }
        });
    }

    /**
     * 收益计算器计算收益
     */
    @Override
    public void calcIncomeDetail(Context context, String productId, double amount, String lockStartDate, int lockLimitTime, float interestRate, InterestType interestType, ProductListener listener) {
        // Asks the server to calculate income for an amount, start date, term, rate and interest
        // type. The per-period schedule comes back as AverageCapitalItem entries.
        final Context ctx = context;
        GetCalcIncomeDetailReq bodyReq = new GetCalcIncomeDetailReq();
        bodyReq.setProductId(productId);
        bodyReq.setInterestRate(interestRate);
        bodyReq.setInvestAmount(amount);
        bodyReq.setLimitTime(lockLimitTime);
        bodyReq.setStartDate(lockStartDate);
        // interestType.getValue is called directly, so a null interestType cannot be passed.
        bodyReq.setInterestType(interestType.getValue());
        Request reqWrapper = new Request(ctx, bodyReq);
        sendRequest(ctx, ApiUrls.calcIncomeDetailUrl, reqWrapper, new ResponseCallable<Response, GetCalcIncomeDetailRsp>(GetCalcIncomeDetailRsp.class) {
            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(ctx, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetCalcIncomeDetailRsp rsp) {
                UserProfile userProfile = new UserProfile();
                userProfile.setInterestRate(rsp.getInterestRate());
                userProfile.setAmount(rsp.getAmount());
                userProfile.setPeriods(rsp.getPeriods());
                userProfile.setTotalAmount(rsp.getTotalAmount());
                userProfile.setTotalInterest(rsp.getTotalInterest());
                userProfile.setTotalPrincipal(rsp.getTotalPrincipal());

                List<AverageCapitalItem> averageCapitalItems = new ArrayList<AverageCapitalItem>();
                // A null schedule gives an empty list, so the profile always carries a list.
                if (rsp.getList() != null) {
                    for (GetCalcIncomeDetailListItem item : rsp.getList()) {
                        AverageCapitalItem averageCapitalItem = new AverageCapitalItem();
                        averageCapitalItem.setTermAmount(item.getTermAmount());
                        averageCapitalItem.setRemainPrincipal(item.getRemainPrincipal());
                        averageCapitalItem.setAmount(item.getAmount());
                        averageCapitalItem.setInterest(item.getInterest());
                        averageCapitalItem.setDate(item.getDate());
                        averageCapitalItem.setPrincipal(item.getPrincipal());
                        averageCapitalItems.add(averageCapitalItem);
                    }
                }
                userProfile.setList(averageCapitalItems);
                if (listener != null) {
                    listener.onIncomeDetail(userProfile);
                }
            }
        });
    }

    /**
     * P2P定期产品列表
     */
    @Override
    public void getFixedProductListPtp(final Context context, int pageNum, int pageSize, final ProductListener listener) {
        // Requests one page of P2P term products. It follows the fixed-list handler, but tags
        // items p2pInvest and reports through an extra callback.
        PageBaseReq bodyReq = new PageBaseReq();
        bodyReq.setPageNum(pageNum);
        bodyReq.setPageSize(pageSize);
        Request reqWrapper = new Request(context, bodyReq);
        sendRequest(context, ApiUrls.getFixedProductListPtpUrl, reqWrapper, new ResponseCallable<Response, GetTermProductListRsp>(GetTermProductListRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetTermProductListRsp rsp) {
                List<ProductSummary> simpleProducts = new ArrayList<ProductSummary>();
                if (rsp != null) {
                    List<TermProductItem> productItemList = rsp.getList();
                    if (productItemList != null) {
                        for (TermProductItem product : productItemList) {
                            ProductSummary summary = new ProductSummary();
                            // Summaries here are tagged p2pInvest.
                            summary.setInvestType(InvestType2.p2pInvest);
                            summary.setInterestType(InterestType.valueOf(product.getInterestType()));
                            summary.setProductId(product.getProductId());
                            summary.setProductName(product.getProductName());
                            summary.setShortName(product.getShortName());
                            summary.setMinInvestAmount(NumberUtils.parseDouble(product.getMinAmount(), 0d));
                            summary.setIsUserCoin(product.userCoin());
                            summary.setUseTicket(product.isUseTicket());
                            summary.setCanTrasfer(product.isCanTrasfer());

                            //非预售产品为0,预售产品为距开售的剩余时间
                            if(product.getStartInvestTime()!=0){
                                // A nonzero offset becomes an absolute time in milliseconds, so
                                // 120000 means two minutes from now.
                                summary.setPreSaleTime(System.currentTimeMillis() + product.getStartInvestTime());
                            }

                            // Only type 0 is kept. The rate is divided by 100, so 6 becomes 0.06.
                            // Every other type is skipped.
                            if (product.getProductType() == 0) { //普通
                                summary.setProductType(ProductType.normal);
                                summary.setInvestTimeLimit(product.getLimitTime());
                                summary.setInterestRate(product.getInterestRate() / 100);
                                summary.setInvestProgress(product.getProgress());
                                summary.setRemainAmount(product.getRemainAmount());
                            } else {
                                continue;
                            }

                            simpleProducts.add(summary);
                        }
                    }
                }

                if (listener != null) {
                    listener.onProductListLoaded(simpleProducts.size(), simpleProducts);
                    // onPtpProductListLoaded fires right after onProductListLoaded with the server's valid
                    // count, or the list size when the body is null. The listener receives both
                    // callbacks with the same filtered list.
                    listener.onPtpProductListLoaded(rsp != null ? rsp.getValidNum() : simpleProducts.size(), simpleProducts);
                }
            }
        });
    }

    /**
     * 首页推荐产品类型
     */
    @Override
    public void getHomePrdInfo(final Context context, final ProductListener listener) {
        // Loads the home-page product tags and caches them as a ProductGroup before notifying the
        // listener.
        Request reqWrapper = new Request(context, null);
        sendRequest(context, ApiUrls.getHomePrdInfoUrl, reqWrapper, new ResponseCallable<Response, GetRecommendProductInfoRsp>(GetRecommendProductInfoRsp.class) {

            @Override
            public void onFailed(int s, String msg) {
                if (listener != null) {
                    listener.handleRequestError(context, s, msg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo resInfo, GetRecommendProductInfoRsp rsp) {
                ProductGroup productGroup = new ProductGroup();

                ProductTag p2pStagingPrd = new ProductTag();
                // The handler reads each of the three nested objects without null checks, so the
                // body and all three sub-objects must be present. Each tag copies only the hot
                // flag and the rate interval.
                p2pStagingPrd.setHot(rsp.getP2pStagingPrd().isHot());
                p2pStagingPrd.setRateInterval(rsp.getP2pStagingPrd().getRateInterval());
                productGroup.setP2pStagingPrd(p2pStagingPrd);

                ProductTag p2pOneTimePrd = new ProductTag();
                p2pOneTimePrd.setHot(rsp.getP2pOneTimePrd().isHot());
                p2pOneTimePrd.setRateInterval(rsp.getP2pOneTimePrd().getRateInterval());
                productGroup.setP2pOneTimePrd(p2pOneTimePrd);

                ProductTag fixTransPrd = new ProductTag();
                fixTransPrd.setHot(rsp.getFixTransPrd().isHot());
                fixTransPrd.setRateInterval(rsp.getFixTransPrd().getRateInterval());
                productGroup.setFixTransPrd(fixTransPrd);

                // The group is cached before the listener runs, so a reader of CacheStore sees the
                // same tags the listener gets.
                CacheStore.setRecommendProductInfoPrd(productGroup);

                if (listener != null) {
                    listener.onProductGroup(productGroup);
                }
            }
        });
    }
}

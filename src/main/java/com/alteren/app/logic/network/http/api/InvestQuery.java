/*
 * Queries a user's investment records over HTTP and turns each response into app model objects for
 * a RecordCallback. Each public method fills a request object with paging or product identifiers,
 * picks an ApiUrls endpoint, and hands both to the inherited sendRequest. It also passes an
 * anonymous ResponseCallable that names the response class to parse into. Every onFailed forwards
 * status and message to callback.handleRequestError. Every onParsedResponse maps the parsed fields
 * to models and reports them through one callback method: string numbers go through NumberUtils
 * with zero defaults, and integer or string interest codes become InterestType values. Two private
 * helpers, queryMyInvestList and queryMyFixedProductList, are shared by several public methods,
 * and their type argument picks the URL and, for the fixed list, the callback method.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.InvestType;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.common.enums.ProductType;
import com.alteren.app.logic.model.HistoryFixedProduct;
import com.alteren.app.logic.model.HoldingSummary;
import com.alteren.app.logic.model.InvestmentHolding;
import com.alteren.app.logic.model.ExpectedEarnings;
import com.alteren.app.logic.model.InvestRecord;
import com.alteren.app.logic.model.ApplyInvest;
import com.alteren.app.logic.model.InvestHolding;
import com.alteren.app.logic.model.MyFixedTerm;
import com.alteren.app.logic.model.ProductInfo2;
import com.alteren.app.logic.model.InvestHolding2;
import com.alteren.app.logic.business.profile.impl.RecordCallback;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.interfaces.InvestQueryApi;
import com.alteren.app.logic.network.http.model.request.ApplyForInvestReq;
import com.alteren.app.logic.network.http.model.request.DetailGetRecordListReq;
import com.alteren.app.logic.network.http.model.request.GetMyInvestListReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.ApplyForInvestRsp;
import com.alteren.app.logic.network.http.model.response.GetHoldingDetailListRsp;
import com.alteren.app.logic.network.http.model.response.GetHoldingOverviewProductRsp;
import com.alteren.app.logic.network.http.model.response.GetMyInvestListRsp;
import com.alteren.app.logic.network.http.model.response.HistoryGetNewRsp;
import com.alteren.app.logic.network.http.model.response.HoldingDetailNewRsp;
import com.alteren.app.logic.network.http.model.response.MyTermListRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.ApplyForInvestDetailItem;
import com.alteren.app.logic.network.http.model.vo.HistoryGetNewItem;
import com.alteren.app.logic.network.http.model.vo.HoldingDetailItem;
import com.alteren.app.logic.network.http.model.vo.InvestDetailItem;
import com.alteren.app.logic.network.http.model.vo.MyInvestProduct;
import com.alteren.app.logic.network.http.model.vo.MyTermItem;
import com.alteren.app.logic.network.http.model.vo.ReceiptDetailItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * No method returns a value. Results and errors are reported only through the RecordCallback given
 * to each call, from the ResponseCallable handlers that sendRequest is handed.
 */
public class InvestQuery extends RequestSender implements InvestQueryApi {

    @Override
    public void getHoldProduct(final Context context, int pageNumber, int pageSize, final RecordCallback callback) {
        // Holding list: paging values of zero or below are left off the request rather than
        // replaced, because queryMyInvestList only sets positive ones.
        queryMyInvestList(context, InvestType.holdingInvest, pageNumber, pageSize, callback);
    }

    @Override
    public void getApplyProduct(final Context context, int pageNumber, int pageSize, final RecordCallback callback) {
        // Applying list: same request shape as the holding list, sent to the apply-product URL,
        // and each result only gets the rate as its type-specific field.
        queryMyInvestList(context, InvestType.applyingInvest, pageNumber, pageSize, callback);
    }

    @Override
    public void getCashedProduct(final Context context, int pageNumber, int pageSize, final RecordCallback callback) {
        // Cashed list: besides the cashed URL, queryMyInvestList also sets investState to "1" on
        // the request for this type only.
        queryMyInvestList(context, InvestType.withdrawInvest, pageNumber, pageSize, callback);
    }

    @Override
    public void getDueProduct(final Context context, String productCode, String serialNum, final RecordCallback callback) {
        // The page number is fixed at "1" and no page size is set, because the response is one
        // overview object rather than a paged list.
        GetMyInvestListReq request = new GetMyInvestListReq();
        request.setPageNumber("1");
        request.setProductCode(productCode);
        request.setSerialNum(serialNum);
        // GetHoldingOverviewProductRsp is the class the ResponseCallable parses into, and the
        // parsed object comes straight into onParsedResponse as a single summary.
        sendRequest(context, ApiUrls.getDueProductUrl, new Request(context, request), new ResponseCallable<Response, GetHoldingOverviewProductRsp>(GetHoldingOverviewProductRsp.class) {
            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) callback.handleRequestError(context, status, msg);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetHoldingOverviewProductRsp parsedObj) {
                // Numeric fields arrive as strings and are parsed with zero passed as the default,
                // so a rate of "4.5" becomes 4.5f. Pay type, dates and product name are copied
                // unchanged.
                InvestmentHolding summary = new InvestmentHolding();
                summary.setPayType(parsedObj.getPayType());
                summary.setNextIncome(NumberUtils.parseDouble(parsedObj.getNextIncome(), 0d));
                summary.setPeriods(NumberUtils.parseInt(parsedObj.getPeriods(), 0));
                summary.setExpectAmount(NumberUtils.parseDouble(parsedObj.getExpectAmount(), 0d));
                summary.setNextIncomeDate(parsedObj.getNextIncomeDate());
                summary.setInvestCapital(NumberUtils.parseDouble(parsedObj.getInvestCapital(), 0d));
                summary.setExpectEarnings(NumberUtils.parseDouble(parsedObj.getExpectEarnings(), 0d));
                summary.setExpireDate(parsedObj.getExpireDate());
                summary.setInceptDate(parsedObj.getInceptDate());
                summary.setProductName(parsedObj.getProductName());
                summary.setRate(NumberUtils.parseFloat(parsedObj.getRate(), 0f));
                if (callback != null) callback.onDueProduct(summary);
            }
        });
    }

    @Override
    public void getDueProductDetail(final Context context, String productCode, String serialNum, int pageNumber, int pageSize, final RecordCallback callback) {
        GetMyInvestListReq request = new GetMyInvestListReq();
        // Page number falls back to 1 when not positive, so 0 or -2 send "1" and 3 sends "3". Page
        // size is sent only when positive.
        request.setPageNumber(String.valueOf(pageNumber > 0 ? pageNumber : 1));
        if (pageSize > 0)
            request.setPageSize(String.valueOf(pageSize));
        request.setProductCode(productCode);
        request.setSerialNum(serialNum);
        // Due-detail rows are read from the due* and expectDate fields of each HoldingDetailItem.
        // The cashed variant below reads the current* and collectDate fields of the same item
        // type.
        sendRequest(context, ApiUrls.getDueProductDetailUrl, new Request(context, request), new ResponseCallable<Response, GetHoldingDetailListRsp>(GetHoldingDetailListRsp.class) {
            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) callback.handleRequestError(context, status, msg);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetHoldingDetailListRsp parsedObj) {
                // Starts empty, so a null response or a null list still delivers an empty list
                // rather than null.
                List<ExpectedEarnings> expectedEarningsList = new ArrayList<>();
                if (parsedObj != null) {
                    if (parsedObj.getList() != null) {
                        for (HoldingDetailItem item : parsedObj.getList()) {
                            ExpectedEarnings expectedEarnings = new ExpectedEarnings();
                            expectedEarnings.setAmount(NumberUtils.parseDouble(item.getDueAmount(), 0d));
                            expectedEarnings.setCapital(NumberUtils.parseDouble(item.getDueCapital(), 0d));
                            expectedEarnings.setEarnings(NumberUtils.parseDouble(item.getDueEarnings(), 0d));
                            expectedEarnings.setExpectDate(item.getExpectDate());
                            expectedEarningsList.add(expectedEarnings);
                        }
                    }
                }

                // The count passed is the number of rows mapped from this page, not a server
                // total. A page with 10 items reports 10 even if more pages exist.
                if (callback != null)
                    callback.onDueProductDetail(expectedEarningsList.size(), expectedEarningsList);
            }
        });
    }

    @Override
    public void getCashedProductDetail(final Context context, String productCode, String serialNum, int pageNumber, int pageSize, final RecordCallback callback) {
        GetMyInvestListReq request = new GetMyInvestListReq();
        // Same paging rule as the due detail: page number defaults to 1 and page size is sent only
        // when positive.
        request.setPageNumber(String.valueOf(pageNumber > 0 ? pageNumber : 1));
        if (pageSize > 0)
            request.setPageSize(String.valueOf(pageSize));
        request.setProductCode(productCode);
        request.setSerialNum(serialNum);
        // Same request fields as getDueProductDetail; only the URL and the item fields read in the
        // loop differ.
        sendRequest(context, ApiUrls.getCashedProductDetailUrl, new Request(context, request), new ResponseCallable<Response, GetHoldingDetailListRsp>(GetHoldingDetailListRsp.class) {
            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) callback.handleRequestError(context, status, msg);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetHoldingDetailListRsp parsedObj) {
                List<ExpectedEarnings> expectedEarningsList = new ArrayList<>();
                if (parsedObj != null) {
                    if (parsedObj.getList() != null) {
                        for (HoldingDetailItem item : parsedObj.getList()) {
                            ExpectedEarnings expectedEarnings = new ExpectedEarnings();
                            // Cashed records map the current figures and collectDate into the same
                            // ExpectedEarnings model used for due records. They are reported
                            // through onCashedProductDetail, so the two lists reach different
                            // callback methods.
                            expectedEarnings.setAmount(NumberUtils.parseDouble(item.getCurrentAmount(), 0d));
                            expectedEarnings.setCapital(NumberUtils.parseDouble(item.getCurrentCapital(), 0d));
                            expectedEarnings.setEarnings(NumberUtils.parseDouble(item.getCurrentEarnings(), 0d));
                            expectedEarnings.setExpectDate(item.getCollectDate());
                            expectedEarningsList.add(expectedEarnings);
                        }
                    }
                }

                // As with the due detail, the count is the size of the mapped page.
                if (callback != null)
                    callback.onCashedProductDetail(expectedEarningsList.size(), expectedEarningsList);
            }
        });
    }

    /**
     * @param type      0:我的定期(投资中)1：我的定期（已完结）
     * @param productId 产品id
     * @param callback  接口回调
     */
    @Override
    public void getMyFixedProductDetail(final String type,final Context context, String productId, String serialId, final RecordCallback callback) {
        // Product and serial ids are set only when non-empty per TextFormatUtils.isEmpty, so blank
        // values are left off the request.
        DetailGetRecordListReq myFixedProductDetailGetDataHandler = new DetailGetRecordListReq();
        if (!TextFormatUtils.isEmpty(productId)) {
            myFixedProductDetailGetDataHandler.setProductId(productId);
        }
        if (!TextFormatUtils.isEmpty(serialId)) {
            myFixedProductDetailGetDataHandler.setSerialId(serialId);
        }
        // type must be non-null, since equals is called on it here and again in the response
        // handler. "0" picks the in-progress detail URL and "1" the finished-history URL.
        ApiUrls url = null;
        //0:我的定期(投资中) 1：我的定期（已完结）
        //根据不同标签调取不同接口
        if (type.equals("0")) {
            url = ApiUrls.getMyFixedProductDetailUrl;
        } else if (type.equals("1")) {
            url = ApiUrls.getMyHistoryFixedProductDetailUrl;
        }
        // The same type string is read again inside the handler to pick the extra summary fields,
        // so the URL and the fields copied stay paired.
        sendRequest(context, url, new Request(context, myFixedProductDetailGetDataHandler), new ResponseCallable<Response, HoldingDetailNewRsp>(HoldingDetailNewRsp.class) {
            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) callback.handleRequestError(context, status, msg);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, HoldingDetailNewRsp parsedObj) {
                // The summary and both lists are created before the null check, so a
                // HoldingSummary object is delivered in every case.
                HoldingSummary holdingDetail = new HoldingSummary();
                List<InvestRecord> investRecordList = new ArrayList<>();
                List<InvestHolding2> receiptDetailList = new ArrayList<>();
                if (parsedObj != null) {
                    if (parsedObj.getInvestDetailList() != null) {
                        for (InvestDetailItem investDetailItem : parsedObj.getInvestDetailList()) {
                            // Each InvestDetailItem becomes an InvestRecord with amounts, date and
                            // invest type copied unchanged. The integer interest code is compared
                            // with each InterestType value in turn, and a code matching none of
                            // the four listed falls through to oneTimePayment.
                            InvestRecord investRecord = new InvestRecord();
                            investRecord.setInvestAmount(investDetailItem.getInvestAmount());
                            investRecord.setInvestCapital(investDetailItem.getInvestCapital());
                            investRecord.setInvestDate(investDetailItem.getInvestDate());
                            investRecord.setInvestType(investDetailItem.getInvestType());
                            //付息类型
                            if (investDetailItem.getInterestType() == InterestType.averageCapitalPlus.getValue()) {
                                investRecord.setInterestType(InterestType.averageCapitalPlus);
                            } else if (investDetailItem.getInterestType() == InterestType.monthlyPayment.getValue()) {
                                investRecord.setInterestType(InterestType.monthlyPayment);
                            } else if (investDetailItem.getInterestType() == InterestType.monthlyPaymentInterest.getValue()) {
                                investRecord.setInterestType(InterestType.monthlyPaymentInterest);
                            } else if (investDetailItem.getInterestType() == InterestType.quarterlyPayment.getValue()) {
                                investRecord.setInterestType(InterestType.quarterlyPayment);
                            } else {
                                investRecord.setInterestType(InterestType.oneTimePayment);
                            }
                            investRecordList.add(investRecord);
                        }
                    }
                    if (parsedObj.getReceiptDetailList() != null) {
                        for (ReceiptDetailItem receiptDetailItem : parsedObj.getReceiptDetailList()) {
                            // Receipt items are mapped the same way: collection days, state,
                            // earnings and capital figures are copied, and an unmatched interest
                            // code also becomes oneTimePayment.
                            InvestHolding2 receipt = new InvestHolding2();
                            receipt.setCollectionDays(receiptDetailItem.getCollectionDays());
                            receipt.setState(receiptDetailItem.getState());
                            receipt.setInvestEarnings(receiptDetailItem.getInvestEarnings());
                            receipt.setStateDesc(receiptDetailItem.getStateDesc());
                            receipt.setReceiptCapital(receiptDetailItem.getReceiptCapital());
                            receipt.setRemainCapital(receiptDetailItem.getRemainCapital());
                            //付息类型
                            if (receiptDetailItem.getInterestType() == InterestType.averageCapitalPlus.getValue()) {
                                receipt.setInterestType(InterestType.averageCapitalPlus);
                            } else if (receiptDetailItem.getInterestType() == InterestType.monthlyPayment.getValue()) {
                                receipt.setInterestType(InterestType.monthlyPayment);
                            } else if (receiptDetailItem.getInterestType() == InterestType.monthlyPaymentInterest.getValue()) {
                                receipt.setInterestType(InterestType.monthlyPaymentInterest);
                            } else if (receiptDetailItem.getInterestType() == InterestType.quarterlyPayment.getValue()) {
                                receipt.setInterestType(InterestType.quarterlyPayment);
                            } else {
                                receipt.setInterestType(InterestType.oneTimePayment);
                            }
                            receiptDetailList.add(receipt);
                        }
                    }
                    // These shared fields, and the two lists, are attached only when the response
                    // is non-null.
                    holdingDetail.setAmount(parsedObj.getAmount());
                    holdingDetail.setInvestDetailList(investRecordList);
                    holdingDetail.setReceiptDetailList(receiptDetailList);
                    holdingDetail.setProductType(parsedObj.getProductType());
                    holdingDetail.setEntrustNo(parsedObj.getEntrustNo());
                    holdingDetail.setStockNo(parsedObj.getStockNo());
                    holdingDetail.setEntrustType(parsedObj.getEntrustType());
                    //此处区分标签时进行字段赋值
                    //0:我的定期(投资中) 1：我的定期（已完结）
                    if (type.equals("0")) {
                        holdingDetail.setState(parsedObj.getState());
                        holdingDetail.setTransDateDesc(parsedObj.getTransDateDesc());
                        holdingDetail.setWaitTotalAmount(parsedObj.getWaitTotalAmount());
                    } else if (type.equals("1")) {
                        holdingDetail.setReceiptTotalAmount(parsedObj.getReceiptTotalAmount());
                    }

                }
                // A HoldingSummary is always delivered. After a null response it carries no lists,
                // amounts or state.
                if (callback != null) {
                    callback.onMyFixedProductDetail(holdingDetail);
                }
            }
        });
    }

    /**
     * 查询我的投资列表
     *
     * @param investType 投资类型
     * @param pageNumber 页码
     * @param pageSize   page size
     */
    private void queryMyInvestList(final Context context, final InvestType investType, int pageNumber, int pageSize, final RecordCallback callback) {
        // Unlike the detail queries, a non-positive page number is simply not set here, so 0
        // leaves the page number absent instead of sending "1".
        GetMyInvestListReq request = new GetMyInvestListReq();
        if (pageNumber > 0)
            request.setPageNumber(String.valueOf(pageNumber));
        if (pageSize > 0)
            request.setPageSize(String.valueOf(pageSize));
        // investType picks the URL. Only withdrawInvest also adds investState "1" to the request
        // before it is sent.
        ApiUrls url = null;
        if (investType == InvestType.holdingInvest) {
            url = ApiUrls.getHoldProductUrl;
        } else if (investType == InvestType.applyingInvest) {
            url = ApiUrls.getApplyProductUrl;
        } else if (investType == InvestType.withdrawInvest) {
            url = ApiUrls.getCashedProductUrl;
            request.setInvestState("1");
        }
        sendRequest(context, url, new Request(context, request), new ResponseCallable<Response, GetMyInvestListRsp>(GetMyInvestListRsp.class) {
            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) callback.handleRequestError(context, status, msg);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetMyInvestListRsp parsedObj) {
                // Starts empty so a null response or a null list still yields an empty list for
                // the callback.
                List<InvestHolding> holdingList = new ArrayList<>();
                if (parsedObj != null) {
                    if (parsedObj.getList() != null) {
                        for (MyInvestProduct product : parsedObj.getList()) {
                            // Each holding records the investType that chose the URL. Product type
                            // 0 maps to normal and 1 to huibaoA; any other code leaves the product
                            // type unset.
                            InvestHolding investHolding = new InvestHolding();
                            investHolding.setMyInvestType(investType);
                            investHolding.setProductName(product.getProductName());
                            investHolding.setProductCode(product.getProductCode());
                            //转换产品类型
                            if (product.getProductType() == 0) {
                                investHolding.setProductType(ProductType.normal);
                            } else if (1 == product.getProductType()) {
                                investHolding.setProductType(ProductType.huibaoA);
                            }
                            // Capital strings are parsed with zero defaults. expectCapital feeds
                            // the due capital and harvestCapital the harvested capital.
                            investHolding.setInvestCapitalNum(NumberUtils.parseDouble(product.getInvestCapitalNum(), 0d));
                            investHolding.setDueCapitalNum(NumberUtils.parseDouble(product.getExpectCapital(), 0d));
                            investHolding.setHarvestCapitalNum(NumberUtils.parseDouble(product.getHarvestCapital(), 0d));
                            investHolding.setInceptDate(product.getInceptDate());
                            // After the serial number, the string code JXFS sets the interest
                            // type: "0" is monthlyPaymentInterest, "1" oneTimePayment, "2"
                            // averageCapitalPlus. A null or any other code leaves it unset, unlike
                            // the detail mappings, which fall back to oneTimePayment.
                            investHolding.setSerialNum(product.getSerialNum());

                            //付息类型
                            if (product.getJXFS() != null && "0".equals(product.getJXFS())) {
                                investHolding.setInterestType(InterestType.monthlyPaymentInterest);
                            } else if (product.getJXFS() != null && "1".equals(product.getJXFS())) {
                                investHolding.setInterestType(InterestType.oneTimePayment);
                            } else if (product.getJXFS() != null && "2".equals(product.getJXFS())) {
                                investHolding.setInterestType(InterestType.averageCapitalPlus);
                            }

                            // Type-specific fields: holdings get expected earnings, expiry and
                            // state. Applying records get only the rate. Cashed records get
                            // harvested earnings and amount, expiry, rate, pay type, state and
                            // collect date.
                            if (investType == InvestType.holdingInvest) {
                                investHolding.setExpectEarningsNum(NumberUtils.parseDouble(product.getExpectEarningsNum(), 0d));
                                investHolding.setExpireDate(product.getExpireDate());
                                investHolding.setInvestState(product.getStateStr());
                            } else if (investType == InvestType.applyingInvest) {
                                investHolding.setRate(NumberUtils.parseFloat(product.getRate(), 0f));
                            } else if (investType == InvestType.withdrawInvest) {
                                investHolding.setHarvestEarningsNum(NumberUtils.parseDouble(product.getHarvestEarningsNum(), 0d));
                                investHolding.setHarvestAmountNum(NumberUtils.parseDouble(product.getHarvestAmountNum(), 0d));
                                investHolding.setExpireDate(product.getExpireDate());
                                investHolding.setRate(NumberUtils.parseFloat(product.getRate(), 0f));
                                investHolding.setPayType(product.getPayType());
                                investHolding.setInvestState(product.getStateStr());
                                investHolding.setCollectDate(product.getCollectDate());
                            }
                            holdingList.add(investHolding);
                        }
                    }
                }

                // The total comes from the server response, or 0 when it is null, and is passed
                // with however many rows were mapped from this page.
                if (callback != null) callback.onInvestHoldingList(parsedObj != null ? parsedObj.getTotal() : 0, holdingList);
            }
        });
    }

    @Override
    public void getMyHistoryFixedProductList(final Context context, int type, int pageNumber, int pageSize, final RecordCallback callback) {
        // Page number and size are set as given, even when zero or negative, unlike
        // queryMyFixedProductList, which skips non-positive values.
        DetailGetRecordListReq historyGetDataHandler = new DetailGetRecordListReq();
        historyGetDataHandler.setPageNum(pageNumber);
        historyGetDataHandler.setPageSize(pageSize);
        // Type 1 selects the regular history URL and any other value the PTP one; both report
        // through the same callback method.
        sendRequest(context, type == 1 ? ApiUrls.getMyHistoryFixedProductListUrl : ApiUrls.getMyHistoryFixedProductListPtpUrl, new Request(context, historyGetDataHandler), new ResponseCallable<Response, HistoryGetNewRsp>(HistoryGetNewRsp.class) {
            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) callback.handleRequestError(context, status, msg);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, HistoryGetNewRsp parsedObj) {
                // History fields are copied unchanged with no numeric parsing. A null response or
                // list gives an empty list.
                List<HistoryFixedProduct> historyHolding = new ArrayList<>();
                if (parsedObj != null) {
                    if (parsedObj != null) {
                        if (parsedObj.getList() != null) {
                            for (HistoryGetNewItem historyGetNewItem : parsedObj.getList()) {
                                HistoryFixedProduct historyFixedProduct = new HistoryFixedProduct();
                                historyFixedProduct.setSerialId(historyGetNewItem.getSerialId());
                                historyFixedProduct.setProductType(historyGetNewItem.getProductType());
                                historyFixedProduct.setAmount(historyGetNewItem.getAmount());
                                historyFixedProduct.setProductId(historyGetNewItem.getProductId());
                                historyFixedProduct.setReceiptCapital(historyGetNewItem.getReceiptCapital());
                                historyFixedProduct.setReceiptEarnings(historyGetNewItem.getReceiptEarnings());
                                historyFixedProduct.setShortName(historyGetNewItem.getShortName());
                                historyFixedProduct.setProductName(historyGetNewItem.getProductName());
                                historyHolding.add(historyFixedProduct);
                            }
                        }
                    }
                }
                // Total is taken from the response, or 0 when it is null.
                if (callback != null) callback.onMyHistoryFixedProductList(parsedObj != null ? parsedObj.getTotal() : 0, historyHolding);
            }
        });
    }

    @Override
    public void getMyFixedProductList(final Context context, int pageNum, int pageSize, final RecordCallback callback) {
        // Type 1 selects the regular fixed-product URL and delivers through onMyFixedProductList.
        queryMyFixedProductList(context, 1, pageNum, pageSize, callback);
    }

    @Override
    public void getMyFixedProductListPtp(final Context context, int pageNum, int pageSize, final RecordCallback callback) {
        // Type 2 selects the PTP URL and delivers through onMyFixedProductListPtp.
        queryMyFixedProductList(context, 2, pageNum, pageSize, callback);
    }
    /**
     * 查询我的定期列表
     *
     * @param type     1：我的定期列表 2：我的定期列表（PTP）
     * @param pageNum  分页
     * @param pageSize 分页
     */
    private void queryMyFixedProductList(final Context context, final int type, int pageNum, int pageSize, final RecordCallback callback) {
        // Paging values are set only when positive, so zero or negative leaves them off the
        // request.
        DetailGetRecordListReq request = new DetailGetRecordListReq();
        if (pageNum > 0)
            request.setPageNum(pageNum);
        if (pageSize > 0)
            request.setPageSize(pageSize);
        // Type 1 selects the regular list URL and every other value the PTP list URL. The result
        // reaches the callback only for 1 (onMyFixedProductList) or 2 (onMyFixedProductListPtp); any other type
        // sends the request and reports nothing.
        sendRequest(context, type == 1 ? ApiUrls.getMyFixedProductListUrl : ApiUrls.getMyFixedProductListPtpUrl, new Request(context, request), new ResponseCallable<Response, MyTermListRsp>(MyTermListRsp.class) {
            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) callback.handleRequestError(context, status, msg);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, MyTermListRsp parsedObj) {
                List<MyFixedTerm> historyBorrow = new ArrayList<>();
                // The wait flag and description stay false and null unless the response has a
                // non-null list, because they are read only inside that check.
                boolean flag = false;
                String waitDateDesc = null;
                if (parsedObj != null) {
                    if (parsedObj.getList() != null) {
                        flag = parsedObj.getHaveWaitProduct();
                        waitDateDesc = parsedObj.getWaitDateDesc();
                        for (MyTermItem myTermItem : parsedObj.getList()) {
                            // Each MyTermItem field is copied unchanged into a MyFixedTerm;
                            // nothing is parsed or defaulted.
                            MyFixedTerm myFixedTerm = new MyFixedTerm();
                            myFixedTerm.setAmount(myTermItem.getAmount());
                            myFixedTerm.setShortName(myTermItem.getShortName());
                            myFixedTerm.setProductName(myTermItem.getProductName());
                            myFixedTerm.setProductId(myTermItem.getProductId());
                            myFixedTerm.setState(myTermItem.getState());
                            myFixedTerm.setWaitCapital(myTermItem.getWaitCapital());
                            myFixedTerm.setWaitEarnings(myTermItem.getWaitEarnings());
                            myFixedTerm.setProductType(myTermItem.getProductType());
                            myFixedTerm.setSerialId(myTermItem.getSerialId());
                            myFixedTerm.setCollectionDaysDesc(myTermItem.getCollectionDaysDesc());
                            historyBorrow.add(myFixedTerm);
                        }
                    }
                }
                if (callback != null) {
                    if (type == 1) {
                        callback.onMyFixedProductList(historyBorrow, flag, waitDateDesc);
                    } else if (type == 2) {
                        callback.onMyFixedProductListPtp(historyBorrow, flag, waitDateDesc);
                    }
                }
            }
        });
    }

    /**
     * 我的定期-我的申请
     *
     * @param productId 根据产品ID&投资记录编号 查询待申购信息
     */
    public void getMyApplyProductDetail(final Context context, String productId, String serialId, final RecordCallback callback) {
        // Both ids are set as given, even when empty, unlike getMyFixedProductDetail, which skips
        // empty ids.
        ApplyForInvestReq myApplyProductDetailDataHandler = new ApplyForInvestReq();
        myApplyProductDetailDataHandler.setProductId(productId);
        myApplyProductDetailDataHandler.setSerialId(serialId);
        sendRequest(context, ApiUrls.getMyApplyProductDetailUrl, new Request(context, myApplyProductDetailDataHandler), new ResponseCallable<Response, ApplyForInvestRsp>(ApplyForInvestRsp.class) {
            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) callback.handleRequestError(context, status, msg);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, ApplyForInvestRsp parsedObj) {
                // apply stays null unless the response is non-null and has at least one invest
                // detail item.
                ApplyInvest apply = null;
                if (parsedObj != null && parsedObj.getInvestDetailList() != null && parsedObj.getInvestDetailList().size() > 0) {
                    apply = new ApplyInvest();
                    apply.setAmount(parsedObj.getAmount());
                    apply.setProductName(parsedObj.getProductName());
                    apply.setProductType(parsedObj.getProductType());
                    List<ProductInfo2> productInfo2s = new ArrayList<>();
                    for (int i = 0; i < parsedObj.getInvestDetailList().size(); i++) {
                        // Each element must be an ApplyForInvestDetailItem, or this cast throws
                        // ClassCastException. Its interest code maps like the detail methods, with
                        // oneTimePayment for an unmatched code.
                        ApplyForInvestDetailItem applyForInvestDetailItem = (ApplyForInvestDetailItem) parsedObj.getInvestDetailList().get(i);
                        ProductInfo2 productInfo2 = new ProductInfo2();
                        //付息类型
                        if (applyForInvestDetailItem.getInterestType() == InterestType.averageCapitalPlus.getValue()) {
                            productInfo2.setInterestType(InterestType.averageCapitalPlus);
                        } else if (applyForInvestDetailItem.getInterestType() == InterestType.monthlyPayment.getValue()) {
                            productInfo2.setInterestType(InterestType.monthlyPayment);
                        } else if (applyForInvestDetailItem.getInterestType() == InterestType.monthlyPaymentInterest.getValue()) {
                            productInfo2.setInterestType(InterestType.monthlyPaymentInterest);
                        } else if (applyForInvestDetailItem.getInterestType() == InterestType.quarterlyPayment.getValue()) {
                            productInfo2.setInterestType(InterestType.quarterlyPayment);
                        } else {
                            productInfo2.setInterestType(InterestType.oneTimePayment);
                        }
                        // Invest amount becomes the minimum amount, invest capital the maximum,
                        // invest date the label and invest type the count.
                        productInfo2.setMinAmount(applyForInvestDetailItem.getInvestAmount());
                        productInfo2.setMaxAmount(applyForInvestDetailItem.getInvestCapital());
                        productInfo2.setLabel(applyForInvestDetailItem.getInvestDate());
                        productInfo2.setCount(applyForInvestDetailItem.getInvestType());
                        productInfo2s.add(productInfo2);
                    }
                    apply.setInvestDetailList(productInfo2s);
                }
                // callback must be non-null here because it is called directly. It receives null
                // when the detail list was missing or empty.
                callback.onApplyProductDetail(apply);
            }
        });
    }
}

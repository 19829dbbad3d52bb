/*
 * Turns fund-related calls from the app into server requests and maps each parsed reply into an
 * app model handed to a FundCallback. Each method fills a request body, or passes null when the
 * endpoint takes no parameters. It wraps the body with the Context in a Request and gives it, with
 * an ApiUrls endpoint and a ResponseCallable bound to the expected response class, to the
 * inherited sendRequest. The callable's onFailed forwards the error code and text to
 * onRequestError. Its onParsedResponse copies the needed fields into a model such as
 * FundHoldingInfo, FundDetail or TradeRecordPage and calls the matching callback method. The class
 * has no fields, so the only state that outlives a call is what a few handlers write to
 * CacheStore.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.BonusModifyState;
import com.alteren.app.logic.common.enums.BonusType;
import com.alteren.app.logic.common.enums.CurrentInvestType;
import com.alteren.app.logic.common.enums.SubscribeCheckResult;
import com.alteren.app.logic.common.enums.SubscribeState;
import com.alteren.app.logic.common.enums.TradeType;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.model.BankAccount;
import com.alteren.app.logic.model.BankCardInfo;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BonusRecord;
import com.alteren.app.logic.model.FundDetail;
import com.alteren.app.logic.model.FundHolding;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.model.FundListResponse;
import com.alteren.app.logic.model.NoticeInfo;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.model.FundProfitInfo;
import com.alteren.app.logic.model.FundRedeemInfo;
import com.alteren.app.logic.model.FundSummary;
import com.alteren.app.logic.model.FundTradeDetail;
import com.alteren.app.logic.model.HoldingLimitInfo;
import com.alteren.app.logic.model.PurchaseRateInfo;
import com.alteren.app.logic.model.PurchaseRecord;
import com.alteren.app.logic.model.RedemptionRecord;
import com.alteren.app.logic.model.RiskEvaluation;
import com.alteren.app.logic.model.FundContract;
import com.alteren.app.logic.model.TradeRecord;
import com.alteren.app.logic.model.TradeRecord2;
import com.alteren.app.logic.model.TradeRecordPage;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.LoanRequestApi;
import com.alteren.app.logic.network.http.model.request.FundBaseReq;
import com.alteren.app.logic.network.http.model.request.FundPageBaseReq;
import com.alteren.app.logic.network.http.model.request.FundRateReq;
import com.alteren.app.logic.network.http.model.request.FundReq;
import com.alteren.app.logic.network.http.model.request.GetCurrentTradeRecordReq;
import com.alteren.app.logic.network.http.model.request.GetInvestRecordListReq;
import com.alteren.app.logic.network.http.model.request.GetMyCurrentTradeDetailReq;
import com.alteren.app.logic.network.http.model.request.HBDFundReq;
import com.alteren.app.logic.network.http.model.request.HandleFundReq;
import com.alteren.app.logic.network.http.model.request.ModifyBonusTypeReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.VCodeReq;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.BindCardRsp;
import com.alteren.app.logic.network.http.model.response.BonusRecordsRsp;
import com.alteren.app.logic.network.http.model.response.CheckYMFundSubscribeStateRsp;
import com.alteren.app.logic.network.http.model.response.FundAnnouceRsp;
import com.alteren.app.logic.network.http.model.response.FundBankRsp;
import com.alteren.app.logic.network.http.model.response.FundInfoRsp;
import com.alteren.app.logic.network.http.model.response.FundRateRsp;
import com.alteren.app.logic.network.http.model.response.FundTradeDetailRsp;
import com.alteren.app.logic.network.http.model.response.FundTradeRsp;
import com.alteren.app.logic.network.http.model.response.GetCurrendTradeRecordRsp;
import com.alteren.app.logic.network.http.model.response.GetMyBankCardListRsp;
import com.alteren.app.logic.network.http.model.response.GetMyCurrentTradeDetailRsp;
import com.alteren.app.logic.network.http.model.response.GetYMFundEvaluateUrlRsp;
import com.alteren.app.logic.network.http.model.response.GetYMFundRedeemInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetYMFundSubscribeInfoRsp;
import com.alteren.app.logic.network.http.model.response.HqlcInfoRsp;
import com.alteren.app.logic.network.http.model.response.JjxqRsp;
import com.alteren.app.logic.network.http.model.response.ModifyBonusTypeResultRsp;
import com.alteren.app.logic.network.http.model.response.RedeemInfoRsp;
import com.alteren.app.logic.network.http.model.response.RedeemYMFundRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.SubscribeInfoRsp;
import com.alteren.app.logic.network.http.model.response.SubscribeYMFundRsp;
import com.alteren.app.logic.network.http.model.response.WdjjInfoRsp;
import com.alteren.app.logic.network.http.model.response.WdxqRsp;
import com.alteren.app.logic.network.http.model.response.YMFundEvaluResultRsp;
import com.alteren.app.logic.network.http.model.vo.BankAccountItem;
import com.alteren.app.logic.network.http.model.vo.BankInfoItem;
import com.alteren.app.logic.network.http.model.vo.BonusItem;
import com.alteren.app.logic.network.http.model.vo.CurrentTradItem;
import com.alteren.app.logic.network.http.model.vo.FundAnnounceItem;
import com.alteren.app.logic.network.http.model.vo.HistoryNetValue;
import com.alteren.app.logic.network.http.model.vo.HqlcItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.network.http.model.vo.WdjjItem;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Every handler checks callback for null before using it, so a caller may pass null and the
 * request is still sent. Some handlers still build their model and write to CacheStore in that
 * case, as noted at each of them. The methods share no state with one another, so they can be
 * called in any order. Where one screen's data depends on another call, the caller has to sequence
 * the calls itself.
 */
public class FundServiceImpl extends RequestSender implements LoanRequestApi {

    /**
     * Requests holding info for one fund, named by fund code and company code. The reply is copied
     * into a FundHoldingInfo. Beyond plain copies, the redeemable amount is turned from a string
     * into a number. The result is then cached under the fund code that the server returned, not
     * the one passed in, so a reply for a different code lands under that other key.
     */
    @Override
    public void getFundInfo(final Context context, String fundCode, String comCode, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setFundCode(fundCode);
        fundReq.setComCode(comCode);

        // The Request pairs the Context with the FundReq body. The same wrapping is used by every
        // method here, whatever the body type.
        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getFundInfoUrl, request, new ResponseCallable<Response, FundInfoRsp>(FundInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundInfoRsp bo) {
                FundHoldingInfo item = new FundHoldingInfo();

                item.setAliasName(bo.getAliasName());
                item.setInnerCode(bo.getInnerCode());
                item.setFundName(bo.getFundName());
                item.setFundCode(bo.getFundCode());
                item.setAmount(bo.getAmount());
                item.setDatas(bo.getDatas());
                item.setYesterdayIncome(bo.getYesterdayIncome());
                item.setYesterdayRate(bo.getYesterdayRate());
                item.setYesterdayIncUnit(bo.getYesterdayIncUnit());
                item.setTotalIncome(bo.getTotalIncome());
                item.setUrl(bo.getUrl());
                item.setFundHintFlag(bo.isFundHintFlag());
                item.setRows(bo.getRows());
                item.setComCode(bo.getComCode());
                // A null or empty string gives 0 without parsing, because TextUtils.isEmpty is
                // true for both. Otherwise NumberUtils.parseDouble gets 0.0 as its second
                // argument. For example "1500.25" becomes 1500.25 and "" becomes 0.
                item.setRedeemableAmount(!TextUtils.isEmpty(bo.getRedeemableAmount()) ?
                        NumberUtils.parseDouble(bo.getRedeemableAmount(), 0.0) : 0);
                // The cache write comes before the callback null check, so the entry is refreshed
                // even when no callback is given. The key is item.getFundCode(), which holds the
                // server's code from bo.
                CacheStore.setMyFundProDetail(item.getFundCode(), item);
                if (callback != null) {
                    callback.onFundHoldingInfo(item);
                }
            }
        });
    }

    /**
     * Loads purchase page data with no request body (null is passed to Request). The reply's fund
     * names, bank card, single and daily limits, profit dates, profit URL and limit amount are
     * copied into a FundProfitInfo.
     */
    @Override
    public void getFundPurchaseInfo(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.getFundPurchaseInfoUrl, request, new ResponseCallable<Response, SubscribeInfoRsp>(SubscribeInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, SubscribeInfoRsp bo) {
                if (callback != null) {
                    FundProfitInfo item = new FundProfitInfo();

                    item.setAliasName(bo.getAliasName());
                    item.setInnerCode(bo.getInnerCode());
                    item.setFundName(bo.getFundName());
                    item.setFundCode(bo.getFundCode());
                    item.setBankCode(bo.getBankCode());
                    item.setBankName(bo.getBankName());
                    item.setBankAccount(bo.getBankAccount());
                    item.setSingleLimit(bo.getSingleLimit());
                    item.setOneDayLimit(bo.getOneDayLimit());
                    item.setProfitDate(bo.getProfitDate());
                    item.setProfitedDate(bo.getProfitedDate());
                    item.setProfitUrl(bo.getProfitUrl());
                    item.setLimitAmount(bo.getLimitAmount());
                    // Unlike getFundInfo, this cache write is inside the callback check. With a
                    // null callback the subscribe info is neither built nor cached, and the older
                    // cached value stays in place.
                    CacheStore.setSubscribeBO(item);
                    callback.onFundPurchaseInfo(item);
                }
            }
        });
    }

    /**
     * Loads redeem page data with no request body and maps it into a FundRedeemInfo. The mapping
     * includes the bank card, limits, repay date, redeemable count and the profit and quick redeem
     * URLs.
     */
    @Override
    public void requestFundRedeemInfo(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.getFundRedeemInfoUrl, request, new ResponseCallable<Response, RedeemInfoRsp>(RedeemInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, RedeemInfoRsp bo) {
                if (callback != null) {
                    FundRedeemInfo item = new FundRedeemInfo();

                    item.setAliasName(bo.getAliasName());
                    item.setInnerCode(bo.getInnerCode());
                    item.setFundName(bo.getFundName());
                    item.setFundCode(bo.getFundCode());
                    item.setBankCode(bo.getBankCode());
                    item.setBankName(bo.getBankName());
                    item.setBankAccount(bo.getBankAccount());
                    item.setSingleLimit(bo.getSingleLimit());
                    item.setOneDayLimit(bo.getOneDayLimit());
                    // This is the same amount rule as getFundInfo: empty gives 0, otherwise
                    // the value is parsed with 0.0 as the fallback.
                    item.setRedeemableAmount(!TextUtils.isEmpty(bo.getRedeemableAmount()) ?
                            NumberUtils.parseDouble(bo.getRedeemableAmount(), 0.0) : 0);
                    item.setRepayDate(bo.getRepayDate());
                    // The reply's getRedeemableCount is stored through setRedeemCount; the value
                    // is copied without change.
                    item.setRedeemCount(bo.getRedeemableCount());
                    item.setProfitUrl(bo.getProfitUrl());
                    item.setQuickRedeemUrl(bo.getQuickRedeemUrl());
                    // As in getFundPurchaseInfo, this cache is written only when a callback is
                    // present. requestHbdRedeemInfo maps the same fields but never writes this
                    // cache.
                    CacheStore.setRedeemBO(item);
                    callback.onFundRedeemInfo(item);
                }
            }
        });
    }

    /**
     * Submits a purchase. The amount is kept as the caller's string, and the transaction password
     * is put into the FundReq as given. Only confirmation fields are read back: profit dates,
     * apply time and the fund and company codes. Other FundProfitInfo fields stay unset.
     */
    @Override
    public void requestFundPurchase(final Context context, String purchAmount, String tranPwd, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setPurchAmount(purchAmount);
        fundReq.setTranPwd(tranPwd);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.fundPurchaseUrl, request, new ResponseCallable<Response, SubscribeInfoRsp>(SubscribeInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, SubscribeInfoRsp bo) {
                if (callback != null) {
                    FundProfitInfo item = new FundProfitInfo();

                    item.setProfitDate(bo.getProfitDate());
                    item.setProfitedDate(bo.getProfitedDate());
                    item.setApplyTime(bo.getApplyTime());
                    item.setFundCode(bo.getFundCode());
                    item.setComCode(bo.getComCode());

                    // requestSubscribeHbd reports through this same callback method with the same
                    // field set. A receiver cannot tell from the item which of the two endpoints
                    // produced it.
                    callback.onFundPurchaseResult(item);
                }
            }
        });
    }

    /**
     * Submits a redemption with an amount string, an int redeem mode and the transaction password.
     * redeemMode is not checked here and reaches the server as passed. The result keeps only fund
     * and company codes, repay date and apply time.
     */
    @Override
    public void fundRedeem(final Context context, String redeemAmount, int redeemMode, String tranPwd, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setRedeemAmount(redeemAmount);
        fundReq.setRedeemMode(redeemMode);
        fundReq.setTranPwd(tranPwd);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.fundRedeemUrl, request, new ResponseCallable<Response, RedeemInfoRsp>(RedeemInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, RedeemInfoRsp bo) {
                if (callback != null) {
                    FundRedeemInfo item = new FundRedeemInfo();

                    item.setFundCode(bo.getFundCode());
                    item.setComCode(bo.getComCode());
                    item.setRepayDate(bo.getRepayDate());
                    item.setApplyTime(bo.getApplyTime());
                    callback.onFundRedeemResult(item);
                }
            }
        });
    }

    /**
     * Pages through trade records for one fund. pageCount, page and tradeType are copied into the
     * FundReq without any range check, so the caller decides the paging base and the filter
     * values. The row list goes straight to onTradeList and is not copied or mapped.
     */
    @Override
    public void getFundTradeRecord(final Context context, String fundCode, String comCode, int pageCount, int page, int tradeType, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setPageCount(pageCount);
        fundReq.setPage(page);
        fundReq.setTradeType(tradeType);
        fundReq.setFundCode(fundCode);
        fundReq.setComCode(comCode);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getFundTradeRecordUrl, request, new ResponseCallable<Response, FundTradeRsp>(FundTradeRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundTradeRsp bo) {
                if (callback != null) {
                    callback.onTradeList(bo.getRows());
                }
            }
        });
    }

    /**
     * Fetches one trade's detail by id and maps it into a FundTradeDetail.
     */
    @Override
    public void getFundTradeDetail(final Context context, String id, final FundCallback callback) {
        // Only the id is set on this FundReq; the fund and company codes the other calls use are
        // not set here.
        FundReq fundReq = new FundReq();
        fundReq.setId(id);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getFundTradeDetailUrl, request, new ResponseCallable<Response, FundTradeDetailRsp>(FundTradeDetailRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundTradeDetailRsp bo) {
                if (callback != null) {
                    // Eight fields are copied. Both the raw trade type and its display name are
                    // kept, and no lookup between them is done here.
                    FundTradeDetail item = new FundTradeDetail();

                    item.setApplyTime(bo.getApplyTime());
                    item.setApplyAmount(bo.getApplyAmount());
                    item.setBankAccount(bo.getBankAccount());
                    item.setDetailDesc(bo.getDetailDesc());
                    item.setTradeStatus(bo.getTradeStatus());
                    item.setTradeType(bo.getTradeType());
                    item.setTradeTypeName(bo.getTradeTypeName());
                    item.setBankName(bo.getBankName());

                    callback.onFundTradeDetail(item);
                }
            }
        });
    }

    /**
     * Fetches the banks that can be bound and converts each BankInfoItem into a BankInfo2. A null
     * body or null list gives an empty list, not null, and onFundBankList is still called with it.
     */
    @Override
    public void requestFundBankList(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.getFundBankListUrl, request, new ResponseCallable<Response, BindCardRsp>(BindCardRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, BindCardRsp bo) {
                List<BankInfo2> bankList = new ArrayList<>();
                if (bo != null && bo.getBankList() != null) {
                    for (BankInfoItem bankInfoItem : bo.getBankList()) {
                        BankInfo2 bankInfo = new BankInfo2();
                        bankInfo.setBankId(bankInfoItem.getBankCode());
                        bankInfo.setBankName(bankInfoItem.getBankName());
                        // Limit data is filled only when rechargeLimit is present; without it the
                        // bank gets none of the limit setters called. Per-time and daily amounts
                        // are parsed as floats with 0.0F as the fallback argument, and the units
                        // are copied as text.
                        if (bankInfoItem.rechargeLimit != null) {
                            bankInfo.setPayLimit(true);
                            bankInfo.setOnceLimitAmount(NumberUtils.parseFloat(
                                    bankInfoItem.rechargeLimit.getTimeAmountNumber(), 0.0F));
                            bankInfo.setOnceLimitUnit(bankInfoItem.rechargeLimit.getTimeAmountUnit());
                            bankInfo.setDailyLimitAmount(NumberUtils.parseFloat(
                                    bankInfoItem.rechargeLimit.getDailyAmountNumber(), 0.0F));
                            bankInfo.setDailyLimitUnit(bankInfoItem.rechargeLimit.getDailyAmountUnit());
                            // The bank id tested here is the bank code set a few lines above, and
                            // the match ignores case. Three of the four ids share one description
                            // string. Any code not in the list gets no description even when
                            // limits exist, so adding a bank's text means adding a branch here.
                            if (bankInfo.getBankId().equalsIgnoreCase("gdyh")) {
                                bankInfo.setLimitDesc("需要开通网上支付");
                            } else if (bankInfo.getBankId().equalsIgnoreCase("pfyh")) {
                                bankInfo.setLimitDesc("需要开通银联在线支付");
                            } else if (bankInfo.getBankId().equalsIgnoreCase("zxyh")) {
                                bankInfo.setLimitDesc("需要开通银联在线支付");
                            } else if (bankInfo.getBankId().equalsIgnoreCase("jtyh")) {
                                bankInfo.setLimitDesc("需要开通银联在线支付");
                            }
                        }
                        // The epay code is copied for every bank, with or without limit data, and
                        // every item is added to the list in the reply's order.
                        bankInfo.setEpayCode(bankInfoItem.getEpayCode());
                        bankList.add(bankInfo);
                    }
                }

                if (callback != null) {
                    callback.onFundBankList(bankList);
                }
            }
        });
    }

    /**
     * Reads card and identity data plus protocol and notice URLs into a BankCardInfo. FundBankRsp
     * is shared with requestFundUserBankCardInfo, requestBankCard and sendFundSMS, but each reads
     * a different set of fields from it.
     */
    @Override
    public void requestFundBankSupportInfo(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.getFundBankSupportInfoUrl, request, new ResponseCallable<Response, FundBankRsp>(FundBankRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundBankRsp bo) {
                if (callback != null) {
                    BankCardInfo item = new BankCardInfo();

                    item.setBankAccount(bo.getBankAccount());
                    item.setBankCode(bo.getBankCode());
                    item.setBankName(bo.getBankName());
                    item.setFundBankAccount(bo.getFundBankAccount());
                    item.setFundBankCode(bo.getFundBankCode());
                    item.setFundBankName(bo.getFundBankName());
                    item.setFundReservedPhone(bo.getFundReservedPhone());
                    item.setEpayCode(bo.getEpayCode());
                    // The bind and accept flags are copied one for one from boolean getters into
                    // setIs setters; no flag is derived from another. getRealname feeds
                    // setRealName.
                    item.setIsBind(bo.isBind());
                    item.setIsGJSAccept(bo.isGJSAccept());
                    item.setIsBindGJS(bo.isBindGJS());
                    item.setIsFundAccept(bo.isFundAccept());
                    item.setReservedPhone(bo.getReservedPhone());
                    item.setRealName(bo.getRealname());
                    item.setCertiCode(bo.getCertiCode());
                    item.setTradeProtocolUrl(bo.getTradeProtocolUrl());
                    item.setRightNoticeUrl(bo.getRightNoticeUrl());
                    callback.onFundBankSupportInfo(item);
                }
            }
        });
    }

    /**
     * Returns the user's current card for fund payments. Only six fields are filled, including the
     * short name and epay bank code, which requestFundBankSupportInfo does not copy. The rest of
     * the BankCardInfo stays unset.
     */
    @Override
    public void requestFundUserBankCardInfo(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.getFundUserBankCardInfoUrl, request, new ResponseCallable<Response, FundBankRsp>(FundBankRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundBankRsp bo) {
                if (callback != null) {
                    BankCardInfo item = new BankCardInfo();

                    item.setBankAccount(bo.getBankAccount());
                    item.setBankCode(bo.getBankCode());
                    item.setBankName(bo.getBankName());
                    item.setBankShortName(bo.getBankShortName());
                    item.setEpayCode(bo.getEpayCode());
                    item.setEpayBankCode(bo.getEpayBankCode());
                    callback.onFundUserBankCardInfo(item);
                }
            }
        });
    }

    /**
     * Posts the SMS code in a FundReq. The reply body is typed as BaseRsp and not read. Only the
     * note from RetInfo reaches onSuccess, so that text is all a caller gets on success.
     */
    @Override
    public void requestCheckFundSms(final Context context, String messageCode, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setMessageCode(messageCode);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.checkFundSMSUrl, request, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, BaseRsp bo) {
                if (callback != null) {
                    callback.onSuccess(ret.getNote());
                }
            }
        });
    }

    /**
     * Posts the user's real name, ID number, bank code and name, card number and reserved phone to
     * the SMS endpoint. The only value passed back is the flag read through getSingedFlag; the
     * other FundBankRsp fields are ignored.
     */
    @Override
    public void sendFundSMS(final Context context, String realname, String certiCode, String bankCode, String bankName, String bankAccount, String reservedPhone, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setRealname(realname);
        fundReq.setCertiCode(certiCode);
        fundReq.setBankCode(bankCode);
        fundReq.setBankName(bankName);
        fundReq.setBankAccount(bankAccount);
        fundReq.setReservedPhone(reservedPhone);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.sendFundSMSUrl, request, new ResponseCallable<Response, FundBankRsp>(FundBankRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundBankRsp bo) {
                if (callback != null) {
                    callback.onSignedFlag(bo.getSingedFlag());
                }
            }
        });
    }

    /**
     * Runs a check against the purchase check endpoint with no body. As in requestCheckFundSms, a
     * parsed reply leads to onSuccess with the RetInfo note, and the body itself is not read.
     */
    @Override
    public void requestCheckFundPurchaseInfo(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.checkFundPurchaseInfoUrl, request, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, BaseRsp bo) {
                if (callback != null) {
                    callback.onSuccess(ret.getNote());
                }
            }
        });
    }

    /**
     * Same shape as requestCheckFundPurchaseInfo but against the redeem check endpoint. Callers
     * receive only the RetInfo note through onSuccess.
     */
    @Override
    public void requestCheckFundRedeemInfo(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.checkFundRedeemInfoUrl, request, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, BaseRsp bo) {
                if (callback != null) {
                    callback.onSuccess(ret.getNote());
                }
            }
        });
    }

    /**
     * Passes FundBankRsp.getList straight to onBankInfoList. Nothing is copied or filtered here,
     * so the callback receives the parsed objects themselves.
     */
    @Override
    public void requestBankCard(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.getBankCardUrl, request, new ResponseCallable<Response, FundBankRsp>(FundBankRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundBankRsp bo) {
                if (callback != null) {
                    callback.onBankInfoList(bo.getList());
                }
            }
        });
    }

    /**
     * Same pass-through shape as requestBankCard, but with its own response type and the
     * onBankCardList callback.
     */
    @Override
    public void requestMyBankCardList(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.getMyBankCardListUrl, request,
                new ResponseCallable<Response, GetMyBankCardListRsp>(GetMyBankCardListRsp.class) {

                    @Override
                    public void onFailed(int errorCode, String responseString) {
                        if (callback != null) {
                            callback.onRequestError(context, errorCode, responseString);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo ret, GetMyBankCardListRsp bo) {
                        if (callback != null) {
                            callback.onBankCardList(bo.getList());
                        }
                    }
                });
    }

    /**
     * Loads fund detail. It differs from getFundInfo in three ways. It uses the detail
     * endpoint and a different cache. The minimum pay becomes the start invest amount, and no
     * redeemable amount is set.
     */
    @Override
    public void requestFundDetail(final Context context, String fundCode, String comCode, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setFundCode(fundCode);
        fundReq.setComCode(comCode);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getFundDetailUrl, request, new ResponseCallable<Response, FundInfoRsp>(FundInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundInfoRsp bo) {
                FundHoldingInfo item = new FundHoldingInfo();

                item.setAliasName(bo.getAliasName());
                item.setInnerCode(bo.getInnerCode());
                item.setFundName(bo.getFundName());
                item.setFundCode(bo.getFundCode());
                item.setAmount(bo.getAmount());
                item.setDatas(bo.getDatas());
                item.setYesterdayIncome(bo.getYesterdayIncome());
                item.setYesterdayRate(bo.getYesterdayRate());
                item.setYesterdayIncUnit(bo.getYesterdayIncUnit());
                item.setTotalIncome(bo.getTotalIncome());
                item.setUrl(bo.getUrl());
                item.setFundHintFlag(bo.isFundHintFlag());
                item.setRows(bo.getRows());
                // getMinimumPay feeds the start invest amount. getFundInfo never calls this
                // setter, so holding info from that path leaves the field unset.
                item.setStartInvestAmount(bo.getMinimumPay());
                item.setComCode(bo.getComCode());
                // This is a separate cache from the one used by getFundInfo. It is also keyed
                // by the server's fund code and written even with a null callback.
                CacheStore.setFundProDetailInfo(item.getFundCode(), item);
                if (callback != null) {
                    callback.onFundHoldingInfo(item);
                }
            }
        });
    }

    /**
     * Loads HBD fund info from the same info endpoint as getFundInfo. It sends an HBDFundReq
     * body and maps the result into a FundDetail instead of a FundHoldingInfo. Nothing is cached.
     */
    @Override
    public void requestHbdFundInfo(final Context context, String fundCode, String comCode, final FundCallback callback) {
        HBDFundReq fundReq = new HBDFundReq();
        fundReq.setComCode(comCode);
        fundReq.setFundCode(fundCode);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getFundInfoUrl, request, new ResponseCallable<Response, FundInfoRsp>(FundInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundInfoRsp bo) {
                FundDetail item = new FundDetail();

                item.setAliasName(bo.getAliasName());
                item.setFundCode(bo.getFundCode());
                item.setFundName(bo.getFundName());
                // Several fields change name here. getAmount feeds setHoldingAssets, getMinimumPay
                // feeds setStartMoney, getYesterdayIncUnit feeds setTenThouIncome and
                // getYesterdayRate feeds setYearRate.
                item.setHoldingAssets(bo.getAmount());
                item.setInnerCode(bo.getInnerCode());
                item.setStartMoney(bo.getMinimumPay());
                item.setTenThouIncome(bo.getYesterdayIncUnit());
                item.setTotalIncome(bo.getTotalIncome());
                // The URL comes from getHBDProjectIntroductionUrl, while requestHbdFundDetail uses
                // plain getUrl for the same field.
                item.setUrl(bo.getHBDProjectIntroductionUrl());
                item.setYearRate(bo.getYesterdayRate());
                item.setYesterdayIncome(bo.getYesterdayIncome());
                item.setTotalIncomeItems(bo.getRows());
                // The same getDatas result is given to both the ten-thousand series and the
                // year-rate series; getRows feeds only the total income series.
                item.setTenThouItems(bo.getDatas());
                item.setYearRateItems(bo.getDatas());
                item.setAuthInvestDescriptUrl(bo.getAuthInvestDescriptUrl());
                item.setAuthInvestManageUrl(bo.getAuthInvestManageUrl());
                item.setRiskRevealUrl(bo.getRiskRevealUrl());
                item.setProjectDetailList(bo.getProductIntroduction());
                item.setTradeRuleList(bo.getTradingRules());
                item.setIncreasingAmount(bo.getIncreasingAmount());
                item.setDisclaimerUrl(bo.getDeclarationUrl());

                // "N" gives subscribeUnable and "Y" gives subscribeAble. Any other value, null
                // included, skips both branches and leaves the state as the new FundDetail holds
                // it. equals is called on the literal, so a null value does not throw here.
                if ("N".equals(bo.getHbWhiteList())) {
                    item.setHbFundState(SubscribeState.subscribeUnable);
                } else if ("Y".equals(bo.getHbWhiteList())) {
                    item.setHbFundState(SubscribeState.subscribeAble);
                }
                // A null or empty risk point falls back to a fixed label; a non-empty one is used
                // as given. For example "" gives the label and a server value is kept unchanged.
                item.setRiskLevel(TextUtils.isEmpty(bo.getRiskPoint()) ? "较低风险" : bo.getRiskPoint());
                if (callback != null) {
                    callback.onFundDetail(item);
                }
            }
        });
    }

    /**
     * Same mapping as requestHbdFundInfo but from the detail endpoint, with fewer fields. It skips
     * the total income rows, product introduction, trading rules and disclaimer URL, and takes its
     * URL from getUrl. The whitelist and risk-level rules are the same, and nothing is cached.
     */
    @Override
    public void requestHbdFundDetail(final Context context, String fundCode, String comCode, final FundCallback callback) {
        HBDFundReq fundReq = new HBDFundReq();
        fundReq.setFundCode(fundCode);
        fundReq.setComCode(comCode);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getFundDetailUrl, request, new ResponseCallable<Response, FundInfoRsp>(FundInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundInfoRsp bo) {
                FundDetail item = new FundDetail();

                item.setAliasName(bo.getAliasName());
                item.setFundCode(bo.getFundCode());
                item.setFundName(bo.getFundName());
                item.setHoldingAssets(bo.getAmount());
                item.setInnerCode(bo.getInnerCode());
                item.setStartMoney(bo.getMinimumPay());
                item.setTenThouIncome(bo.getYesterdayIncUnit());
                item.setTotalIncome(bo.getTotalIncome());
                item.setUrl(bo.getUrl());
                item.setYearRate(bo.getYesterdayRate());
                item.setYesterdayIncome(bo.getYesterdayIncome());
                item.setTenThouItems(bo.getDatas());
                item.setYearRateItems(bo.getDatas());
                item.setAuthInvestDescriptUrl(bo.getAuthInvestDescriptUrl());
                item.setAuthInvestManageUrl(bo.getAuthInvestManageUrl());
                item.setRiskRevealUrl(bo.getRiskRevealUrl());
                item.setIncreasingAmount(bo.getIncreasingAmount());

                // Same whitelist rule as in requestHbdFundInfo: only exact "N" and "Y" change the
                // state.
                if ("N".equals(bo.getHbWhiteList())) {
                    item.setHbFundState(SubscribeState.subscribeUnable);
                } else if ("Y".equals(bo.getHbWhiteList())) {
                    item.setHbFundState(SubscribeState.subscribeAble);
                }
                item.setRiskLevel(TextUtils.isEmpty(bo.getRiskPoint()) ? "较低风险" : bo.getRiskPoint());
                if (callback != null) {
                    callback.onFundDetail(item);
                }
            }
        });
    }

    /**
     * Builds the same body and result mapping as requestFundPurchase, differing only in the
     * subscribe HBD endpoint. Both report through onFundPurchaseResult.
     */
    @Override
    public void requestSubscribeHbd(final Context context, String purchAmount, String tranPwd, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setPurchAmount(purchAmount);
        fundReq.setTranPwd(tranPwd);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.subscribeHBDUrl, request, new ResponseCallable<Response, SubscribeInfoRsp>(SubscribeInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, SubscribeInfoRsp bo) {
                if (callback != null) {
                    FundProfitInfo item = new FundProfitInfo();

                    item.setProfitDate(bo.getProfitDate());
                    item.setProfitedDate(bo.getProfitedDate());
                    item.setApplyTime(bo.getApplyTime());
                    item.setFundCode(bo.getFundCode());
                    item.setComCode(bo.getComCode());
                    callback.onFundPurchaseResult(item);
                }
            }
        });
    }

    /**
     * Redeems HBD. Unlike fundRedeem, no redeem mode is sent.
     */
    @Override
    public void requestRedeemHbd(final Context context, String redeemAmount, String tranPwd, final FundCallback callback) {
        FundReq fundReq = new FundReq();
        fundReq.setRedeemAmount(redeemAmount);
        fundReq.setTranPwd(tranPwd);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.redeemHBDUrl, request, new ResponseCallable<Response, RedeemInfoRsp>(RedeemInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, RedeemInfoRsp bo) {
                if (callback != null) {
                    // The result mapping matches fundRedeem, and both report through
                    // onFundRedeemResult with only codes, repay date and apply time filled.
                    FundRedeemInfo item = new FundRedeemInfo();

                    item.setFundCode(bo.getFundCode());
                    item.setComCode(bo.getComCode());
                    item.setRepayDate(bo.getRepayDate());
                    item.setApplyTime(bo.getApplyTime());
                    callback.onFundRedeemResult(item);
                }
            }
        });
    }

    /**
     * Field for field the same mapping as requestFundRedeemInfo, including the empty-to-zero rule
     * for the redeemable amount. It uses the HBD query endpoint and does not write the redeem
     * cache.
     */
    @Override
    public void requestHbdRedeemInfo(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.queryHBDRedeemInfoUrl, request, new ResponseCallable<Response, RedeemInfoRsp>(RedeemInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, RedeemInfoRsp bo) {
                if (callback != null) {
                    FundRedeemInfo item = new FundRedeemInfo();

                    item.setAliasName(bo.getAliasName());
                    item.setInnerCode(bo.getInnerCode());
                    item.setFundName(bo.getFundName());
                    item.setFundCode(bo.getFundCode());
                    item.setBankCode(bo.getBankCode());
                    item.setBankName(bo.getBankName());
                    item.setBankAccount(bo.getBankAccount());
                    item.setSingleLimit(bo.getSingleLimit());
                    item.setOneDayLimit(bo.getOneDayLimit());
                    item.setRedeemableAmount(!TextUtils.isEmpty(bo.getRedeemableAmount()) ?
                            NumberUtils.parseDouble(bo.getRedeemableAmount(), 0.0) : 0);
                    item.setRepayDate(bo.getRepayDate());
                    item.setRedeemCount(bo.getRedeemableCount());
                    item.setProfitUrl(bo.getProfitUrl());
                    item.setQuickRedeemUrl(bo.getQuickRedeemUrl());
                    callback.onFundRedeemInfo(item);
                }
            }
        });
    }

    /**
     * Fetches account totals and a product list, then builds a FundSummary. Its totals come from
     * the top-level reply and its list holds fresh HqlcItem copies rather than the parsed items.
     */
    @Override
    public void requestHqlcAccountInfo(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.queryHqlcAccountInfoUrl, request,
                new ResponseCallable<Response, HqlcInfoRsp>(HqlcInfoRsp.class) {

                    @Override
                    public void onFailed(int errorCode, String responseString) {
                        if (callback != null) {
                            callback.onRequestError(context, errorCode, responseString);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo ret, HqlcInfoRsp bo) {
                        List<HqlcItem> list = new ArrayList<HqlcItem>();
                        if (bo != null && bo.getList() != null) {
                            for (HqlcItem hqlcItem : bo.getList()) {
                                HqlcItem item = new HqlcItem();
                                item.setFundCode(hqlcItem.getFundCode());
                                item.setComCode(hqlcItem.getComCode());
                                item.setAliasName(hqlcItem.getAliasName());
                                item.setAmount(hqlcItem.getAmount());
                                item.setTotalIncome(hqlcItem.getTotalIncome());
                                item.setYesIncome(hqlcItem.getYesIncome());
                                // Only product types 1 and 2 are kept; items of any other type are
                                // built but dropped and never reach the summary. For example types
                                // 1, 3, 2 give a list of two items. The totals below are read from
                                // the reply and are not recomputed from the filtered list.
                                if (hqlcItem.getProductType() == 1 || hqlcItem.getProductType() == 2) {
                                    item.setProductType(hqlcItem.getProductType());
                                    list.add(item);
                                }
                            }
                        }

                        if (callback != null) {
                            FundSummary summary = new FundSummary();
                            summary.setTotalIncome(bo.getTotalProductIncome());
                            summary.setAmount(bo.getTotalProductAmount());
                            summary.setYesterdayIncome(bo.getTotalProductYesterdayIncome());
                            summary.setList(list);
                            callback.onFundSummary(summary);
                        }
                    }
                });
    }

    /**
     * Pages through rate history for one fund. pageNum, pageSize and type are copied into a
     * FundRateReq without change, and the rows reach onFundRateList unmapped.
     */
    @Override
    public void requestHbdRateInfo(final Context context, String fundCode, String comCode, int pageNum, int pageSize, int type, final FundCallback callback) {
        FundRateReq fundReq = new FundRateReq();
        fundReq.setPageNum(pageNum);
        fundReq.setPageSize(pageSize);
        fundReq.setType(type);
        fundReq.setFundCode(fundCode);
        fundReq.setComCode(comCode);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.queryHBDRateInfoUrl, request, new ResponseCallable<Response, FundRateRsp>(FundRateRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundRateRsp bo) {
                if (callback != null) {
                    callback.onFundRateList(bo.getRows());
                }
            }
        });
    }

    /**
     * 根据产品ID查询认购状态，已认购时返回第一张银行卡信息
     */
    @Override
    public void requestCheckFundPurchaseState(final Context context, String productId, final FundCallback callback) {
        FundBaseReq fundReq = new FundBaseReq();
        fundReq.setProductId(productId);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.checkFundPurchaseStateUrl, request,
                new ResponseCallable<Response, CheckYMFundSubscribeStateRsp>(CheckYMFundSubscribeStateRsp.class) {

                    @Override
                    public void onFailed(int errorCode, String responseString) {
                        if (callback != null) {
                            callback.onRequestError(context, errorCode, responseString);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo ret, CheckYMFundSubscribeStateRsp bo) {
                        BankAccount accountInfo = null;
                        // A card is taken only when state is 1 and the list has at least one
                        // entry. Only the first card is used and later ones are ignored. For any
                        // other state or an empty list, accountInfo stays null and is passed to
                        // the callback as null.
                        if (bo != null && 1 == bo.getState()
                                && bo.getBankCardList() != null
                                && bo.getBankCardList().size() > 0) {
                            // The element is cast to BankAccountItem, so the parsed list must hold
                            // that type for this line to succeed.
                            BankAccountItem bankAccountItem = (BankAccountItem) bo.getBankCardList().get(0);
                            accountInfo = new BankAccount();
                            accountInfo.setBankCode(bankAccountItem.getBankCode());
                            accountInfo.setAccountName(bankAccountItem.getAccountName());
                            accountInfo.setBankName(bankAccountItem.getBankName());
                            accountInfo.setCardNo(bankAccountItem.getCardNo());
                            accountInfo.setIdNumber(bankAccountItem.getIdNumber());
                            accountInfo.setReservedPhone(bankAccountItem.getReservedPhone());
                        }

                        if (bo == null) {
                            // A missing body carries no state, so it is reported as a failure.
                            onFailed(ErrorCode.nullBusinessData.getErrorCode(), ErrorMessage.nullBusinessData.getErrorMsg());
                        } else if (callback != null) {
                            // The raw int state goes through SubscribeCheckResult.valueOf(int),
                            // and the enum reaches the callback together with the account, which
                            // may be null.
                            callback.onSubscribeCheckResult(SubscribeCheckResult.valueOf(bo.getState()), accountInfo);
                        }
                    }
                });
    }

    /**
     * Asks for purchase terms for a product and amount: bank card, effective time and limit texts,
     * minimum amount, rates, fee and a risk flag. The amount is a double here, unlike the string
     * amounts of requestFundPurchase.
     */
    @Override
    public void getYMFundPurchaseInfo(final Context context, String productId, double amount, final FundCallback callback) {
        HandleFundReq fundReq = new HandleFundReq();
        fundReq.setProductId(productId);
        fundReq.setAmount(amount);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getYMFundPurchaseInfoUrl, request,
                new ResponseCallable<Response, GetYMFundSubscribeInfoRsp>(GetYMFundSubscribeInfoRsp.class) {

                    @Override
                    public void onFailed(int errorCode, String responseString) {
                        if (callback != null) {
                            callback.onRequestError(context, errorCode, responseString);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo ret, GetYMFundSubscribeInfoRsp bo) {
                        PurchaseRateInfo rateInfo = new PurchaseRateInfo();
                        rateInfo.setBankCode(bo.getBankCode());
                        rateInfo.setBankName(bo.getBankName());
                        rateInfo.setCardNo(bo.getCardNo());
                        rateInfo.setEffectiveTimeDesc(bo.getEffectiveTimeDesc());
                        rateInfo.setLimitAmountDesc(bo.getLimitAmountDesc());
                        rateInfo.setMinAmount(bo.getMinAmount());
                        rateInfo.setOriginalRates(bo.getOriginalRates());
                        rateInfo.setProcedureFee(bo.getProcedureFee());
                        rateInfo.setPurchaseRates(bo.getPurchaseRates());
                        rateInfo.setHaveRisk(bo.isHaveRisk());

                        // The rate info is cached before the callback check, so it is stored even
                        // when callback is null, replacing any earlier entry.
                        CacheStore.setYMsubscribeBO(rateInfo);
                        if (callback != null) {
                            callback.onPurchaseRateInfo(rateInfo);
                        }
                    }
                });
    }

    /**
     * Buys a product by id with a double amount and the pay password. The reply gives the purchase
     * date and the descriptive dates for checking and earnings, wrapped in a PurchaseRecord.
     */
    @Override
    public void purchase(final Context context, String productId, double amount, String payPwd, final FundCallback callback) {
        HandleFundReq fundReq = new HandleFundReq();
        fundReq.setProductId(productId);
        fundReq.setAmount(amount);
        fundReq.setPayPwd(payPwd);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.purchaseUrl, request,
                new ResponseCallable<Response, SubscribeYMFundRsp>(SubscribeYMFundRsp.class) {

                    @Override
                    public void onFailed(int errorCode, String responseString) {
                        if (callback != null) {
                            callback.onRequestError(context, errorCode, responseString);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo ret, SubscribeYMFundRsp bo) {
                        PurchaseRecord purchaseRecord= new PurchaseRecord();
                        purchaseRecord.setCheckDateDesc(bo.getCheckDateDesc());
                        purchaseRecord.setEarningsDateDesc(bo.getEarningsDateDesc());
                        purchaseRecord.setPurchaseDate(bo.getPurchaseDate());
                        if (callback != null) {
                            callback.onPurchaseRecord(purchaseRecord);
                        }
                    }
                });
    }

    /**
     * 根据产品ID查询赎回信息
     */
    @Override
    public void requestFundRedemptionInfo(final Context context, String productId, final FundCallback callback) {
        FundBaseReq fundReq = new FundBaseReq();
        fundReq.setProductId(productId);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getFundRedemptionInfoUrl, request, new ResponseCallable<Response, GetYMFundRedeemInfoRsp>(GetYMFundRedeemInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, GetYMFundRedeemInfoRsp bo) {
                // The holding limits are copied as returned: minimum amount, valid amount and
                // minimum hold amount, with the card and a date description. No check between
                // these values is made here.
                HoldingLimitInfo item = new HoldingLimitInfo();
                item.setBankCode(bo.getBankCode());
                item.setBankName(bo.getBankName());
                item.setCardNo(bo.getCardNo());
                item.setDateDesc(bo.getDateDesc());
                item.setMinAmount(bo.getMinAmount());
                item.setValidAmount(bo.getValidAmount());
                item.setMinHoldAmount(bo.getMinHoldAmount());
                if (callback != null) {
                    callback.onFundRedemptionInfo(item);
                }
            }
        });
    }

    /**
     * Redeems a product by id with a double amount and the pay password. It reports redeemed
     * amount, remaining amount, redemption date and the arrival date description in a
     * RedemptionRecord.
     */
    @Override
    public void requestRedemption(final Context context, String productId, double amount, String payPwd, final FundCallback callback) {
        HandleFundReq fundReq = new HandleFundReq();
        fundReq.setProductId(productId);
        fundReq.setAmount(amount);
        fundReq.setPayPwd(payPwd);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.redemptionUrl, request,
                new ResponseCallable<Response, RedeemYMFundRsp>(RedeemYMFundRsp.class) {

                    @Override
                    public void onFailed(int errorCode, String responseString) {
                        if (callback != null) {
                            callback.onRequestError(context, errorCode, responseString);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo ret, RedeemYMFundRsp bo) {
                        RedemptionRecord item = new RedemptionRecord();
                        item.setArriveDateDesc(bo.getArriveDateDesc());
                        item.setRedemptionAmount(bo.getRedemptionAmount());
                        item.setRedemptionDate(bo.getRedemptionDate());
                        item.setRemainAmount(bo.getRemainAmount());
                        if (callback != null) {
                            callback.onRedemptionRecord(item);
                        }
                    }
                });
    }

    /**
     * Loads the user's fund holdings page by page into a FundListResponse. It holds copied
     * WdjjItem entries plus top-level totals and the total count.
     */
    @Override
    public void getMyFundProductList(final Context context, int pageNum, int pageSize, final FundCallback callback) {
        GetInvestRecordListReq fundReq = new GetInvestRecordListReq();
        // Zero or negative page values are not set, so the request keeps whatever
        // GetInvestRecordListReq holds for that field. For example pageNum 0 with pageSize 20 sets
        // only the page size.
        if (pageNum > 0) {
            fundReq.setPageNum(pageNum);
        }
        if (pageSize > 0) {
            fundReq.setPageSize(pageSize);
        }

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getMyFundProductListUrl, request, new ResponseCallable<Response, WdjjInfoRsp>(WdjjInfoRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, WdjjInfoRsp bo) {
                List<WdjjItem> list = new ArrayList<WdjjItem>();
                // A null body or null list gives an empty list. Each item is copied into a new
                // WdjjItem with seven fields rather than passed on.
                if (bo != null && bo.getList() != null) {
                    for (WdjjItem wdjjItem : bo.getList()) {
                        WdjjItem item = new WdjjItem();
                        item.setYesterdayEarnings(wdjjItem.getYesterdayEarnings());
                        item.setTotalEarnings(wdjjItem.getTotalEarnings());
                        item.setTotalAmount(wdjjItem.getTotalAmount());
                        item.setShortName(wdjjItem.getShortName());
                        item.setFundType(wdjjItem.getFundType());
                        item.setProductId(wdjjItem.getProductId());
                        item.setProductName(wdjjItem.getProductName());
                       list.add(item);
                    }
                }

                if (callback != null) {
                    // The four totals come from the top level of the reply, not from summing the
                    // copied items.
                    FundListResponse listResponse = new FundListResponse();
                    listResponse.setTotalAmount(bo.getTotalAmount());
                    listResponse.setTotal(bo.getTotal());
                    listResponse.setTotalEarnings(bo.getTotalEarnings());
                    listResponse.setYesterdayEarnings(bo.getYesterdayEarnings());
                    listResponse.setList(list);
                    callback.onMyFundProductList(listResponse);
                }
            }
        });
    }

    /**
     * Loads one trade by order id into a FundContract with date, net value and its date, fee,
     * state, title, amount, trade number and trade type.
     */
    @Override
    public void requestMyFundTradeDetail(final Context context, String orderId, final FundCallback callback) {
        FundBaseReq fundReq = new FundBaseReq();
        fundReq.setOrderId(orderId);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getMyFundTradeDetailUrl, request, new ResponseCallable<Response, WdxqRsp>(WdxqRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, WdxqRsp bo) {
                // Both callback and body must be present. With a null body the call ends quietly:
                // neither onMyFundTradeDetail nor onRequestError is called.
                if (callback != null && bo != null) {
                    FundContract item = new FundContract();

                    item.setDate(bo.getDate());
                    item.setNetValue(bo.getNetValue());
                    item.setNetValuesDate(bo.getNetValuesDate());
                    item.setProcedureFee(bo.getProcedureFee());
                    item.setState(bo.getState());
                    item.setTitle(bo.getTitle());
                    item.setTradeAmount(bo.getTradeAmount());
                    item.setTradeNum(bo.getTradeNum());
                    item.setTradeType(bo.getTradeType());
                    callback.onMyFundTradeDetail(item);
                }
            }
        });
    }

    /**
     * Sends a verify code in a VCodeReq and passes back the evaluation URL from the reply.
     */
    @Override
    public void requestCheckFundAccountInfo(final Context context, String verifyCode, final FundCallback callback) {
        VCodeReq fundReq = new VCodeReq();
        fundReq.setVerifyCode(verifyCode);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.checkFundAccountInfoUrl, request, new ResponseCallable<Response, GetYMFundEvaluateUrlRsp>(GetYMFundEvaluateUrlRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, GetYMFundEvaluateUrlRsp bo) {
                if (callback != null) {
                    // A null body becomes "", so onEvaluationUrl gets an empty string instead of
                    // null in that case. With a body, getEvaluationUrl is passed as returned.
                    callback.onEvaluationUrl(bo == null ? "" : bo.getEvaluationUrl());
                }
            }
        });
    }

    /**
     * Loads a single holding by product id into a FundHolding, including purchase and redemption
     * flags, bonus settings and a net value history.
     */
    @Override
    public void requestMyFundProductDetail(final Context context, String productId, final FundCallback callback) {
        FundBaseReq fundReq = new FundBaseReq();
        fundReq.setProductId(productId);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getMyFundProductDetailUrl, request, new ResponseCallable<Response, JjxqRsp>(JjxqRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, JjxqRsp bo) {
                // As in requestMyFundTradeDetail, a null body skips the callback entirely and no
                // error is reported.
                if (callback != null && bo != null) {
                    FundHolding fundHolding = new FundHolding();
                    fundHolding.setTotalEarnings(bo.getTotalEarnings());
                    fundHolding.setFundType(bo.getFundType());
                    fundHolding.setHoldNum(bo.getHoldNum());
                    fundHolding.setProductName(bo.getProductName());
                    fundHolding.setShortName(bo.getShortName());
                    fundHolding.setTotalAmount(bo.getTotalAmount());
                    fundHolding.setYesterdayEarnings(bo.getYesterdayEarnings());
                    fundHolding.setPurchaseValid(bo.isPurchaseValid());
                    fundHolding.setRedemptionValid(bo.isRedemptionValid());
                    // The bonus modify value and bonus type arrive raw and are converted with each
                    // enum's own valueOf before being stored.
                    fundHolding.setBonusModifyState(BonusModifyState.valueOf(bo.getBonusModify()));
                    fundHolding.setBonusType(BonusType.valueOf(bo.getBonusType()));
                    fundHolding.setSyncTimeDesc(bo.getSyncTimeDesc());

                    List<FundProductInfo> infoList = new ArrayList<FundProductInfo>();
                    // A null day-gains list gives an empty list, so setDayGainsList never receives
                    // null. Each HistoryNetValue's getDayGains becomes the day increase rate, next
                    // to its date and net value.
                    if (bo.getDayGainsList() != null) {
                        for (HistoryNetValue value : bo.getDayGainsList()) {
                            FundProductInfo fundProductInfo = new FundProductInfo();
                            fundProductInfo.setDate(value.getDate());
                            fundProductInfo.setNetValue(value.getNetValue());
                            fundProductInfo.setDayIncreaseRate(value.getDayGains());
                            infoList.add(fundProductInfo);
                        }
                    }
                    fundHolding.setDayGainsList(infoList);
                    callback.onMyFundProductDetail(fundHolding);
                }
            }
        });
    }

    /**
     * Fetches the user's risk evaluation with no request body and maps it into a RiskEvaluation.
     */
    @Override
    public void requestEvaluationResult(final Context context, final FundCallback callback) {
        Request request = new Request(context, null);
        sendRequest(context, ApiUrls.getEvaluationResultUrl, request,
                new ResponseCallable<Response, YMFundEvaluResultRsp>(YMFundEvaluResultRsp.class) {

                    @Override
                    public void onFailed(int errorCode, String responseString) {
                        if (callback != null) {
                            callback.onRequestError(context, errorCode, responseString);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo ret, YMFundEvaluResultRsp bo) {
                        // Unlike requestMyFundTradeDetail and requestMyFundProductDetail, a null
                        // body is still passed on. onRiskEvaluation then receives null, so
                        // receivers must treat null as no result.
                        RiskEvaluation evaluationResult = null;
                        if (bo != null) {
                            evaluationResult = new RiskEvaluation();
                            evaluationResult.setEvaluationUrl(bo.getEvaluationUrl());
                            evaluationResult.setDesc(bo.getDesc());
                            evaluationResult.setLevel(bo.getLevel());
                            evaluationResult.setProfitExpect(bo.getProfitExpect());
                            evaluationResult.setRiskTolerance(bo.getRiskTolerance());
                        }

                        if (callback != null) {
                            callback.onRiskEvaluation(evaluationResult);
                        }
                    }
                });
    }

    /**
     * Pages bonus records for one product. Each BonusItem becomes a BonusRecord whose bonus type
     * is converted through BonusType.valueOf.
     */
    @Override
    public void getBonusRecord(final Context context, String productId, int pageNum, int pageSize, final FundCallback callback) {
        FundPageBaseReq fundReq = new FundPageBaseReq();
        fundReq.setProductId(productId);
        fundReq.setPageNum(pageNum);
        fundReq.setPageSize(pageSize);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getBonusRecordUrl, request, new ResponseCallable<Response, BonusRecordsRsp>(BonusRecordsRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, BonusRecordsRsp bo) {
                if (callback != null) {
                    // The list stays null, not empty, when the response or its list is missing.
                    // Receivers of onBonusRecordList must handle a null list.
                    ArrayList<BonusRecord> bonusRecordList = null;
                    if (bo != null && bo.getList() != null) {
                        bonusRecordList = new ArrayList<BonusRecord>();
                        for (BonusItem bonusItem : bo.getList()) {
                            BonusRecord item = new BonusRecord();
                            item.setAmount(bonusItem.getAmount());
                            item.setBonusType(BonusType.valueOf(bonusItem.getBonusType()));
                            item.setPayDate(bonusItem.getPayDate());
                            item.setRecordId(bonusItem.getRecordId());
                            bonusRecordList.add(item);
                        }
                    }
                    // When the body is null, the page count is 0 and the page number falls back to
                    // the requested pageNum. For example asking for page 3 with no body gives
                    // (null, 0, 3). With a body, both values come from the server.
                    callback.onBonusRecordList(bonusRecordList, bo == null ? 0 : bo.getTotalPage(), bo == null ? pageNum : bo.getPageNum());
                }
            }
        });
    }

    /**
     * Loads a page of current-product trades into a TradeRecordPage. Paging totals come from the
     * reply, and each CurrentTradItem is mapped into a TradeRecord2.
     */
    @Override
    public void requestMyCurrentTradeRecord(final Context context, int pageNum, int pageSize, final FundCallback callback) {
        GetCurrentTradeRecordReq fundReq = new GetCurrentTradeRecordReq();
        fundReq.setPageNum(pageNum);
        fundReq.setPageSize(pageSize);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getMyCurrentTradeRecordUrl, request, new ResponseCallable<Response, GetCurrendTradeRecordRsp>(GetCurrendTradeRecordRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, GetCurrendTradeRecordRsp bo) {
                if (callback != null) {
                    TradeRecordPage recordPage = new TradeRecordPage();
                    recordPage.setTotal(bo.getTotal());
                    recordPage.setPageNum(bo.getPageNum());
                    recordPage.setPageSize(bo.getPageSize());
                    recordPage.setTotalPage(bo.getTotalPage());

                    List<TradeRecord2> tradeRecordList = new ArrayList<TradeRecord2>();
                    // The list is iterated as returned, and each entry becomes one TradeRecord2 in
                    // the same order.
                    for (CurrentTradItem boItem : bo.getList()) {
                        TradeRecord2 item = new TradeRecord2();
                        item.setTradeId(boItem.getTradeId());
                        item.setAmount(boItem.getAmount());
                        item.setProductName(boItem.getProductName());
                        item.setStateDesc(boItem.getStateDesc());
                        item.setTradeDate(boItem.getTradeDate());
                        // Product type has only two outcomes. A value equal to huibao's maps to
                        // huibao, and every other value, known or not, maps to haiying.
                        if (boItem.getProductType() == CurrentInvestType.huibao.getValue()) {
                            item.setProductType(CurrentInvestType.huibao);
                        } else {
                            item.setProductType(CurrentInvestType.haiying);
                        }
                        // The trade type is matched against the five TradeType values in turn. A
                        // value that matches none leaves the trade type unset rather than picking
                        // a default. requestMyCurrentTradeDetail repeats this chain, so a new
                        // TradeType has to be added in both places.
                        if (boItem.getTradeType() == TradeType.increase.getValue()) {
                            item.setTradeType(TradeType.increase);
                        } else if (boItem.getTradeType() == TradeType.decrease.getValue()) {
                            item.setTradeType(TradeType.decrease);
                        } else if (boItem.getTradeType() == TradeType.subscribe.getValue()) {
                            item.setTradeType(TradeType.subscribe);
                        } else if (boItem.getTradeType() == TradeType.redeem.getValue()) {
                            item.setTradeType(TradeType.redeem);
                        } else if (boItem.getTradeType() == TradeType.other.getValue()) {
                            item.setTradeType(TradeType.other);
                        }
                        tradeRecordList.add(item);
                    }
                    recordPage.setList(tradeRecordList);

                    callback.onTradeRecordPage(recordPage);
                }
            }
        });
    }

    /**
     * Changes the bonus type of a product. bonusType is forwarded as a raw int, and the server's
     * description is delivered through onBonusTypeModified.
     */
    @Override
    public void modifyBonusType(final Context context, String productId, int bonusType, final FundCallback callback) {
        ModifyBonusTypeReq fundReq = new ModifyBonusTypeReq();
        fundReq.setProductId(productId);
        fundReq.setBonusType(bonusType);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.modifyBonusTypeUrl, request, new ResponseCallable<Response, ModifyBonusTypeResultRsp>(ModifyBonusTypeResultRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, ModifyBonusTypeResultRsp bo) {
                if (callback != null) {
                    // Only the description is read from the reply and passed to
                    // onBonusTypeModified; the new bonus type is not read back.
                    callback.onBonusTypeModified(bo.getDesc());
                }
            }
        });
    }

    /**
     * Pages announcements for one product into NoticeInfo items. Paging and null handling match
     * getBonusRecord.
     */
    @Override
    public void requestFundNoticeList(Context context, String productId, int pageNum, final int pageSize, final FundCallback callback) {
        FundPageBaseReq fundReq = new FundPageBaseReq();
        fundReq.setProductId(productId);
        fundReq.setPageNum(pageNum);
        fundReq.setPageSize(pageSize);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getFundNoticeListUrl, request, new ResponseCallable<Response, FundAnnouceRsp>(FundAnnouceRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, FundAnnouceRsp bo){
                if (callback != null) {
                    // With a missing body or list this stays null, and onFundNoticeList then gets
                    // a page count of 0 and the requested pageNum. For example page 2 with no body
                    // gives (null, 0, 2).
                    ArrayList<NoticeInfo> announcementList = null;
                    if (bo != null && bo.getList() != null) {
                        announcementList = new ArrayList<NoticeInfo>();
                        for (FundAnnounceItem bonusItem : bo.getList()) {
                            NoticeInfo item = new NoticeInfo();
                            item.setNoticeId(bonusItem.getNoticeId());
                            item.setNoticeTitle(bonusItem.getNoticeTitle());
                            item.setPublishDate(bonusItem.getPublishDate());
                            item.setNoticeUrl(bonusItem.getNoticeUrl());
                            announcementList.add(item);
                        }
                    }
                    callback.onFundNoticeList(announcementList, bo == null ? 0 : bo.getTotalPage(), bo == null ? pageNum : bo.getPageNum());
                }
            }
        });
    }

    /**
     * Loads one current-product trade by trade id and an int product type into a TradeRecord with
     * amount, account name, status, date and trade type.
     */
    @Override
    public void requestMyCurrentTradeDetail(final Context context, String tradeId, int productType, final FundCallback callback) {
        GetMyCurrentTradeDetailReq fundReq = new GetMyCurrentTradeDetailReq();
        fundReq.setTradeId(tradeId);
        fundReq.setProductType(productType);

        Request request = new Request(context, fundReq);
        sendRequest(context, ApiUrls.getMyCurrentTradeDetailUrl, request, new ResponseCallable<Response, GetMyCurrentTradeDetailRsp>(GetMyCurrentTradeDetailRsp.class) {

            @Override
            public void onFailed(int errorCode, String responseString) {
                if (callback != null) {
                    callback.onRequestError(context, errorCode, responseString);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, GetMyCurrentTradeDetailRsp bo) {
                if (callback != null) {
                    TradeRecord item = new TradeRecord();
                    item.setAmount(bo.getAmount());
                    item.setAccountName(bo.getAccountName());
                    item.setStatus(bo.getStatus());
                    item.setTradeDate(bo.getTradeDate());
                    // Same five-way TradeType match as requestMyCurrentTradeRecord. An unmatched
                    // value leaves the trade type unset, while the server's description is still
                    // copied on the next step.
                    if (bo.getTradeType() == TradeType.increase.getValue()) {
                        item.setTradeType(TradeType.increase);
                    } else if (bo.getTradeType() == TradeType.decrease.getValue()) {
                        item.setTradeType(TradeType.decrease);
                    } else if (bo.getTradeType() == TradeType.subscribe.getValue()) {
                        item.setTradeType(TradeType.subscribe);
                    } else if (bo.getTradeType() == TradeType.redeem.getValue()) {
                        item.setTradeType(TradeType.redeem);
                    } else if (bo.getTradeType() == TradeType.other.getValue()) {
                        item.setTradeType(TradeType.other);
                    }
                    item.setTradeTypeDesc(bo.getTradeTypeDesc());
                    callback.onTradeRecord(item);
                }
            }
        });
    }

}

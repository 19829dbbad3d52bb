/*
 * Loads the user's reward data from the server: award totals, coin, physical-reward, red-envelope,
 * prop, reward-history, unknown-reward and ticket lists, plus opening an activity award and
 * fetching investment red-wrap share info. Each method builds a request object, wraps it with the
 * Context in a Request, and passes it to the inherited sendRequest together with an ApiUrls
 * endpoint and an anonymous ResponseCallable bound to the response class. On failure each callable
 * forwards the error id and message to the CouponCallback's handleRequestError. On success most of
 * them copy the parsed response into app model objects and call the matching CouponCallback
 * method. Every callback use is guarded by a null check, so a caller may pass null and get no
 * result.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.model.AwardSummary;
import com.alteren.app.logic.model.CouponDetail;
import com.alteren.app.logic.model.CouponRecord;
import com.alteren.app.logic.model.CouponSummary;
import com.alteren.app.logic.model.CouponUsage;
import com.alteren.app.logic.model.Voucher;
import com.alteren.app.logic.model.VoucherList;
import com.alteren.app.logic.model.LoanDetail;
import com.alteren.app.logic.model.RedPacketRecord;
import com.alteren.app.logic.model.RewardRecord;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.AccountApi;
import com.alteren.app.logic.network.http.model.request.ActivityRewardReq;
import com.alteren.app.logic.network.http.model.request.GetEntityRewardListReq;
import com.alteren.app.logic.network.http.model.request.GetAlterenCoinListReq;
import com.alteren.app.logic.network.http.model.request.GetPropListReq;
import com.alteren.app.logic.network.http.model.request.GetRedEnvelopeListReq;
import com.alteren.app.logic.network.http.model.request.GetRewardHistoryListReq;
import com.alteren.app.logic.network.http.model.request.GetUnknowRewardListReq;
import com.alteren.app.logic.network.http.model.request.GiveFisRedwrapReq;
import com.alteren.app.logic.network.http.model.request.AlterenTicketListReq;
import com.alteren.app.logic.network.http.model.request.OpenActivityAwardReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.ActivityRewardRsp;
import com.alteren.app.logic.network.http.model.response.GetEntityRewardListRsp;
import com.alteren.app.logic.network.http.model.response.GetAlterenCoinListRsp;
import com.alteren.app.logic.network.http.model.response.GetPropListRsp;
import com.alteren.app.logic.network.http.model.response.GetRedEnvelopeListRsp;
import com.alteren.app.logic.network.http.model.response.GetRewardHistoryListRsp;
import com.alteren.app.logic.network.http.model.response.GetUnknowRewardListRsp;
import com.alteren.app.logic.network.http.model.response.GiveFisRedwrapRsp;
import com.alteren.app.logic.network.http.model.response.AlterenTicketListRsp;
import com.alteren.app.logic.network.http.model.response.OpenActivityAwardRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.EntityRewardItem;
import com.alteren.app.logic.network.http.model.vo.AlterenCoinItem;
import com.alteren.app.logic.network.http.model.vo.AlterenTicketItem;
import com.alteren.app.logic.network.http.model.vo.PropItem;
import com.alteren.app.logic.network.http.model.vo.RedEnvelopeItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.network.http.model.vo.RewardHistoryItem;
import com.alteren.app.logic.network.http.model.vo.UnknowRewardItem;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

// 奖励活动API
public class RewardHttpApi extends RequestSender implements AccountApi {

    // 获取我的奖励概览
    @Override
    public void getMyAwardSituation(Context context, final CouponCallback callback) {
        // No fields are set on the overview request, so only what Request adds from the Context is
        // sent.
        ActivityRewardReq structMessage = new ActivityRewardReq();
        sendRequest(context, ApiUrls.getMyAwardSituationUrl, new Request(context, structMessage),
                new ResponseCallable<Response, ActivityRewardRsp>(ActivityRewardRsp.class) {
                    // Initialised when the anonymous callable is constructed, which happens while
                    // the arguments to sendRequest are evaluated, so the log below shows
                    // milliseconds from dispatch to parsed response.
                    private long startTime = System.currentTimeMillis();
        
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        // With a null callback the error is dropped without any other handling.
                        if (callback != null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, ActivityRewardRsp data) {
                        
                        // Logs the round-trip time measured from startTime, e.g. a response parsed
                        // 350 ms after construction logs 350.
                        LogUtil.e(">>>>>>>>>>>>>>", ">>>>>>>>>"+(System.currentTimeMillis()-startTime));
                        // The seven totals are copied one to one from the response into the
                        // AwardSummary, with no conversion or defaulting.
                        AwardSummary retData = new AwardSummary();

                        retData.setAlterenCoinSum(data.getAlterenCoinSum());
                        retData.setAlterenPointSum(data.getAlterenPointSum());
                        retData.setAlterenTicketSum(data.getAlterenTicketSum());
                        retData.setPropertySum(data.getPropertySum());
                        retData.setRealAwardSum(data.getRealAwardSum());
                        retData.setRedEnvelopAmount(data.getRedEnvelopAmount());
                        retData.setUnknowAwardSum(data.getUnknowAwardSum());

                        if (callback != null) {
                            callback.onAwardSummary(retData);
                        }
                    }
                });
    }

    /**
     * 获取国金币列表
     */
    @Override
    public void getAlterenCoinList(Context context, String productCode, int pageNo, int pageSize, final CouponCallback callback) {
        // Optional inputs are sent only when meaningful: a null productCode is left out, and page
        // values of zero or below are not set. Note that productCode is stored through
        // setUserName.
        GetAlterenCoinListReq req = new GetAlterenCoinListReq();
        if (productCode != null) {
            req.setUserName(productCode);
        }
        if (pageNo > 0) {
            // Paging values travel as strings, e.g. pageNo 2 is sent as "2".
            req.setPageNum(String.valueOf(pageNo));
        }
        if (pageSize > 0) {
            req.setPageSize(String.valueOf(pageSize));
        }
        sendRequest(context, ApiUrls.getAlterenCoinUrl, new Request(context, req),
        		new ResponseCallable<Response, GetAlterenCoinListRsp>(GetAlterenCoinListRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback!= null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, GetAlterenCoinListRsp data) {
                    	VoucherList retData = new VoucherList();
                        // A null response still produces a VoucherList with a null recommend URL
                        // and an empty list, so the callback is reached either way.
                        retData.setAlterenCoinRecommendUrl(data != null ? data.getAlterenCoinRecommendUrl() : null);
                        List<Voucher> dataArr = new ArrayList<Voucher>();
                        if (data != null && data.getList() != null) {
                            for (AlterenCoinItem item : data.getList()) {
                            	Voucher dataItem = new Voucher();
                                // Amounts and status arrive as strings and are parsed here, e.g.
                                // "12.50" becomes 12.5 and status "1" becomes 1. A null or
                                // non-numeric value makes Double.parseDouble or Integer.parseInt
                                // throw before the item is added.
                                dataItem.setAvailableValue(Double.parseDouble(item.getAvailableValue()));
                                dataItem.setBatchName(item.getBatchName());
                                dataItem.setCashValue(Double.parseDouble(item.getCashValue()));
                                dataItem.setEndDateStr(item.getEndDateStr());
                                dataItem.setFaceValue(Double.parseDouble(item.getFaceValue()));
                                dataItem.setAlterenCoinId(item.getAlterenCoinId());
                                dataItem.setPresentDateStr(item.getPresentDateStr());
                                dataItem.setUsedDateStr(item.getUsedDateStr());
                                dataItem.setStartDateStr(item.getStartDateStr());
                                dataItem.setProductName(item.getProductName());
                                dataItem.setStatus(Integer.parseInt(item.getStatus()));
                                dataArr.add(dataItem);
                            }
                        }
                        // The list is set even when empty, so a consumer of VoucherList receives a
                        // non-null list after a successful response.
                        retData.setList(dataArr);
                        if (callback != null) {
                            callback.onAlterenCoinList(retData);
                        }
                    }
                });
    }

    /**
     * 实物奖励记录
     */
    @Override
    public void getEntityRewardList(Context context, int pageNum, int pageSize, final CouponCallback callback) {
        GetEntityRewardListReq req = new GetEntityRewardListReq();
        // As in the other paged calls, non-positive page number or size is left off the request
        // rather than sent.
        if (pageNum > 0) {
            req.setPageNumber(String.valueOf(pageNum));
        }
        if (pageSize > 0) {
            req.setPageSize(String.valueOf(pageSize));
        }
        sendRequest(context, ApiUrls.getPhysicalRewardNumUrl, new Request(context, req),
                new ResponseCallable<Response, GetEntityRewardListRsp>(GetEntityRewardListRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback!= null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, GetEntityRewardListRsp data) {
                        // Each EntityRewardItem maps field for field onto a CouponSummary; a null
                        // response or list yields an empty result.
                        List<CouponSummary> retData = new ArrayList<CouponSummary>();
                        if (data != null && data.getList() != null) {
                            for (EntityRewardItem item : data.getList()) {
                            	CouponSummary dataItem = new CouponSummary();
                                dataItem.setActivityName(item.getActivityName());
                                dataItem.setCode(item.getCode());
                                dataItem.setGetTime(item.getGetTime());
                                dataItem.setPrizesCount(item.getPrizesCount());
                                dataItem.setValidEndTime(item.getValidEndTime());
                                dataItem.setPrizesName(item.getPrizesName());
                                retData.add(dataItem);
                            }
                        }
                        if (callback != null) {
                            // The count is the number of items built from this response, not a
                            // server-side total, e.g. a page of 10 items reports 10.
                            callback.onEntityRewardList(retData.size(), retData);
                        }
                    }
                });
    }

    /**
     * 	获取红包列表
     */
    @Override
    public void getRedEnvelopeList(Context context, int pageNum, int pageSize, final CouponCallback callback) {
        GetRedEnvelopeListReq req = new GetRedEnvelopeListReq();
        // Non-positive page values are omitted here too.
        if (pageNum > 0) {
            req.setPageNumber(String.valueOf(pageNum));
        }
        if (pageSize > 0) {
            req.setPageSize(String.valueOf(pageSize));
        }
        sendRequest(context, ApiUrls.getRedEnvelopeListUrl, new Request(context, req),
                new ResponseCallable<Response, GetRedEnvelopeListRsp>(GetRedEnvelopeListRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback!= null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, GetRedEnvelopeListRsp data) {
                        List<CouponUsage> retData = new ArrayList<CouponUsage>();
                        if (data != null && data.getList() != null) {
                            for (RedEnvelopeItem item : data.getList()) {
                            	CouponUsage dataItem = new CouponUsage();
                                dataItem.setActivityName(item.getActivityName());
                                // Code, amount and both timestamps are read from the nested
                                // redWrap object, while name, status, activity code, id and user
                                // id come from the item itself.
                                dataItem.setCode(item.redWrap.getCode());
                                dataItem.setStatus(item.getStatus());
                                dataItem.setActivityCode(item.getActivityCode());
                                dataItem.setId(item.getId());
                                dataItem.setUserId(item.getUserId());
                                dataItem.setAmount(item.redWrap.getAmount());

                                // The update time is optional: only a non-empty value is cut to
                                // its first 10 characters, and an empty or null value leaves the
                                // field unset.
                                if (!TextUtils.isEmpty(item.redWrap.getUpdatedTimeStr())) {
                                    dataItem.setUpdatedTimeStr(item.redWrap.getUpdatedTimeStr().substring(0, 10));
                                }

                                // The receive time has no emptiness check, so it must be present
                                // and at least 10 characters long; a shorter value makes substring
                                // throw.
                                dataItem.setReceiveTimeStr(item.redWrap.getReceiveTimeStr().substring(0, 10));

                                retData.add(dataItem);
                            }
                        }
                        if (callback != null) {
                            // The count passed to onRedEnvelopeList is the size of this page.
                            callback.onRedEnvelopeList(retData.size(), retData);
                        }
                    }
                });
    }

    /**
     * 	获取道具
     */
    @Override
    public void getPropList(Context context, int pageNum, int pageSize, final CouponCallback callback) {
        GetPropListReq req = new GetPropListReq();
        // Non-positive page values are omitted from the prop request.
        if (pageNum > 0) {
            req.setPageNumber(String.valueOf(pageNum));
        }
        if (pageSize > 0) {
            req.setPageSize(String.valueOf(pageSize));
        }
        sendRequest(context, ApiUrls.getPropListUrl, new Request(context, req),
                new ResponseCallable<Response, GetPropListRsp>(GetPropListRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback!= null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, GetPropListRsp data) {
                        // Server field names with underscores map to camel-case setters; id_prop
                        // becomes the record id.
                        List<CouponRecord> retData = new ArrayList<CouponRecord>();
                        if (data != null && data.getList() != null) {
                            for (PropItem item : data.getList()) {
                            	CouponRecord dataItem = new CouponRecord();
                                dataItem.setStatus(item.getStatus());
                                dataItem.setActivityEndDate(item.getActivity_end_date());
                                dataItem.setActivityName(item.getActivityName());
                                dataItem.setActivityStartDate(item.getActivity_start_date());
                                dataItem.setId(item.getId_prop());
                                dataItem.setStartDate(item.getStart_date());
                                dataItem.setUseDate(item.getUse_date());
                                dataItem.setPropType(item.getProp_type());
                                dataItem.setFaceValue(item.getFaceValue());
                                retData.add(dataItem);
                            }
                        }
                        if (callback != null) {
                            // The third argument is the response's URL, or null when the response
                            // itself is null; the count is this page's size.
                            callback.onPropList(retData.size(), retData, data != null ? data.getUrl() : null);
                        }
                    }
                });
    }

    /**
     * 	获取奖励记录列表
     */
    @Override
    public void getRewardHistoryList(Context context, int pageNum, int pageSize, final CouponCallback callback) {
        GetRewardHistoryListReq req = new GetRewardHistoryListReq();
        // Non-positive page values are omitted from the history request.
        if (pageNum > 0) {
            req.setPageNumber(String.valueOf(pageNum));
        }
        if (pageSize > 0) {
            req.setPageSize(String.valueOf(pageSize));
        }
        sendRequest(context, ApiUrls.getRewardRecord, new Request(context, req),
                new ResponseCallable<Response, GetRewardHistoryListRsp>(GetRewardHistoryListRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback!= null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, GetRewardHistoryListRsp data) {
                    	// A null response or list yields an empty list, which is still delivered.
                    	List<RewardRecord> dataArr = new ArrayList<RewardRecord>();
                        if (data != null && data.getList() != null) {
                            for (RewardHistoryItem item : data.getList()) {
                            	RewardRecord dataItem = new RewardRecord();
                                dataItem.setActivityName(item.getActivityName());
                                dataItem.setCode(item.getCode());
                                dataItem.setReceiveTimeStr(item.getReceiveTimeStr());
                                dataItem.setRedType(item.getRedType());
                                // Status is parsed from a string, e.g. "2" becomes 2; a
                                // non-numeric value throws NumberFormatException.
                                dataItem.setStatus(Integer.parseInt(item.getStatus()));
                                dataItem.setRewardDetailId(item.getRewardDetailId());
                                dataArr.add(dataItem);
                            }
                        }
                        if (callback != null) {
                            // Records are delivered through onRewardHistoryList, with the page size as the
                            // count.
                            callback.onRewardHistoryList(dataArr.size(), dataArr);
                        }
                    }
                });
    }

    /**
     * 	获取未知奖励列表
     */
    @Override
    public void getUnknownRewardList(Context context, int pageNum, int pageSize, final CouponCallback callback) {
        GetUnknowRewardListReq req = new GetUnknowRewardListReq();
        // Non-positive page values are omitted from the unknown-reward request.
        if (pageNum > 0) {
            req.setPageNumber(String.valueOf(pageNum));
        }
        if (pageSize > 0) {
            req.setPageSize(String.valueOf(pageSize));
        }
        sendRequest(context, ApiUrls.getUnkownRewardListUrl, new Request(context, req),
                new ResponseCallable<Response, GetUnknowRewardListRsp>(GetUnknowRewardListRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback!= null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, GetUnknowRewardListRsp data) {
                        // Each UnknowRewardItem maps onto a RedPacketRecord; getVaildStr feeds
                        // setValidStr and isExpire feeds setExpire.
                        List<RedPacketRecord> retData = new ArrayList<RedPacketRecord>();
                        if (data != null && data.getList() != null) {
                            for (UnknowRewardItem item : data.getList()) {
                            	RedPacketRecord dataItem = new RedPacketRecord();
                                dataItem.setActivityName(item.getActivityName());
                                dataItem.setRewardDetailId(item.getRewardDetailId());
                                dataItem.setCode(item.getCode());
                                dataItem.setStatus(item.getStatus());
                                dataItem.setRedType(item.getRedType());
                                dataItem.setValidStr(item.getVaildStr());
                                dataItem.setExpire(item.isExpire());
                                dataItem.setReceiveTimeStr(item.getReceiveTimeStr());
                                retData.add(dataItem);
                            }
                        }
                        if (callback != null) {
                            // The server total arrives as a string; a missing total counts as 0.
                            int total = (data != null && !TextUtils.isEmpty(data.getTotal())) ? Integer.parseInt(data.getTotal()) : 0;
                            // An empty page forces the total to 0 whatever the server reported,
                            // e.g. total "37" with no items gives 0, while "37" with five items
                            // gives 37.
                            if (retData.size() == 0) total = 0;
                            callback.onUnknownRewardList(total, retData);
                        }
                    }
                });
    }

    /**
     * 	打开活动奖励
     */
    @Override
    public void openActivityAward(Context context, String drdId, final CouponCallback callback) {
        OpenActivityAwardReq req = new OpenActivityAwardReq();
        // A null id leaves the reward detail id unset; an empty string is still sent as is.
        if (drdId != null) {
            req.setRewardDetailId(drdId);
        }
        sendRequest(context, ApiUrls.openActivityAward, new Request(context, req),
                new ResponseCallable<Response, OpenActivityAwardRsp>(OpenActivityAwardRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback!= null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, OpenActivityAwardRsp data) {
                        // The response body is not read; success is reported only through onEmpty.
                        if (callback != null) {
                            callback.onEmpty();
                        }
                    }
                });
    }

    /**
     * 	投资红包信息
     */
    @Override
    public void getInvestRedwrapInfo(Context context, String prdCode, final CouponCallback callback) {
        GiveFisRedwrapReq req = new GiveFisRedwrapReq();
        // Both null and empty product codes are left out of the request, unlike the null-only
        // check in openActivityAward.
        if (prdCode != null && !prdCode.equals("")) {
            req.setProductCode(prdCode);
        }

        sendRequest(context, ApiUrls.getInvestRedwrapInfoUrl, new Request(context, req),
                new ResponseCallable<Response, GiveFisRedwrapRsp>(GiveFisRedwrapRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback!= null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, GiveFisRedwrapRsp data) {

                        // The CouponDetail is built only when there is a callback to receive it.
                        if (callback != null) {
                            CouponDetail retObj = new CouponDetail();
                            retObj.setShareTitle(data.getShareTitle());
                            retObj.setShareContent(data.getShareContent());
                            retObj.setShareUrl(data.getShareUrl());
                            retObj.setHasFis(data.isHasFis());
                            // The share logo URL is preferred; when TextFormatUtils.isEmpty
                            // reports it empty, the logo path is used instead.
                            if (!TextFormatUtils.isEmpty(data.getShareLogoUrl())) {
                                retObj.setImgUrl(data.getShareLogoUrl());
                            } else {
                                retObj.setImgUrl(data.getLogopath());
                            }
                            callback.onInvestRedwrapInfo(retObj);
                        }
                    }
                });
    }

    /**
     * 	获取国金券列表
     */
    @Override
    public void getAlterenTicketList(Context context, int pageNo, int pageSize, final CouponCallback callback) {
        AlterenTicketListReq req = new AlterenTicketListReq();
        // Page values are passed as ints with no positive check, so zero or negative values are
        // sent as given.
        req.setPageNum(pageNo);
        req.setPageSize(pageSize);
        sendRequest(context, ApiUrls.getAlterenTicketListUrl, new Request(context, req),
                new ResponseCallable<Response, AlterenTicketListRsp>(AlterenTicketListRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback != null) {
                            callback.handleRequestError(context, errorId, errorMsg);
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, AlterenTicketListRsp data) {
                        if (callback != null) {

                            // Paging metadata is copied from the response as is, so callers see
                            // the server's page number, size, total and page count rather than the
                            // requested ones.
                            LoanDetail retObj = new LoanDetail();
                            retObj.setPageSize(data.getPageSize());
                            retObj.setPageNum(data.getPageNum());
                            retObj.setTotal(data.getTotal());
                            retObj.setTotalPage(data.getTotalPage());
                            List<AlterenTicketItem> retData = new ArrayList<AlterenTicketItem>();

                            for (AlterenTicketItem item : data.getList()) {
                                // Each item is copied field by field into a new instance, so the
                                // list given to onAlterenTicketList does not hold the parsed response
                                // objects themselves.
                                AlterenTicketItem retItem = new AlterenTicketItem();
                                retItem.setTicketId(item.getTicketId());
                                retItem.setStatus(item.getStatus());
                                retItem.setFaceValue(item.getFaceValue());
                                retItem.setFromDesc(item.getFromDesc());
                                retItem.setDeductionDesc(item.getDeductionDesc());
                                retItem.setExpireDate(item.getExpireDate());
                                retItem.setGainDate(item.getGainDate());
                                retItem.setMinAmount(item.getMinAmount());
                                retItem.setMinTerm(item.getMinTerm());
                                retItem.setUseDate(item.getUseDate());
                                retData.add(retItem);
                            }
                            // The copied list replaces the list on the LoanDetail before it goes
                            // to onAlterenTicketList.
                            retObj.setList(retData);
                            callback.onAlterenTicketList(retObj);
                        }
                    }
                });

    }

}

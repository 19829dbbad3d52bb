/*
 * Sends points-related requests through the inherited sendRequest and reports each outcome to a
 * DataListener. Each method fills a request object, picks an ApiUrls entry and passes an anonymous
 * ResponseCallable bound to the matching response class. On success the response is copied into
 * app models (PointsInfo, VoucherQuota, AccountInfo, NoticeItem, CouponType) or reduced to a plain
 * completion call. On failure handleRequestError is called. The two point-exchange methods leave
 * null strings and non-positive amounts out of their requests, and every callback checks the
 * listener for null before calling it.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.AccountInfo;
import com.alteren.app.logic.model.CouponType;
import com.alteren.app.logic.model.NoticeItem;
import com.alteren.app.logic.model.PointsInfo;
import com.alteren.app.logic.model.VoucherQuota;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.contract.PointApi;
import com.alteren.app.logic.network.http.model.request.ExchangePointReq;
import com.alteren.app.logic.network.http.model.request.FundPageBaseReq;
import com.alteren.app.logic.network.http.model.request.GetSignInPointInfoReq;
import com.alteren.app.logic.network.http.model.request.GjqExchangeReq;
import com.alteren.app.logic.network.http.model.request.PointExchangeCoinReq;
import com.alteren.app.logic.network.http.model.request.QueryAccountInfoReq;
import com.alteren.app.logic.network.http.model.request.QueryPointBaseInfoReq;
import com.alteren.app.logic.network.http.model.request.QueryPointHistoryReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.ExchangePointRsp;
import com.alteren.app.logic.network.http.model.response.GetSignInPointInfoRsp;
import com.alteren.app.logic.network.http.model.response.GjfToGjqListRsp;
import com.alteren.app.logic.network.http.model.response.PointExchangeCoinRsp;
import com.alteren.app.logic.network.http.model.response.QueryAccountInfoRsp;
import com.alteren.app.logic.network.http.model.response.QueryPointBaseInfoRsp;
import com.alteren.app.logic.network.http.model.response.QueryPointHistoryListReq;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.GjfToGjqItem;
import com.alteren.app.logic.network.http.model.vo.PointHistoryItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 广积分业务请求逻辑
 */

public class PointService extends RequestSender implements PointApi{

    /**
     * Asks doSignUrl for the sign-in points summary and copies each field one-to-one into a
     * PointsInfo, which is delivered through onSignResultLoaded. A null listener is accepted; the
     * response is then parsed and dropped.
     */
    @Override
    public void doSign(final Context context,
                      final DataListener listener) {
        // The sign-in request body is a GetSignInPointInfoReq with no field set before it is sent.
        GetSignInPointInfoReq requestData = new GetSignInPointInfoReq();
        Request<GetSignInPointInfoReq> request = new Request<>(context, requestData);
        sendRequest(context, ApiUrls.doSignUrl, request, new ResponseCallable<Response, GetSignInPointInfoRsp>(GetSignInPointInfoRsp.class) {
            @Override
            public void onFailed(int errorCode, String note) {
                if (listener != null) {
                    listener.handleRequestError(context, errorCode, note);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo,
                                         GetSignInPointInfoRsp data) {
                // The five date and score pairs are copied by index, Date1 through Date5 and Val1
                // through Val5, without any conversion.
                PointsInfo result = new PointsInfo();
                result.setContinuityCount(data.getContinuityCount());
                result.setContinuityDay(data.getContinuityDay());
                result.setGjpointsDate1(data.getGjpointsDate1());
                result.setGjpointsDate2(data.getGjpointsDate2());
                result.setGjpointsDate3(data.getGjpointsDate3());
                result.setGjpointsDate4(data.getGjpointsDate4());
                result.setGjpointsDate5(data.getGjpointsDate5());
                result.setGjscoreVal1(data.getGjscoreVal1());
                result.setGjscoreVal2(data.getGjscoreVal2());
                result.setGjscoreVal3(data.getGjscoreVal3());
                result.setGjscoreVal4(data.getGjscoreVal4());
                result.setGjscoreVal5(data.getGjscoreVal5());
                result.setNote(data.getNote());
                result.setPrizesCount(data.getPrizesCount());
                if (listener != null) {
                    listener.onSignResultLoaded(result);
                }
            }
        });
    }

    @Override
    public void requestPointBaseInfo(final Context context,
                       final DataListener listener) {
        // No query fields are set, so the request object goes out as constructed.
        QueryPointBaseInfoReq requestData = new QueryPointBaseInfoReq();
        Request<QueryPointBaseInfoReq> request = new Request<>(context, requestData);
        sendRequest(context, ApiUrls.getAlterenPointInfoUrl, request, new ResponseCallable<Response, QueryPointBaseInfoRsp>(QueryPointBaseInfoRsp.class) {
            @Override
            public void onFailed(int errorCode, String note) {
                if (listener != null) {
                    listener.handleRequestError(context, errorCode, note);
                }
            }

            /**
             * 获取广积分基本信息成功回调
             * @param retInfo
             * @param data
             */
            @Override
            public void onParsedResponse(RetInfo retInfo,
                                         QueryPointBaseInfoRsp data) {
                VoucherQuota result = new VoucherQuota();
                // amount, invalidAmount, surplus and usedAmount must be plain integer strings.
                // Integer.parseInt throws NumberFormatException on null, "", "12.5" or values past
                // Integer.MAX_VALUE, and that happens before onPointInfoLoaded is reached. For
                // example, "300" becomes 300.
                result.setAmount(Integer.parseInt(data.getAmount()));
                result.setInvalidAmount(Integer.parseInt(data.getInvalidAmount()));
                // rate goes through Float.parseFloat, which throws on null or non-numeric text.
                // exchangeWltFlag is the only field here that goes through NumberUtils.parseInt,
                // with 0 as its second argument.
                result.setRate(Float.parseFloat(data.getRate()));
                result.setSurplus(Integer.parseInt(data.getSurplus()));
                result.setUsedAmount(Integer.parseInt(data.getUsedAmount()));
                result.setExchangeWltFlag(NumberUtils.parseInt(data.getExchangeWltFlag(), 0));
                if (listener != null) {
                    listener.onPointInfoLoaded(result);
                }
            }
        });
    }

    @Override
    public void requestAccountInfo(final Context context,
                       final DataListener listener) {
        QueryAccountInfoReq requestData = new QueryAccountInfoReq();
        Request<QueryAccountInfoReq> request = new Request<>(context, requestData);
        sendRequest(context, ApiUrls.getWLTAccountInfoUrl, request, new ResponseCallable<Response, QueryAccountInfoRsp>(QueryAccountInfoRsp.class) {
            @Override
            public void onFailed(int errorCode, String note) {
                if (listener != null) {
                    listener.handleRequestError(context, errorCode, note);
                }
            }

            /**
             * 获取账户信息成功回调
             * @param retInfo
             * @param data
             */
            @Override
            public void onParsedResponse(RetInfo retInfo,
                                         QueryAccountInfoRsp data) {
                AccountInfo result = new AccountInfo();
                // The account rate is parsed the same strict way as in requestPointBaseInfo; a
                // missing or non-numeric rate throws before onAccountInfoLoaded.
                result.setRate(Float.parseFloat(data.getRate()));
                result.setAccount(data.getAccount());
                if (listener != null) {
                    listener.onAccountInfoLoaded(result);
                }
            }
        });
    }

    @Override
    public void getAlterenPointRecord(final Context context, int timeLimit,
                             int pageNumber, int pageSize, final DataListener listener) {
        QueryPointHistoryReq requestData = new QueryPointHistoryReq();
        // Each paging argument is sent only when it is positive, and it is converted to a string
        // because this request holds strings. For example, timeLimit 30 becomes "30", while 0
        // leaves the field unset.
        if(timeLimit > 0){
            requestData.setTimeLimit(String.valueOf(timeLimit));
        }
        if(pageNumber > 0){
            requestData.setPageNumber(String.valueOf(pageNumber));
        }
        if(pageSize > 0){
            requestData.setPageSize(String.valueOf(pageSize));
        }
        Request<QueryPointHistoryReq> request = new Request<>(context, requestData);
        // QueryPointHistoryListReq is the response type parsed here, imported from the response
        // package despite its name.
        sendRequest(context, ApiUrls.getAlterenPointRecordUrl, request, new ResponseCallable<Response, QueryPointHistoryListReq>(QueryPointHistoryListReq.class) {
            @Override
            public void onFailed(int errorCode, String note) {
                if (listener != null) {
                    listener.handleRequestError(context, errorCode, note);
                }
            }

            /**
             * 获取广积分成功回调方法
             * @param retInfo
             * @param data
             */
            @Override
            public void onParsedResponse(RetInfo retInfo,
                                         QueryPointHistoryListReq data) {
                // amount and optType are parsed with Integer.parseInt, so a non-integer value in
                // any item throws and no list reaches onPointRecordLoaded.
                List<NoticeItem> result = new ArrayList<NoticeItem>();
                if(data != null && data.getList() != null){
                    for(PointHistoryItem item : data.getList()){
                        NoticeItem vo = new NoticeItem();
                        vo.setAmount(Integer.parseInt(item.getAmount()));
                        vo.setId(item.getId());
                        vo.setOptTimeStr(item.getOptTimeStr());
                        vo.setSummary(item.getSummary());
                        vo.setValidTimeStr(item.getValidTimeStr());
                        vo.setOptType(Integer.parseInt(item.getOptType()));
                        result.add(vo);
                    }
                }
                if (listener != null) {
                    // The count passed is result.size(), the number of items on this page, not a
                    // server total as in the trade-record query.
                    listener.onPointRecordLoaded(result.size(), result);
                }
            }
        });
    }

    @Override
    public void exchageAlterenPoint(final Context context, String validCode,
                                   String dealPwd, long usedScore, long changePoints,
                                   String accountNo, String mobile,
                                   final DataListener listener) {
        // Every field is optional on this path: null strings and zero or negative amounts are
        // simply not set. The long amounts are sent as decimal strings, so usedScore 500 becomes
        // "500".
        ExchangePointReq requestData = new ExchangePointReq();
        if(validCode != null){
            requestData.setValidCode(validCode);
        }
        if(dealPwd != null){
            requestData.setDealPwd(dealPwd);
        }
        if(usedScore > 0){
            requestData.setUsedScore(String.valueOf(usedScore));
        }
        if(changePoints > 0){
            requestData.setChangePoints(String.valueOf(changePoints));
        }
        if(accountNo != null){
            requestData.setAccountNo(accountNo);
        }
        if(mobile != null){
            requestData.setMobile(mobile);
        }
        Request<ExchangePointReq> request = new Request<>(context, requestData);
        sendRequest(context, ApiUrls.exchageAlterenPointUrl, request, new ResponseCallable<Response, ExchangePointRsp>(ExchangePointRsp.class) {

            @Override
            public void onFailed(int errorCode, String note) {
                if (listener != null) {
                    listener.handleRequestError(context, errorCode, note);
                }
            }

            // The response body is not read; any parsed success only triggers onComplete.
            @Override
            public void onParsedResponse(RetInfo retInfo, ExchangePointRsp data) {
                // 兑换成功回调
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /**
     * Same omission rules as exchageAlterenPoint: null strings and amounts of 0 or less are not
     * set. Here the target is coins and the amounts are int.
     */
    @Override
    public void exchangeToAlterenCoin(final Context context, String validCode,
                                   String dealPwd, int usedScore,
                                   int changeCoin, String mobile,
                                   final DataListener listener) {
        PointExchangeCoinReq requestData = new PointExchangeCoinReq();
        if (validCode != null) {
            requestData.setValidCode(validCode);
        }
        if (dealPwd != null) {
            requestData.setDealPwd(dealPwd);
        }
        if (usedScore > 0) {
            requestData.setUsedScore(String.valueOf(usedScore));
        }
        if (changeCoin > 0) {
            requestData.setChangeCoin(String.valueOf(changeCoin));
        }
        if (mobile != null) {
            requestData.setMobile(mobile);
        }
        Request<PointExchangeCoinReq> request = new Request<>(context, requestData);
        sendRequest(context, ApiUrls.exchangeToAlterenCoinUrl, request,new ResponseCallable<Response, PointExchangeCoinRsp>(PointExchangeCoinRsp.class) {

            @Override
            public void onFailed(int errorCode, String note) {
                if (listener != null) {
                    listener.handleRequestError(context, errorCode, note);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, PointExchangeCoinRsp data) {
                // 兑换成功回调，返回广积分余额
                if (TextUtils.isEmpty(data.getSurplus()) || "null".equalsIgnoreCase(data.getSurplus())) {
                    MobclickAgent.reportError(context, "返回剩余广积分错误：" + JSON.toJSONString(data));
                } else {
                    data.getSurplus();
                }
                if (listener != null) {
                    // Both surplus and coin_available are passed on as the raw strings from the
                    // response, without parsing.
                    listener.onCoinExchangeLoaded(data.getSurplus(),
                            data.getCoin_available());
                }
            }
        });
    }

    @Override
    public void getPointExchangeTicketList(final Context context, int pageNum,
                            int pageSize, final DataListener listener) {
        FundPageBaseReq requestData = new FundPageBaseReq();
        // Unlike getAlterenPointRecord, page size and number are set unconditionally, so 0 or negative
        // values are sent as they are.
        requestData.setPageSize(pageSize);
        requestData.setPageNum(pageNum);
        Request<FundPageBaseReq> request = new Request<>(context, requestData);
        sendRequest(context, ApiUrls.getPointExchangeTicketListUrl, request, new ResponseCallable<Response, GjfToGjqListRsp>(GjfToGjqListRsp.class) {

            @Override
            public void onFailed(int errorCode, String note) {
                if (listener != null) {
                    listener.handleRequestError(context, errorCode, note);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GjfToGjqListRsp data) {
                if (listener != null) {
                    // result stays null, not an empty list, when the response has no list.
                    // Listeners of onExchangeTicketListLoaded must accept a null list while the page counters
                    // are still read from data.
                    ArrayList<CouponType> result = null;
                    if (data != null && data.getList() != null) {
                        result = new ArrayList<CouponType>();
                        for (GjfToGjqItem info : data.getList()) {
                            CouponType couponType = new CouponType();
                            couponType.setExpire(info.getExpire());
                            couponType.setFaceValue(info.getFaceValue());
                            couponType.setMinAmount(info.getMinAmount());
                            couponType.setMinTerm(info.getMinTerm());
                            couponType.setPointNum(info.getPointNum());
                            couponType.setTicketTypeId(info.getTicketTypeId());
                            result.add(couponType);
                        }
                    }
                    // When data is null the total page count is 0 and the current page falls back
                    // to the pageNum that was requested.
                    listener.onExchangeTicketListLoaded(result, data == null ? 0 : data.getTotalPage(), data == null ? pageNum : data.getPageNum());
                }
            }
        });
    }

    @Override
    public void exchangePointToTicket(final Context context, String ticketTypeId,
                          int faceValue, int pointNum, final DataListener listener) {
        // All three fields are set unconditionally, unlike the other exchange methods, so a null
        // ticketTypeId or zero amounts are sent as given.
        GjqExchangeReq requestData = new GjqExchangeReq();
        requestData.setTicketTypeId(ticketTypeId);
        requestData.setPointNum(pointNum);
        requestData.setFaceValue(faceValue);
        Request<GjqExchangeReq> request = new Request<>(context, requestData);
        // The response is parsed only as BaseRsp, and success is signalled through the RetInfo
        // rather than any body field.
        sendRequest(context, ApiUrls.exchangePointToTicketUrl, request, new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {

            @Override
            public void onFailed(int errorCode, String note) {
                if (listener != null) {
                    listener.handleRequestError(context, errorCode, note);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseRsp data) {
                if(listener != null){
                    // The listener receives the note from RetInfo, not any field of the BaseRsp
                    // body.
                    listener.onSuccess(retInfo.getNote());
                }
            }
        });
    }
}

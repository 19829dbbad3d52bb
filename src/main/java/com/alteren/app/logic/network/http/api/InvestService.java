/*
 * Sends investment queries through the inherited sendRequest and turns each parsed response into
 * app models for a QueryCallback. getFundStatis sends a Request with no body and copies eight
 * amount strings into an AssetSummary2, which goes to onFundStatis. The three trade-record pagers
 * all pass through queryInvestRecords. It picks the URL from the ptp flag, encodes the record type
 * as 1 or 2, and maps the returned items into TradeRecord4 objects, which go to onTradeRecords
 * together with the server's total. Failures go to handleRequestError, and a null callback is
 * tolerated on both the failure and success paths.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.query.impl.QueryCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.TradeRecordType;
import com.alteren.app.logic.model.AssetSummary2;
import com.alteren.app.logic.model.TradeRecord4;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.contract.InvestApi;
import com.alteren.app.logic.network.http.model.request.GetInvestRecordListReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.GetInvestRecordListRsp;
import com.alteren.app.logic.network.http.model.response.GetInvestStatisticRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.InvestRecordProductItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 投资业务请求逻辑
 */

public class InvestService extends RequestSender implements InvestApi{
    @Override
    public void getFundStatis(final Context context,
                      final QueryCallback callback) {
        // The request carries a null payload and only the context, so the statistics call sends no
        // parameters of its own.
        Request request = new Request(context, null);
        // The anonymous ResponseCallable is given GetInvestStatisticRsp.class so the body is
        // parsed into that type before onParsedResponse receives it.
        sendRequest(context, ApiUrls.getFundStatisUrl, request, new ResponseCallable<Response, GetInvestStatisticRsp>(GetInvestStatisticRsp.class) {
            @Override
            public void onFailed(int errorCode, String note) {
                // A null callback is accepted, and the failure is then dropped without any report.
                if (callback != null) {
                    callback.handleRequestError(context, errorCode, note);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo,
                                         GetInvestStatisticRsp rsp) {
                // Each amount arrives as a string and goes through NumberUtils.parseDouble with
                // 0.00 as its second argument, instead of the Integer.parseInt and
                // Float.parseFloat calls that PointService uses on its fields.
                AssetSummary2 result = new AssetSummary2();
                result.setApplyCapital(NumberUtils.parseDouble(rsp.getApplyCapital(), 0.00));
                result.setDueAmount(NumberUtils.parseDouble(rsp.getDueAmount(), 0.00));
                result.setDueCapital(NumberUtils.parseDouble(rsp.getDueCapital(), 0.00));
                result.setDueEarnings(NumberUtils.parseDouble(rsp.getDueEarnings(), 0.00));
                result.setHarvestEarnings(NumberUtils.parseDouble(rsp.getHarvestEarnings(), 0.00));
                result.setHoldCapital(NumberUtils.parseDouble(rsp.getHoldCapital(), 0.00));
                result.setInvestCapital(NumberUtils.parseDouble(rsp.getInvestCapital(), 0.00));
                result.setTotalAmount(NumberUtils.parseDouble(rsp.getTotalAmount(), 0.00));
                if (callback != null) {
                    callback.onFundStatis(result);
                }
            }
        });
    }

    @Override
    public void getBuyTradeRecords(final Context context, int pageNumber,
                            int pageSize, final QueryCallback callback) {
        // The three public pagers map onto queryInvestRecords as follows: getBuyTradeRecords is a buy
        // record on the regular URL, getPtpTradeRecord is a buy record on the ptp URL, and
        // getTransferTradeRecords is a transfer record on the regular URL. No caller asks for ptp
        // transfers.
        queryInvestRecords(context, false, pageNumber, pageSize, TradeRecordType.buyRecord, callback);
    }

    @Override
    public void getPtpTradeRecord(final Context context, int pageNumber,
                      int pageSize, final QueryCallback callback) {
        // This is the same buy-record query as getBuyTradeRecords, but ptp switches both the URL
        // and which item getters supply the time and state.
        queryInvestRecords(context, true, pageNumber, pageSize, TradeRecordType.buyRecord, callback);
    }

    @Override
    public void getTransferTradeRecords(final Context context, int pageNumber,
                             int pageSize, final QueryCallback callback) {
        queryInvestRecords(context, false, pageNumber, pageSize, TradeRecordType.transferRecord, callback);
    }
    
    /**
     * Builds a paged GetInvestRecordListReq, sends it to the ptp or regular trade-record URL, and
     * converts the returned items according to type. Both type and ptp are captured by the
     * callback, so the values that chose the request also choose how the response is mapped.
     */
    private void queryInvestRecords(final Context context, boolean ptp,
                                    int pageNumber, int pageSize, final TradeRecordType type,
                                    final QueryCallback callback) {
        GetInvestRecordListReq requestData = new GetInvestRecordListReq();
        // A page value of zero or less is not set, so passing 0 leaves that field as
        // GetInvestRecordListReq initialises it.
        if (pageNumber > 0) {
            requestData.setPageNumber(pageNumber);
        }
        if (pageSize > 0) {
            requestData.setPageSize(pageSize);
        }
        // The type is sent as 1 for buyRecord and 2 for any other value; transferRecord therefore
        // sends 2.
        requestData.setType(type == TradeRecordType.buyRecord ? 1 : 2);
        Request<GetInvestRecordListReq> request = new Request<>(context, requestData);
        sendRequest(context, ptp?ApiUrls.getPtpTradeRecordUrl:ApiUrls.getTradeRecordsUrl, request, new ResponseCallable<Response, GetInvestRecordListRsp>(GetInvestRecordListRsp.class) {
            @Override
            public void onFailed(int errorCode, String note) {
                if (callback != null) {
                    callback.handleRequestError(context, errorCode, note);
                }
            }

            /**
             * 解析返回数据
             * @param retInfo
             * @param data
             */
            @Override
            public void onParsedResponse(RetInfo retInfo,
                                         GetInvestRecordListRsp data) {
                // result starts empty, so a null response or a null list still gives
                // onTradeRecords an empty list rather than null.
                List<TradeRecord4> result = new ArrayList<TradeRecord4>();
                if (data != null && data.getList() != null) {
                    if (type == TradeRecordType.buyRecord) {
                        for (InvestRecordProductItem item : data.getList()) {
                            TradeRecord4 vo = new TradeRecord4();
                            vo.setTradeRecordType(type);
                            vo.setAmount(item.getAmount());
                            vo.setProductName(item.getProductName());
                            vo.setGqdm(item.getProductId());
                            // ptp responses carry time and state in tradeTime and stateDesc, while
                            // regular responses use tradingTime and status.
                            if (ptp) {
                                vo.setTradingTime(item.getTradeTime());
                                vo.setTradeState(item.getStateDesc());
                            } else {
                                vo.setTradingTime(item.getTradingTime());
                                vo.setTradeState(item.getStatus());
                            }
                            result.add(vo);
                        }
                    } else if (type == TradeRecordType.transferRecord) {
                        TradeRecord4 vo = null;
                        for (InvestRecordProductItem item : data.getList()) {
                            // A transfer item with an empty WTH is reported to MobclickAgent along
                            // with the whole response serialized by fastjson. It is then left out,
                            // so result can be shorter than the page.
                            if (TextUtils.isEmpty(item.getWTH())) {
                                MobclickAgent.reportError(context, "交易记录为空;" + JSON.toJSONString(data));
                                continue;
                            }
                            vo = new TradeRecord4();
                            vo.setTradeRecordType(type);
                            vo.setTradeId(item.getWTH());
                            vo.setTradeState(item.getStatus());
                            vo.setAmount(item.getAmount());
                            vo.setProductName(item.getProductName());
                            vo.setTradingTime(item.getTradingTime());
                            // Transfer records take Gqdm from getGqdm, whereas buy records take it
                            // from getProductId.
                            vo.setGqdm(item.getGqdm());
                            result.add(vo);
                        }
                    }
                }
                if (callback != null) {
                    // The count passed is the server total, not result.size(), so skipped transfer
                    // items don't lower it. A null response reports 0.
                    callback.onTradeRecords(data != null ? data.getTotal() : 0, result);
                }
            }
        });
    }
}

/*
 * Wraps six insurance endpoints behind the InsuranceRequestApi contract: listing holdings, policy
 * detail, held-product detail, surrender detail, income records, and submitting a surrender. Each
 * method fills a request model, wraps it with the Context in a Request and hands it to the
 * inherited sendRequest together with an anonymous ResponseCallable. That callable either forwards
 * the error code and message to DetailCallback.onError, or copies fields from the parsed response
 * into an app model and passes it to one matching DetailCallback method. The class keeps no
 * fields, so calls do not depend on each other or on call order.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.InsuranceListType;
import com.alteren.app.logic.common.enums.InsuranceType;
import com.alteren.app.logic.detail.impl2.DetailCallback;
import com.alteren.app.logic.model.ApplyRecord;
import com.alteren.app.logic.model.DetailSummary;
import com.alteren.app.logic.model.InsuranceHolding;
import com.alteren.app.logic.model.InsurancePolicy;
import com.alteren.app.logic.model.InsurancePolicy3;
import com.alteren.app.logic.model.SurrenderInfo;
import com.alteren.app.logic.model.SurrenderRate;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.contract.InsuranceRequestApi;
import com.alteren.app.logic.network.http.model.request.GetMyInsuranceListReq;
import com.alteren.app.logic.network.http.model.request.GetSurrenderDetailReq;
import com.alteren.app.logic.network.http.model.request.GetSurrenderReq;
import com.alteren.app.logic.network.http.model.request.MyInsuranceDetailReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.GetInsuranceIncomeRecordListRsp;
import com.alteren.app.logic.network.http.model.response.GetMyInsuranceListRsp;
import com.alteren.app.logic.network.http.model.response.GetSurrenderDetailRsp;
import com.alteren.app.logic.network.http.model.response.GetSurrenderRsp;
import com.alteren.app.logic.network.http.model.response.HoldingInsuranceRsp;
import com.alteren.app.logic.network.http.model.response.PolicyDetailRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.MyInsuranceListItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.network.http.model.vo.SurrenderRateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Request sending is inherited from RequestSender; this class only chooses the URL, builds the
 * request body and maps each response.
 */
public class InsuranceApi extends RequestSender implements InsuranceRequestApi {

    /**
     * Fetches one page of the user's insurance holdings for the given list type and delivers them
     * through onMyInsuranceList.
     */
    @Override
    public void getMyInsuranceList(final Context context, InsuranceListType type, int pageNumber, int pageSize, final DetailCallback callback) {
        // The list type decides which endpoint is called: Insuring goes to the holding list,
        // Cancelling to the in-progress surrender list, and Cancelled to the completed surrender
        // list. All three share one request and one response shape.
        ApiUrls url = null;
        if(type == InsuranceListType.Insuring){
            url = ApiUrls.getHoldingProductListUrl;
        }else if(type == InsuranceListType.Cancelling){
            url = ApiUrls.getSurrenderInProductListUrl;
        }else if(type == InsuranceListType.Cancelled){
            url = ApiUrls.getSurrenderProductListUrl;
        }
        // Only the paging fields are set here; the order number stays unset, unlike the same
        // request type's use in getIncomeRecordList.
        GetMyInsuranceListReq req2 = new GetMyInsuranceListReq();
        req2.setPageNum(pageNumber);
        req2.setPageSize(pageSize);
        // The class literal passed to ResponseCallable matches its second type argument, which is
        // the type onParsedResponse receives as rsp2.
        sendRequest(context, url, new Request(context, req2), new ResponseCallable<Response, GetMyInsuranceListRsp>(GetMyInsuranceListRsp.class) {

            @Override
            public void onFailed(int errCode, String errMsg) {
                // The callback is optional; when it is null the request is still sent, but both
                // failure and success results are dropped.
                if(callback != null){
                    callback.onError(context, errCode, errMsg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetMyInsuranceListRsp rsp2) {
                // Each server item becomes a new InsuranceHolding, keeping the server's order, so
                // position i in the list delivered to the callback matches item i of the response.
                List<InsuranceHolding> holdingList = new ArrayList<InsuranceHolding>();
                for(MyInsuranceListItem item : rsp2.getList()){
                    InsuranceHolding holding = new InsuranceHolding();
                    holding.setOrderNo(item.getOrderNo());
                    holding.setProductId(item.getProductId());
                    holding.setPolicyPrice(item.getPolicyPrice());
                    // The requested list type is stamped onto every holding, so a receiver can
                    // tell which of the three lists an item came from without tracking the request
                    // itself.
                    holding.setListType(type);
                    holding.setShortName(item.getShortName());
                    holding.setYesterdayEarnings(item.getYesterdayEarnings());
                    // The numeric type from the server is compared with InsuranceType.universal's
                    // value. Only that match sets a type; any other number leaves the holding's
                    // insurance type unset by this method.
                    if(item.getInsuranceType() == InsuranceType.universal.getValue()){
                        holding.setInsuranceType(InsuranceType.universal);
                    }
                    holding.setAmount(item.getAmount());
                    holding.setExpectedAmount(item.getExpectedAmount());
                    holding.setProcedureFee(item.getProcedureFee());
                    holding.setTotalEarnings(item.getTotalEarnings());
                    holding.setProductName(item.getProductName());
                    holdingList.add(holding);
                }
                // The server's total count is passed alongside the current page, so a caller can
                // compare it with the number of items loaded so far to decide whether to request
                // another page.
                if(callback != null){
                    callback.onMyInsuranceList(rsp2.getTotal(), holdingList);
                }
            }

        });
    }

    /**
     * Fetches the policy detail for one order and delivers it through onPolicyDetail.
     */
    @Override
    public void getPolicyDetail(final Context context, String orderNo, final DetailCallback callback) {
        // The order number is the only input; it is the same request model used by
        // getHoldingProductDetail, sent to a different URL.
        MyInsuranceDetailReq req1 = new MyInsuranceDetailReq();
        req1.setOrderNo(orderNo);
        // Context is final so that onFailed can pass it on to onError after the response arrives.
        sendRequest(context, ApiUrls.getPolicyDetailUrl, new Request(context, req1), new ResponseCallable<Response, PolicyDetailRsp>(PolicyDetailRsp.class) {

            @Override
            public void onFailed(int errCode, String errMsg) {
                if(callback != null){
                    callback.onError(context, errCode, errMsg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo1, PolicyDetailRsp rsp1) {
                // Only the nine fields copied below reach InsurancePolicy3; any other field on
                // PolicyDetailRsp is not carried over.
                InsurancePolicy3 policy = new InsurancePolicy3();
                policy.setArrivalAmount(rsp1.getArrivalAmount());
                policy.setInsuredAmount(rsp1.getInsuredAmount());
                policy.setInvestDate(rsp1.getInvestDate());
                policy.setPolicyNo(rsp1.getPolicyNo());
                policy.setPolicyPrice(rsp1.getPolicyPrice());
                policy.setProductId(rsp1.getProductId());
                policy.setProductName(rsp1.getProductName());
                policy.setServiceFee(rsp1.getServiceFee());
                policy.setSurrenderDate(rsp1.getSurrenderDate());
                if(callback != null){
                    callback.onPolicyDetail(policy);
                }
            }

        });
    }

    /**
     * Fetches the detail of one held product, including its income records and surrender state,
     * and delivers it through onHoldingProductDetail.
     */
    @Override
    public void getHoldingProductDetail(final Context context, String orderNo, final DetailCallback callback) {
        MyInsuranceDetailReq req = new MyInsuranceDetailReq();
        req.setOrderNo(orderNo);
        // Shares the request model with getPolicyDetail but parses a HoldingInsuranceRsp and
        // builds an InsurancePolicy rather than an InsurancePolicy3.
        sendRequest(context, ApiUrls.getHoldingProductDetailUrl, new Request(context, req), new ResponseCallable<Response, HoldingInsuranceRsp>(HoldingInsuranceRsp.class) {

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(context, errCode, errMsg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, HoldingInsuranceRsp rsp) {
                InsurancePolicy holdingInfo = new InsurancePolicy();
                holdingInfo.setPolicyNo(rsp.getPolicyNo());
                holdingInfo.setProductName(rsp.getProductName());
                holdingInfo.setProductId(rsp.getProductId());
                holdingInfo.setPolicyPrice(rsp.getPolicyPrice());
                // The income record list is handed over as the response returns it, with no
                // per-item conversion, unlike the holding and surrender rate lists elsewhere in
                // this class.
                holdingInfo.setIncomeRecordList(rsp.getIncomeRecordList());
                holdingInfo.setInsuredAmount(rsp.getInsuredAmount());
                holdingInfo.setInvestDate(rsp.getInvestDate());
                holdingInfo.setLastMonthRate(rsp.getLastMonthRate());
                holdingInfo.setNotes(rsp.getNotes());
                holdingInfo.setOriginFee(rsp.getOriginFee());
                // The surrender state arrives as a boolean through isSurrenderState, with a
                // separate descriptive text copied on the next line.
                holdingInfo.setSurrenderState(rsp.isSurrenderState());
                holdingInfo.setSurrenderStateDesc(rsp.getSurrenderStateDesc());
                holdingInfo.setTotalEarnings(rsp.getTotalEarnings());
                holdingInfo.setYesterdayEarnings(rsp.getYesterdayEarnings());
                if(callback != null){
                    callback.onHoldingProductDetail(holdingInfo);
                }
            }
        });
    }

    /**
     * Fetches the expected surrender amount, fee and rate schedule for one order and policy, and
     * delivers them through onSurrenderDetail.
     */
    @Override
    public void getSurrenderDetail(final Context context, final String orderNo, String policyNo, final DetailCallback callback) {
        // Both the order number and the policy number are sent; this is the only request here that
        // carries a policy number.
        GetSurrenderDetailReq req = new GetSurrenderDetailReq();
        req.setOrderNo(orderNo);
        req.setPolicyNo(policyNo);
        // orderNo is declared final but only read before the request is sent; the callback does
        // not use it.
        sendRequest(context, ApiUrls.getSurrenderDetailUrl, new Request(context, req), new ResponseCallable<Response, GetSurrenderDetailRsp>(GetSurrenderDetailRsp.class) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(context, errCode, errMsg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetSurrenderDetailRsp rsp) {
                SurrenderInfo surrenderInfo = new SurrenderInfo();
                surrenderInfo.setExpectedAmount(rsp.getExpectedAmount());
                surrenderInfo.setPolicyPrice(rsp.getPolicyPrice());
                surrenderInfo.setServiceFee(rsp.getServiceFee());
                // Each rate item is converted into a SurrenderRate that keeps only its time and
                // rate descriptions. For example, a response with three rate items produces a
                // three-element list in the same order.
                List<SurrenderRate> list = new ArrayList<SurrenderRate>();
                for (SurrenderRateItem item : rsp.getSurrenderRateList()) {
                    SurrenderRate rate = new SurrenderRate();
                    rate.setTimeDesc(item.getTimeDesc());
                    rate.setRateDesc(item.getRateDesc());
                    list.add(rate);
                }
                // The rate list is attached after the loop finishes, so the SurrenderInfo handed
                // to the callback carries the full converted schedule.
                surrenderInfo.setSurrenderRateList(list);
                if (callback != null) {
                    callback.onSurrenderDetail(surrenderInfo);
                }
            }
        });
    }

    /**
     * Fetches one page of income records for a single order. It reuses the list request type, this
     * time with the order number set, and delivers the records, the total count and the total
     * amount through onIncomeRecordList.
     */
    @Override
    public void getIncomeRecordList(final Context context, String orderNo, int pageNumber, int pageSize, final DetailCallback callback) {
        // GetMyInsuranceListReq is reused here with the order number set, which narrows the paged
        // query to one order.
        GetMyInsuranceListReq req = new GetMyInsuranceListReq();
        req.setOrderNo(orderNo);
        req.setPageNum(pageNumber);
        req.setPageSize(pageSize);
        // Reaches a separate endpoint from getMyInsuranceList and parses a different response
        // type, even though the request model is the same.
        sendRequest(context, ApiUrls.getIncomeRecordListUrl, new Request(context, req), new ResponseCallable<Response, GetInsuranceIncomeRecordListRsp>(GetInsuranceIncomeRecordListRsp.class) {

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(context, errCode, errMsg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetInsuranceIncomeRecordListRsp rsp) {
                // DetailSummary bundles the page of records with the server's total count and
                // total amount, so one callback call carries all three.
                DetailSummary summary = new DetailSummary();
                summary.setIncomeRecordList(rsp.getIncomeRecordList());
                summary.setTotal(rsp.getTotal());
                summary.setTotalAmount(rsp.getTotalAmount());
                if(callback != null){
                    callback.onIncomeRecordList(summary);
                }
            }
        });
    }

    /**
     * Submits a surrender for the order, where the other methods only read data, and delivers the
     * resulting application record through onSurrenderApplied.
     */
    @Override
    public void surrender(final Context context, String orderNo, String payPwd, final DetailCallback callback) {
        // The pay password travels in the request body together with the order number; no other
        // method in this class sends one.
        GetSurrenderReq req = new GetSurrenderReq();
        req.setOrderNo(orderNo);
        req.setPayPwd(payPwd);
        // The request is sent whether or not a callback is given, so passing a null callback still
        // submits the surrender.
        sendRequest(context, ApiUrls.surrenderUrl, new Request(context, req), new ResponseCallable<Response, GetSurrenderRsp>(GetSurrenderRsp.class) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(context, errCode, errMsg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetSurrenderRsp rsp) {
                // Only the four fields copied below reach the ApplyRecord; the callback receives
                // the application details, not an updated holding.
                ApplyRecord applyRecord = new ApplyRecord();
                applyRecord.setApplyAmount(rsp.getApplyAmount());
                applyRecord.setApplyDate(rsp.getApplyDate());
                applyRecord.setArrivalNotes(rsp.getArrivalNotes());
                applyRecord.setNotes(rsp.getNotes());
                // onSurrenderApplied is called only after a parsed response; a failed submission
                // reaches the caller through onError instead.
                if (callback != null) {
                    callback.onSurrenderApplied(applyRecord);
                }
            }
        });
    }
}

/*
 * Sends the three platform coin transfer calls: whether the user may transfer at all, which
 * account a mobile number belongs to, and the transfer itself. Each call fills its own request,
 * sends it with the inherited sendRequest and reports through a FundServiceCallback, with failures
 * going to onError. Nothing here enforces an order between the calls; any checking sequence is
 * left to the caller.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.CoinTransferRequestApi;
import com.alteren.app.logic.network.http.model.request.CheckCanBeTransferReq;
import com.alteren.app.logic.network.http.model.request.CheckTransferInMobileReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.TransferAlterenCionReq;
import com.alteren.app.logic.network.http.model.response.CheckCanBeTransferRsp;
import com.alteren.app.logic.network.http.model.response.CheckTransferInMobileRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.TransferAlterenCionRsp;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.fund.service.impl.FundServiceCallback;

/**
 * @desc 平台币转让
 */
public class TransferService extends RequestSender implements CoinTransferRequestApi {
	
	/**
     * 检测是否能转让
     * @param context
     */
	@Override
    public void checkAlterenCoinTransfer(Context context, final FundServiceCallback callback) {
        // The eligibility check sends an empty request object; the server decides from the session
        // alone.
        CheckCanBeTransferReq subReq = new CheckCanBeTransferReq();
        ResponseCallable<Response, CheckCanBeTransferRsp> callable = new ResponseCallable<Response, CheckCanBeTransferRsp>(
                CheckCanBeTransferRsp.class
        ) {
            @Override
            public void onFailed(int status, String reason) {
                if (callback != null)
                    callback.onError(context, status, reason);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, CheckCanBeTransferRsp rsp) {
            	// Only a flag of exactly "1" counts as allowed; any other value, including null,
            	// reports false.
            	if (callback != null)
                    callback.onTransferAllowed("1".equals(rsp.getTransfer_flag()));
            }
        };
        sendRequest(context, ApiUrls.checkAlterenCoinTransferUrl,
                new Request(context, subReq), callable);
    }

    /**
     * 检测转入平台币的账户
     */
    @Override
    public void checkAlterenCoinTransferAccount(Context context, String mobileNo, final FundServiceCallback callback) {
        CheckTransferInMobileReq subReq = new CheckTransferInMobileReq();
        // A null mobileNo leaves the mobile number unset instead of sending null.
        if(null != mobileNo) subReq.setMobileNo(mobileNo);
        // Failures and parsed replies are both dropped silently when callback is null.
        ResponseCallable<Response, CheckTransferInMobileRsp> callable = new ResponseCallable<Response, CheckTransferInMobileRsp>(
        		CheckTransferInMobileRsp.class 
        ) {
            @Override
            public void onFailed(int status, String reason) {
                if (callback != null)
                    callback.onError(context, status, reason);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, CheckTransferInMobileRsp rsp) {
            	// Only the username is taken from the reply and handed to the listener, for
            	// example so the user can confirm the receiving account.
            	if (callback != null)
                    callback.onAccountUsername(rsp.getUsername());
            }
        };
        sendRequest(context, ApiUrls.checkAlterenCoinTransferAccountUrl
        		, new Request(context, subReq), callable);
    }

    /**
     * 转让平台币
     */
	@Override
	public void transferAlterenCoin(Context context, String mobileNo, String validCode,
			String dealPwd, int amount, final FundServiceCallback callback) {
		TransferAlterenCionReq subReq = new TransferAlterenCionReq();
        // Null arguments are left off the request. mobileNo, validCode and dealPwd are sent as
        // given.
        if(null != mobileNo) subReq.setMobileNo(mobileNo);
        if(null != validCode) subReq.setValidCode(validCode);
        if(null != dealPwd) subReq.setDealPwd(dealPwd);
        // amount is sent as a decimal string only when positive, e.g. 50 becomes "50".
        // Zero or negative sends no amount.
        if(amount > 0) subReq.setAmount(String.valueOf(amount));
        // The reply carries nothing that is used here.
        ResponseCallable<Response, TransferAlterenCionRsp> callable = new ResponseCallable<Response, TransferAlterenCionRsp>(
        		TransferAlterenCionRsp.class 
        ) {
            @Override
            public void onFailed(int status, String reason) {
                if (callback != null)
                    callback.onError(context, status, reason);
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, TransferAlterenCionRsp rsp) {
            	// Success is signalled by onComplete with no data, so a caller needing the new
            	// balance must fetch it separately.
            	if (callback != null)
                    callback.onComplete();
            }
        };
        // The transfer goes to its own endpoint, separate from the two checks, so it is sent
        // whether or not they were called first.
        sendRequest(context, ApiUrls.transferAlterenCoinUrl, new Request(context, subReq), callable);
	}
}

/*
 * Sends the fund operations (bank card lookup, recharge, withdrawal, recharge state, recharge
 * history and limit check) through the inherited sendRequest and reports the results to a
 * RiskCallback. Each method fills a request model, often setting a field only when its argument is
 * non-null or positive, then wraps the model with the Context and names the response class to
 * parse. Every failure goes to callback.onError, while each kind of success has its own callback
 * method. getBankCardInfo is the only method that also writes its result into CacheStore.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.RechargeRecord;
import com.alteren.app.logic.risk.api.impl.RiskCallback;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.FundApi;
import com.alteren.app.logic.network.http.model.request.GetBindCardInfoReq;
import com.alteren.app.logic.network.http.model.request.QueryRechargeInfoReq;
import com.alteren.app.logic.network.http.model.request.QueryRechargeStateReq;
import com.alteren.app.logic.network.http.model.request.RechargeEncashRecordReq;
import com.alteren.app.logic.network.http.model.request.RechargeReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.WithdrawReq;
import com.alteren.app.logic.network.http.model.response.GetMyBankCardInfoRsp;
import com.alteren.app.logic.network.http.model.response.QueryRechargeInfoListRsp;
import com.alteren.app.logic.network.http.model.response.QueryRechargeStateRsp;
import com.alteren.app.logic.network.http.model.response.RechargeEncashRecordRsp;
import com.alteren.app.logic.network.http.model.response.RechargeRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.WithdrawRsp;
import com.alteren.app.logic.network.http.model.vo.RechargeInfoItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.nortazo.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeApiImpl extends RequestSender implements FundApi {

	@Override
	public void getBankCardInfo(final Context context, int type,final RiskCallback callback,final FundInfo fundInfo) {
		GetBindCardInfoReq getBankInfoReq=new GetBindCardInfoReq();
		getBankInfoReq.setType(type);
		// The FundInfo value is sent as its decimal text, so a value of 1 becomes "1"; a null
		// fundInfo throws before the request is built.
		getBankInfoReq.setPaymentType(""+fundInfo.getValue());
		sendRequest(context, ApiUrls.getMyBankCardInfoUrl,new Request(context,getBankInfoReq),new ResponseCallable<Response,GetMyBankCardInfoRsp>(GetMyBankCardInfoRsp.class){

			@Override
			public void onFailed(int code, String msg) {
				// The failure code is written to the debug log under the tag "ccc" before the
				// callback is told.
				LogUtil.d("ccc","onFailed---"+code);
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}

			@Override
			public void onParsedResponse(RetInfo retInfo, GetMyBankCardInfoRsp response) {
				// The response is copied field by field into a BankCardInfo2, so callers receive
				// the app's model rather than the network response type.
				BankCardInfo2 bankCardInfo=new BankCardInfo2();
				bankCardInfo.setBdBankCode(response.getBdBankCode());
				bankCardInfo.setCardNo(response.getCardNo());
				bankCardInfo.setBankCode(response.getBankCode());
				bankCardInfo.setBankName(response.getBankName());
				bankCardInfo.setEpayCode(response.getEpayCode());
				bankCardInfo.setReservedPhone(response.getReservedPhone());
				bankCardInfo.setRechargeLimit(response.getRechargeLimit());
				bankCardInfo.setWithdrawLimit(response.getWithdrawLimit());
				bankCardInfo.setEpayStatus(response.getEpayStatus());
				bankCardInfo.setEpayUpdateMsg(response.getEpayUpdateMsg());

				// The cache is written before the callback check, so it is filled even when
				// callback is null; the entry is stored under both the card type and fundInfo.
				CacheStore.setBankCardInfo(bankCardInfo,type,fundInfo);
				if(callback!=null){
					callback.onBankCardInfo(bankCardInfo);
				}
			}
		});
	}

	@Override
	public void recharge(final Context context, String userName,String mobile,double czje,String paymentPassword,String verifyCode, int paytag,final RiskCallback callback) {
		RechargeReq req=new RechargeReq();
		// The code is sent only when paytag is 1; with any other paytag, e.g. 2, a supplied code
		// is left out of the request.
		if((paytag==1&&verifyCode!=null)){//验证码支付
			req.setValidCode(verifyCode);
		}
		if(userName!=null){
			req.setUserName(userName);
		}
		if(mobile!=null){
			req.setMobile(mobile);
		}
		// An amount of zero or less leaves czje unset. A positive amount is converted with
		// String.valueOf, so 100 becomes "100.0".
		if(czje>0){
			req.setCzje(String.valueOf(czje));
		}
		if(paymentPassword!=null){
			req.setDealPwd(paymentPassword);
		}
		req.setApproach("4");
		sendRequest(context, ApiUrls.rechargeUrl,new Request(context,req), new ResponseCallable<Response, RechargeRsp>(RechargeRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, RechargeRsp response) {
				if (callback != null) {
					// onRechargeApplied receives the bank phone and the application number;
					// queryRechargeState takes an application number of the same name to look up
					// its state.
					callback.onRechargeApplied(response.getBankPhone(), response.getApplyNo());
				}
			}
		});
	}

	@Override
	public void withdraw(final Context context, String userName, double txje, String verifyCode,String paymentPassword,final RiskCallback callback) {
		WithdrawReq req = new WithdrawReq();
		if(userName!=null){
			req.setUserName(userName);
		}
		// As in recharge, a non-positive amount is left out. Unlike recharge, the verification
		// code is sent whenever it is non-null, with no paytag condition.
		if(txje>0){
			req.setTxje(String.valueOf(txje));
		}
		if(verifyCode!=null){
			req.setValidCode(verifyCode);
		}
		if(paymentPassword!=null){
			req.setDealPwd(paymentPassword);

		}
		req.setApproach("4");
		sendRequest(context, ApiUrls.withdrawUrl,new Request(context,req), new ResponseCallable<Response, WithdrawRsp>(WithdrawRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, WithdrawRsp response) {
				// A successful withdrawal is reported only through onWithdrawn; the WithdrawRsp body
				// is not read.
				if (callback != null) {
					callback.onWithdrawn();
				}
			}
		});
	}

	@Override
	public void queryRechargeState(final Context context, String applyNo, final RiskCallback callback) {
		QueryRechargeStateReq req = new QueryRechargeStateReq();
		// A null applyNo still sends a request, just with that field unset.
		if(applyNo!=null){
			req.setApplyNo(applyNo);
		}
		sendRequest(context, ApiUrls.getRechargeStateUrl,new Request(context,req), new ResponseCallable<Response, QueryRechargeStateRsp>(QueryRechargeStateRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, QueryRechargeStateRsp response) {
				if (callback != null) {
					// The state arrives as text and is parsed, e.g. "2" becomes 2; a null or
					// non-numeric state makes parseInt throw, and onRechargeState is not reached.
					callback.onRechargeState(Integer.parseInt(response.getState()), retInfo.getNote());
				}
			}
		});
	}

	@Override
	public void queryRechargeInfoList(final Context context,int rows,int page, final RiskCallback callback) {
		QueryRechargeInfoReq req = new QueryRechargeInfoReq();
		// page and rows are sent only when positive, so passing 0 for either leaves that paging
		// field unset.
		if(page>0){
			req.setPageNum(String.valueOf(page));
		}
		if(rows>0){
			req.setPageSize(String.valueOf(rows));
		}
		sendRequest(context, ApiUrls.getRechargeInfoUrl,new Request(context,req), new ResponseCallable<Response, QueryRechargeInfoListRsp>(QueryRechargeInfoListRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, QueryRechargeInfoListRsp response) {
				// A missing response or list yields an empty list, and onRechargeRecords is still called
				// with it.
				List<RechargeRecord> infoList=new ArrayList<RechargeRecord>();
				if(response!=null&&response.getList()!=null){
					for(RechargeInfoItem itemInfo:response.getList()){
						RechargeRecord info=new RechargeRecord();
						// The amount arrives as text and is parsed here. A null or non-numeric
						// value makes parseDouble throw, which ends the conversion before onRechargeRecords
						// is reached.
						info.setAmount(Double.parseDouble(itemInfo.getAmount()));
						info.setApplyDate(itemInfo.getApplyDate());
						info.setApplyNo(itemInfo.getApplyNo());
						infoList.add(info);
					}
				}
				if (callback != null) {
					callback.onRechargeRecords(infoList);
				}
			}
		});
	}

	@Override
	public void checkCreditLimit(final Context context, double txjeOrCzje, final RiskCallback callback) {
		RechargeEncashRecordReq req = new RechargeEncashRecordReq();
		// The bound here is >= 0, so an amount of zero is sent, whereas recharge and withdraw drop
		// zero; only a negative amount is left out.
		if(txjeOrCzje>=0){
			req.setTradeAmount(txjeOrCzje);
		}
		sendRequest(context, ApiUrls.checkCreditLimitUrl,new Request(context,req), new ResponseCallable<Response, RechargeEncashRecordRsp>(RechargeEncashRecordRsp.class){
			@Override
			public void onFailed(int code, String msg) {
				if (callback != null) {
					callback.onError(context, code, msg);
				}
			}
			@Override
			public void onParsedResponse(RetInfo retInfo, RechargeEncashRecordRsp response) {
				if (callback != null) {
					// The limit check's answer is only the note text, passed on through
					// onMessage.
					callback.onMessage(retInfo.getNote());
				}
			}
		});
	}



}

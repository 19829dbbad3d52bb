/*
 * Implements the transfer calls by filling a request object for each operation, sending it through
 * the inherited sendRequest to a URL from ApiUrls, and handling the reply in an anonymous
 * ResponseCallable built with the expected response class. Every handler sends failures to the
 * callback's handleRequestError and a parsed reply to one RouteCallback method. The class keeps no
 * fields, so the calls do not depend on each other or on call order. Each handler checks the
 * callback for null before using it.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.ExpandInfo;
import com.alteren.app.logic.model.ProductDetail3;
import com.alteren.app.logic.route.impl.RouteCallback;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.contract.TransferApi;
import com.alteren.app.logic.network.http.model.request.GetAfterRateReq;
import com.alteren.app.logic.network.http.model.request.GetCancelTransReq;
import com.alteren.app.logic.network.http.model.request.GetTransConfirmReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.GetAfterRateRsp;
import com.alteren.app.logic.network.http.model.response.GetCancelTransRsp;
import com.alteren.app.logic.network.http.model.response.GetExpandInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetTransConfirmRsp;
import com.alteren.app.logic.network.http.model.response.GetTransInfoRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.RetInfo;

/**
 * 转让接口实现
 */
public class TransferApiImpl extends RequestSender implements TransferApi {
	
	/**
	 * Fetches transfer details for one gqdm and passes a ProductDetail3 to onTransferApply. Errors go
	 * to handleRequestError, and a null callback makes the call silent.
	 */
	@Override
	public void getTrnsferApply(final Context context, String gqdm, final RouteCallback callback) {
		// The cancel request type is reused here because this call sends only gqdm.
		GetCancelTransReq req = new GetCancelTransReq();
		req.setGqdm(gqdm);
		// The class passed to ResponseCallable is the same type that onParsedResponse receives as
		// rsp.
		sendRequest(context, ApiUrls.getTrnsferApplyUrl,new Request(context, req), new ResponseCallable<Response, GetTransInfoRsp>(GetTransInfoRsp.class) {
			@Override
			public void onFailed(int errorCode, String errMsg) {
				if (callback != null) callback.handleRequestError(context, errorCode, errMsg);
			}

			@Override
			public void onParsedResponse(RetInfo info, GetTransInfoRsp rsp) {
				// Fields are copied one by one: the four money fields and gzll become numbers,
				// while the dates, day, jxfs and the formatted texts stay as the server sent them.
				ProductDetail3 detail = new ProductDetail3();
				// Double.parseDouble and Float.parseFloat throw on null or non-numeric text, so
				// one bad numeric field ends this handler before onTransferApply runs.
				detail.setBalance(Double.parseDouble(rsp.getBalance()));
				detail.setBaseAmount(Double.parseDouble(rsp.getBaseAmount()));
				detail.setMaxPrice(Double.parseDouble(rsp.getMaxPrice()));
				detail.setMinPrice(Double.parseDouble(rsp.getMinPrice()));
				detail.setCPMC(rsp.getCPMC());
				detail.setDay(rsp.getDay());
				detail.setDqrq(rsp.getDqrq());
				detail.setFxrq(rsp.getFxrq());
				detail.setGzll(Float.parseFloat(rsp.getGzll()));
				detail.setJxfs(rsp.getJxfs());
				detail.setJxrq(rsp.getJxrq());
				detail.setStrGzll(rsp.getStrGzll());
				detail.setRemainMoneyBeforeFormat(rsp.getRemainMoneyBeforeFormat());
				// Reached only if every parse above succeeded.
				if (callback != null) callback.onTransferApply(detail);
			}

		});
	}

	/**
	 * Sends the transfer terms to the server and passes back the after-transfer rate through
	 * onTransferRate.
	 */
	@Override
	public void calTransferRate(final Context context, double balance, double transferPrice, float gzll, int jxfs, String dqrq, String jxrq, String fxrq,
			final RouteCallback callback) {
		GetAfterRateReq req = new GetAfterRateReq();
		// Numbers are sent as text, for example a balance of 2000.0 becomes "2000.0".
		req.setBalance(String.valueOf(balance));
		// dqrq, jxrq and fxrq are already strings, and String.valueOf turns a null one into the
		// text "null" rather than throwing.
		req.setDqrq(String.valueOf(dqrq));
		req.setGzll(String.valueOf(gzll));
		req.setJxfs(String.valueOf(jxfs));
		req.setJxrq(String.valueOf(jxrq));
		req.setFxrq(String.valueOf(fxrq));
		// Double.toString uses exponent form for large values, so a price of 10000000.0 is sent as
		// "1.0E7".
		req.setTransferPrice(Double.toString(transferPrice));
		sendRequest(context, ApiUrls.calTransferRateUrl,new Request(context, req), new ResponseCallable<Response, GetAfterRateRsp>(GetAfterRateRsp.class) {
			@Override
			public void onFailed(int errorCode, String errMsg) {
				if (callback != null) callback.handleRequestError(context, errorCode, errMsg);
			}

			@Override
			public void onParsedResponse(RetInfo info, GetAfterRateRsp rsp) {
				// The after-transfer rate is handed on exactly as returned, with no parsing.
				if (callback != null) callback.onTransferRate(rsp.getAfterRate());
			}

		});
	}

	/**
	 * Submits the transfer with the trade password and SMS code. A successful reply carries no
	 * data and only triggers onTransferSuccess.
	 */
	@Override
	public void confirmTransfer(final Context context, String gqdm, String dealPwd, double dealAmount, int validDay, String mobile, String verCode,
			final RouteCallback callback) {
		GetTransConfirmReq req = new GetTransConfirmReq();
		req.setDealPwd(dealPwd);
		req.setGqdm(gqdm);
		// dealAmount goes out as the transfer price text (980.5 becomes "980.5"), and validDay
		// goes out as invalidateTime (7 becomes "7").
		req.setTranferPrice(Double.toString(dealAmount));
		req.setInvalidateTime(String.valueOf(validDay));
		req.setMobile(mobile);
		req.setValidCode(verCode);
		// The same fixed approach value is sent with every confirmation.
		req.setApproach("4");
        sendRequest(context, ApiUrls.confirmTransferUrl,new Request(context, req), new ResponseCallable<Response, GetTransConfirmRsp>(GetTransConfirmRsp.class) {
			@Override
			public void onFailed(int errorCode, String errMsg) {
				if (callback != null) callback.handleRequestError(context, errorCode, errMsg);
			}

			@Override
			public void onParsedResponse(RetInfo info, GetTransConfirmRsp rsp) {
				// Neither info nor rsp is read, so any parsed reply counts as success.
				if (callback != null) callback.onTransferSuccess();
			}

		});
	}

	/**
	 * Cancels a transfer identified by gqdm, fqgqzh (sent as gqzh), wtfs and wth. Success is
	 * reported through the same onTransferSuccess that confirmTransfer uses.
	 */
	@Override
	public void cancelTransfer(final Context context, String gqdm, String fqgqzh, String wtfs, String wth, final RouteCallback callback) {
		GetCancelTransReq req = new GetCancelTransReq();
		req.setGqdm(gqdm);
		req.setGqzh(fqgqzh);
		req.setWtfs(wtfs);
		req.setWth(wth);
		sendRequest(context, ApiUrls.cancelTransferUrl,new Request(context, req), new ResponseCallable<Response, GetCancelTransRsp>(GetCancelTransRsp.class) {
			@Override
			public void onFailed(int errorCode, String errMsg) {
				if (callback != null) callback.handleRequestError(context, errorCode, errMsg);
			}

			@Override
			public void onParsedResponse(RetInfo info, GetCancelTransRsp rsp) {
				if (callback != null) callback.onTransferSuccess();
			}

		});
	}

	/**
	 * Fetches extra product information for gqdm and passes back an ExpandInfo.
	 */
	@Override
	public void requestExpandInfo(final Context context, String gqdm, final RouteCallback callback) {
		GetCancelTransReq req = new GetCancelTransReq();
		req.setGqdm(gqdm);
		sendRequest(context, ApiUrls.getProductExtUrl,new Request(context, req), new ResponseCallable<Response, GetExpandInfoRsp>(GetExpandInfoRsp.class) {
			@Override
			public void onFailed(int errorCode, String errMsg) {
				if (callback != null) callback.handleRequestError(context, errorCode, errMsg);
			}

			@Override
			public void onParsedResponse(RetInfo info, GetExpandInfoRsp rsp) {
				// Unlike getTrnsferApply, the five fields are copied as returned with no number
				// parsing, so a missing value reaches the callback instead of ending the handler.
				ExpandInfo expandInfo = new ExpandInfo();
				expandInfo.setDFZQDJR(rsp.getDFZQDJR());
				expandInfo.setGZLL(rsp.getGZLL());
				expandInfo.setJXFS(rsp.getJXFS());
				expandInfo.setJXRQ(rsp.getJXRQ());
				expandInfo.setNowDate(rsp.getNowDate());
				if (callback != null) callback.onExpandInfo(expandInfo);
			}

		});
	}
}

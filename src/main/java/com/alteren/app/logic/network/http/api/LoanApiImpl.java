/*
 * Wraps the loan and credit endpoints: product info, loan listings, the repaying summary,
 * application records, loan and credit applications, credit progress, repayment schedules and
 * repayment submission. Each public method builds a request object from its arguments (or passes
 * none) and sends it through the inherited sendRequest. An anonymous ResponseCallable then mostly
 * copies the parsed response fields into a model for one PlanCallback method. Every method routes
 * failures to handleRequestError on the same callback. The methods differ on a null response: some
 * skip the callback, while others still call it with null or empty data.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.ApplyRecordPage;
import com.alteren.app.logic.model.CreditInfo;
import com.alteren.app.logic.model.LoanItem;
import com.alteren.app.logic.model.LoanQuote;
import com.alteren.app.logic.model.LoanRepayment;
import com.alteren.app.logic.model.LoanSummary;
import com.alteren.app.logic.model.NumberPair;
import com.alteren.app.logic.model.PlanUpdate;
import com.alteren.app.logic.model.RepayItemRequest;
import com.alteren.app.logic.model.RepaymentItem;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.contract.LoanApi;
import com.alteren.app.logic.network.http.model.request.ApplyCreditReq;
import com.alteren.app.logic.network.http.model.request.ApplyLoanReq;
import com.alteren.app.logic.network.http.model.request.ApplyingLoanRecordReq;
import com.alteren.app.logic.network.http.model.request.LoanRepaymentDetailReq;
import com.alteren.app.logic.network.http.model.request.LoaningProjectListReq;
import com.alteren.app.logic.network.http.model.request.RepayMoneyReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.ApplyLoanRsp;
import com.alteren.app.logic.network.http.model.response.ApplyingLoanRecordRsp;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.CreditInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetCreditProgressRsp;
import com.alteren.app.logic.network.http.model.response.LoaningProjectListRsp;
import com.alteren.app.logic.network.http.model.response.MyRepaymentDetailRsp;
import com.alteren.app.logic.network.http.model.response.RepayRsp;
import com.alteren.app.logic.network.http.model.response.RepayingProjectDigestRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.LoaningProjectListLoanListItem;
import com.alteren.app.logic.network.http.model.vo.MyRepaymentDetailRepayListItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Results reach the PlanCallback only from the handlers each method passes to sendRequest.
 */
public class LoanApiImpl extends RequestSender implements LoanApi {

	@Override
	public void getLoanProductInfo(final Context context,
			final PlanCallback callback) {
		// No request body is built here; the Request is created with null.
		sendRequest(context, ApiUrls.getLoanProductInfoUrl, new Request(context, null), new ResponseCallable<Response, CreditInfoRsp>(CreditInfoRsp.class) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.handleRequestError(context, errorCode, errorMsg);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret_info, CreditInfoRsp rsp) {
            	// A null response produces no callback at all, so a caller waiting on
            	// onLoanProductInfo gets neither a result nor an error.
            	if (rsp != null) {
            		if (callback != null) {
            			CreditInfo creditInfo = new CreditInfo();
            			creditInfo.setType(rsp.getType());
						creditInfo.setOverdue(rsp.getOverdue());
						creditInfo.setLoanProductList(rsp.getLoanProductList());
						creditInfo.setLoanRemind(rsp.getLoanRemind());
						callback.onLoanProductInfo(creditInfo);
            		}
            	}
            }
		});
	}

	@Override
	public void getLoanProducts(final Context context, int loanType, int pageNum,
			int pageSize, final PlanCallback callback) {
		int pageNum1 = pageNum;
		LoaningProjectListReq loanReq = new LoaningProjectListReq();
		// Paging values are sent as given, without the positive check used in the fund API, so
		// zero or negative values reach the server.
		loanReq.setLoanType(loanType);
		loanReq.setPageNum(pageNum1);
		loanReq.setPageSize(pageSize);
		sendRequest(context, ApiUrls.getLoanProductsUrl, new Request(context, loanReq), new ResponseCallable<Response, LoaningProjectListRsp>(LoaningProjectListRsp.class) {
		    @Override
		    public void onFailed(int errorCode, String errorMsg) {
		        if (callback != null) {
		            callback.handleRequestError(context, errorCode, errorMsg);
		        }
		    }

		    @Override
		    public void onParsedResponse(RetInfo ret_info, LoaningProjectListRsp rsp) {
		    	List<LoanItem> resp = new ArrayList<LoanItem>();
		    	if (rsp != null && rsp.getLoanList() != null) {
		    		for (LoaningProjectListLoanListItem item : rsp.getLoanList()) {
		    			LoanItem loanItem = new LoanItem();
		    			loanItem.setDailyRate(item.getDailyRate());
		    			loanItem.setLoanAmount(item.getLoanAmount());
		    			loanItem.setRemainAmount(item.getRemainAmount());
		    			loanItem.setLoanCode(item.getLoanCode());
		    			loanItem.setState(item.getState());
		    			loanItem.setLoanDate(item.getLoanDate());
		    			resp.add(loanItem);
		    		}
		    	}
		    	if (callback != null) {
					// A null response still fires the callback, with an empty list and 0 for both
					// the total page count and the page number. The paging reported comes from the
					// reply, not from the request.
					callback.onLoanProducts(resp, rsp != null ? rsp.getTotalPage() : 0,
							rsp != null ? rsp.getPageNum() : 0);
				}
		    }
		});
	}

	@Override
	public void requestRepayingDigest(final Context context, final PlanCallback callback) {
		// Like getLoanProductInfo, this call sends no request body.
		sendRequest(context, ApiUrls.getLoanProductSumUrl, new Request(context, null), new ResponseCallable<Response, RepayingProjectDigestRsp>(RepayingProjectDigestRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onParsedResponse(RetInfo ret_info,
					RepayingProjectDigestRsp rsp) {
				// Unlike getLoanProductInfo, the callback still fires on a null response and then
				// receives a null summary.
				LoanSummary resp = null;
				if (rsp != null) { 
					// The four amounts are copied as the response holds them; nothing is summed or
					// recomputed here.
					resp = new LoanSummary();
					resp.setRepayAmount(rsp.getRepayAmount());
					resp.setRepayCapital(rsp.getRepayCapital());
					resp.setRepayInterest(rsp.getRepayInterest());
					resp.setOverdueAmount(rsp.getOverdueAmount());
				}
				if (callback != null) {
					callback.onRepayingDigest(resp);
				}
			}
		});
	}
	
	@Override
	public void getLoanRecords(final Context context, String productCode,
			int pageNum, int pageSize, final PlanCallback callback) {
		ApplyingLoanRecordReq req = new ApplyingLoanRecordReq();
		// The product code and paging go out unchecked, including a null code or zero values.
		req.setProductCode(productCode);
		req.setPageNum(pageNum);
		req.setPageSize(pageSize);
		sendRequest(context, ApiUrls.getLoanRecordsUrl, new Request(context,req), new ResponseCallable<Response, ApplyingLoanRecordRsp>(ApplyingLoanRecordRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onParsedResponse(RetInfo ret_info,
					ApplyingLoanRecordRsp rsp) {
				super.onParsedResponse(ret_info, rsp);
				// The callback fires only when both it and the response are non-null, so a null
				// reply ends with no onLoanRecords call and no error.
				if (callback != null && rsp != null) {
					ApplyRecordPage resp = new ApplyRecordPage();
					resp.setTotal(rsp.getTotal());
					resp.setTotalPage(rsp.getTotalPage());
					resp.setPageNum(rsp.getPageNum());
					resp.setPageSize(rsp.getPageSize());
					// The apply-record list is passed straight to setApplyRecords, without the
					// per-item mapping used for the loan list in getLoanProducts.
					resp.setApplyRecords(rsp.getApplyRecords());
					callback.onLoanRecords(resp);
				}
			}
		});
	}

	@Override
	public void applyLoan(final Context context, String productCode,
			double loanAmount, String termNo, float feeRate,
			String payPwd, String bankCodeTail, int repaymentType,
			final PlanCallback callback) {
		// The pay password and card tail go into the request as given. The reply is mapped to a
		// LoanQuote for onLoanQuote.
		ApplyLoanReq req = new ApplyLoanReq();
		req.setProductCode(productCode);
		req.setLoanAmount(loanAmount);
		req.setBankCodeTail(bankCodeTail);
		req.setPayPwd(payPwd);
		req.setRate(feeRate);
		// termNo fills the term id and feeRate fills the rate. The loanAmount is sent as a double,
		// without the two-decimal truncation that applyRepayment applies.
		req.setTermId(termNo);
		req.setRepaymentType(repaymentType);
		sendRequest(context, ApiUrls.applyLoanUrl, new Request(context,req), new ResponseCallable<Response, ApplyLoanRsp>(ApplyLoanRsp.class) {
			

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onParsedResponse(RetInfo ret_info, ApplyLoanRsp rsp) {
				super.onParsedResponse(ret_info, rsp);
				// A null response skips onLoanQuote, so the caller hears nothing on a reply that
				// succeeded but carried no data.
				if (callback != null && rsp != null) {
					LoanQuote quote = new LoanQuote();
					quote.setDailyRate(rsp.getDailyRate());
					quote.setDesc(rsp.getDesc());
					quote.setLoanAmount(rsp.getLoanAmount());
					quote.setTerm(rsp.getTerm());
					callback.onLoanQuote(quote);
				}
			}
		});
	}

	@Override
	public void applyCredit(final Context context, String productCode,
			final PlanCallback callback) {
		ApplyCreditReq req = new ApplyCreditReq();
		req.setProductCode(productCode);
		// Only onFailed is overridden here, so no callback method is called from this class when
		// the application succeeds.
		sendRequest(context, ApiUrls.applyCreditUrl, new Request(context,req), new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
		});
	}

	@Override
	public void requestCreditProgress(final Context context,
			final PlanCallback callback) {
		// The progress query sends no request body.
		sendRequest(context, ApiUrls.getCreditProgressUrl, new Request(context,null), new ResponseCallable<Response, GetCreditProgressRsp>(GetCreditProgressRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onParsedResponse(RetInfo ret_info,
					GetCreditProgressRsp rsp) {
				if (rsp != null) {
					// The response state is stored in the pair's count field beside the amount. A
					// null response skips onCreditProgress entirely.
					NumberPair resp = new NumberPair();
					resp.setAmount(rsp.getAmount());
					resp.setCount(rsp.getState());
					if (callback != null) {
						callback.onCreditProgress(resp);
					}
				}
			}
		});
	}
	
	@Override
	public void requestRepaymentDetail(final Context context, String loanCode,
			int pageNum, int pageSize, final PlanCallback callback) {
		LoanRepaymentDetailReq req = new LoanRepaymentDetailReq();
		req.setLoanCode(loanCode);
		req.setPageNum(pageNum);
		req.setPageSize(pageSize);
		sendRequest(context, ApiUrls.getLoanProductDetailUrl, new Request(context,req), new ResponseCallable<Response, MyRepaymentDetailRsp>(MyRepaymentDetailRsp.class) {
			@Override
			public void onParsedResponse(RetInfo ret_info,
					MyRepaymentDetailRsp rsp) {
				super.onParsedResponse(ret_info, rsp);
				// Nothing reaches the callback on a null response, unlike the empty-list path in
				// getLoanProducts.
				if (callback != null) {
					if (rsp != null) {
						PlanUpdate resp = new PlanUpdate();
						resp.setType(rsp.getType());
						resp.setPageNum(rsp.getPageNum());
						resp.setPageSize(rsp.getPageSize());
						// Stays empty when the response has no repay list, so onRepaymentDetail always
						// receives a non-null list.
						List<RepaymentItem> items = new ArrayList<RepaymentItem>();
						if (rsp != null) {
							if (rsp.getRepayList() != null) {
								// Each schedule entry is rebuilt field by field across eleven
								// fields, including the overdue and interest-start data. Any other
								// field on the response item is not carried over.
								for (MyRepaymentDetailRepayListItem repayListItem : rsp.getRepayList()) {
									RepaymentItem item = new RepaymentItem();
									item.setInterest(repayListItem.getInterest());
									item.setOverdueAmount(repayListItem.getOverdueAmount());
									item.setCapital(repayListItem.getCapital());
									item.setExpectedRepayDate(repayListItem.getExpectedRepayDate());
									item.setLoanState(repayListItem.getLoanState());
									item.setOverdueState(repayListItem.getOverdueState());
									item.setPeriod(repayListItem.getPeriod());
									item.setRepayDate(repayListItem.getRepayDate());
									item.setTotalAmount(repayListItem.getTotalAmount());
									item.setRepaymentId(repayListItem.getRepaymentId());
									item.setInterestStart(repayListItem.getInterestStart());
									items.add(item);
								}
							}
						}
						// The list is set before the server date and totals, which all come from
						// the same response object.
						resp.setRepayList(items);
						resp.setServerDate(rsp.getServerDate());
						resp.setTotal(rsp.getTotal());
						resp.setTotalPage(rsp.getTotalPage());
						callback.onRepaymentDetail(resp);
					}
				}
			}

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
		});
	}

	@Override
	public void applyRepayment(final Context context,
			LoanRepayment param, final PlanCallback callback) {
		RepayMoneyReq req = new RepayMoneyReq();
		// param is dereferenced at once, so a null argument throws before any request is built or
		// sent.
		req.setLoanCode(param.getLoanCode());
		req.setPayPwd(param.getPayPwd());
		// Truncates to two decimals instead of rounding: 123.456 becomes 123.45 and 0.999 becomes
		// 0.99. BigDecimal.valueOf uses the shortest decimal form of the double, so 1.15 stays
		// 1.15.
		req.setTotalAmount(BigDecimal.valueOf(param.getTotalAmount()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
		req.setRepaymentList(param.getRepaymentList());
		// A null or empty repayment list skips the loop, and the request then carries only the
		// truncated total.
		if (req.getRepaymentList() != null && req.getRepaymentList().size() > 0) {
			for (RepayItemRequest item : req.getRepaymentList()) {
				// Each item amount is truncated separately from the total, so the items may stop
				// matching it. For example, items of 1.005 and 2.005 become 1.00 and 2.00 (sum
				// 3.00), while a total of 3.01 stays 3.01. ROUND_DOWN moves toward zero, so -1.239
				// becomes -1.23.
				item.setAmount(BigDecimal.valueOf(item.getAmount()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
			}
		}
		sendRequest(context, ApiUrls.applyRepaymentUrl, new Request(context,req), new ResponseCallable<Response, RepayRsp>(RepayRsp.class) {
			@Override
			public void onParsedResponse(RetInfo ret_info, RepayRsp rsp) {
				super.onParsedResponse(ret_info, rsp);
				if (callback != null) {
					if (rsp != null) {
						// Only the repay amount from the reply is forwarded; a null response sends
						// nothing to the callback.
						callback.onRepayAmount(rsp.getRepayAmount());
					}
				}
			}

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (callback != null) {
					callback.handleRequestError(context, errorCode, errorMsg);
				}
			}
		});
	}
	
	static int counter = 0;
}

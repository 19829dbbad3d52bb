/*
 * Fetches a user's fund trade records and per-product earnings records over HTTP, and converts
 * each reply into app-side models handed to a RecordCallback. Both trade-record entry points lead
 * into fetchFundTradeRecords, which picks the endpoint and the callback method according to
 * whether a product id was given. Each request goes through the inherited sendRequest with an
 * anonymous ResponseCallable. Its onParsedResponse maps the parsed response, and its onFailed
 * forwards the error code and message to handleRequestError. A null callback is tolerated
 * throughout: the request is still sent, but its result is dropped.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.module.record.impl.RecordCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.FundTradeItem2;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.contract.FundApi;
import com.alteren.app.logic.network.http.model.request.DetailGetRecordListReq;
import com.alteren.app.logic.network.http.model.request.GetFundTradeRecordsReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.DetailGetRecordListRsp;
import com.alteren.app.logic.network.http.model.response.MyFundRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.DetailGetRecordItem;
import com.alteren.app.logic.network.http.model.vo.MyFundItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.ui.util.TextFormatUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The class inherits sendRequest from RequestSender and declares no fields, so no state is kept
 * between calls.
 */
public class FundApiImpl extends RequestSender implements FundApi {

	@Override
	public void getMyFundTradeRecords(Context context, int pageNum, int pageSize,
			RecordCallback recordCallback) {
		// Passing null as productId sends the call to the general branch, so the searchType of 0
		// is never placed on the request.
		fetchFundTradeRecords(context, null, 0, pageNum, pageSize, recordCallback);
	}

	@Override
	public void getMyFundTradeRecordsById(Context context, String productId,
			int searchType, int pageNum, int pageSize,
			RecordCallback recordCallback) {
		// Any non-null productId, even an empty string, selects the per-product endpoint, because
		// the branch test below checks only for null.
		fetchFundTradeRecords(context, productId, searchType, pageNum, pageSize, recordCallback);
	}
	
	/**
	 * 获取基金交易记录，productId 不为空时按产品查询
	 */
	private void fetchFundTradeRecords(final Context mContext,
			String productId, final int searchType, final int pageNum, final int pageSize, final RecordCallback callback) {
		GetFundTradeRecordsReq req = new GetFundTradeRecordsReq();
		// Zero or negative paging values are not written and the request keeps its own defaults;
		// for example, pageNum 0 with pageSize 20 sets only the page size.
		if (pageNum > 0) {
			req.setPageNum(pageNum);
		}
		if (pageSize > 0) {
			req.setPageSize(pageSize);
		}
		
		// The product id and search type are set only on this branch.
		if (productId != null) {
			req.setProductId(productId);
			req.setSearchType(searchType);
			sendRequest(mContext, ApiUrls.getMyFundTradeRecordsByIdUrl, new Request(mContext,req), new ResponseCallable<Response, MyFundRsp>(MyFundRsp.class) {
				
				@Override
				public void onParsedResponse(RetInfo ret_info,
						MyFundRsp rsp) {
					List<FundTradeItem2> items = new ArrayList<FundTradeItem2>();
					if (rsp != null) { 
						if(rsp.getList() != null) {
							for (MyFundItem mfInfo : rsp.getList()) {
								// A record with an empty order id is dropped and sends its own
								// error report carrying the whole response as JSON, so three such
								// records send three reports.
								if (TextUtils.isEmpty(mfInfo.getOrderId())) {
									MobclickAgent.reportError(mContext, "交易记录为空;"
											+ JSON.toJSONString(rsp));
								} else {
									FundTradeItem2 item = new FundTradeItem2();
									item.setTradeType(mfInfo.getTradeType());
									item.setOrderId(mfInfo.getOrderId());
									item.setTradeDesc(mfInfo.getTradeDesc());
									item.setTradeDate(mfInfo.getTradeDate());
									item.setTitle(mfInfo.getTitle());
									item.setTradeAmount(mfInfo.getTradeAmount());
									items.add(item);
								}
							}
						}
					}
					// This branch reports through onFundTradeRecordsById. The
					// general branch below reports through onFundTradeRecords instead.
					if (callback != null) {
						// The total is the server's count, not items.size(): with a total of 10
						// and two dropped records, the callback gets 10 and eight items. A null
						// response gives 0 and an empty list.
						callback.onFundTradeRecordsById(rsp != null ? rsp.getTotal() : 0, items);
					}
				}
				
				@Override
				public void onFailed(int errorCode, String errorMsg) {
					if (callback != null) {
						callback.handleRequestError(mContext, errorCode, errorMsg);
					}
				}
			});
		} else {
			sendRequest(mContext, ApiUrls.getMyFundTradeRecordsUrl, new Request(mContext,req), new ResponseCallable<Response, MyFundRsp>(MyFundRsp.class) {
				
				@Override
				public void onParsedResponse(RetInfo ret_info,
						MyFundRsp rsp) {
					// This uses the same filtering and mapping as the per-product branch; only the
					// endpoint and the callback method differ.
					List<FundTradeItem2> items = new ArrayList<FundTradeItem2>();
					if (rsp != null) { 
						if(rsp.getList() != null) {
							for (MyFundItem mfInfo : rsp.getList()) {
								if (TextUtils.isEmpty(mfInfo.getOrderId())) {
									MobclickAgent.reportError(mContext, "交易记录为空;"
											+ JSON.toJSONString(rsp));
								} else {
									FundTradeItem2 item = new FundTradeItem2();
									item.setTradeType(mfInfo.getTradeType());
									item.setOrderId(mfInfo.getOrderId());
									item.setTradeDesc(mfInfo.getTradeDesc());
									item.setTradeDate(mfInfo.getTradeDate());
									item.setTitle(mfInfo.getTitle());
									item.setTradeAmount(mfInfo.getTradeAmount());
									items.add(item);
								}
							}
						}
					}
					if (callback != null) {
						callback.onFundTradeRecords(rsp != null ? rsp.getTotal() : 0, items);
					}
				}
				
				@Override
				public void onFailed(int errorCode, String errorMsg) {
					if (callback != null) {
						callback.handleRequestError(mContext, errorCode, errorMsg);
					}
				}
			});
		}
	}

	@Override
	public void getMyFundEarningsRecordsById(final Context context, int pageNum, int pageSize,
			String productId, final RecordCallback recordCallback) {
		DetailGetRecordListReq req = new DetailGetRecordListReq();
		if (pageNum > 0) {
			req.setPageNum(pageNum);
		}
		if (pageSize > 0) {
			req.setPageSize(pageSize);
		}
		// A blank productId is left off the request instead of being sent.
		if (!TextFormatUtils.isEmpty(productId)) {
			req.setProductId(productId);
		}
		sendRequest(context, ApiUrls.getMyFundEarningsRecordsByIdUrl, new Request(context,req), new ResponseCallable<Response, DetailGetRecordListRsp>(DetailGetRecordListRsp.class) {
			@Override
			public void onFailed(int errorCode, String errorMsg) {
				if (recordCallback != null) {
					recordCallback.handleRequestError(context, errorCode, errorMsg);
				}
			}

			@Override
			public void onParsedResponse(RetInfo ret_info, DetailGetRecordListRsp rsp) {
				// Stays null when the response or its list is null, and onFundEarningsRecords then
				// receives null.
				DetailGetRecordListRsp dfRsp = null;
				List<DetailGetRecordItem> list = new ArrayList<DetailGetRecordItem>();
				if (rsp != null) {
					if (rsp.getList() != null) {
						// Each item is rebuilt with only its amount, date and record id, and
						// unlike trade records, no item is filtered out.
						for (DetailGetRecordItem cRsp : rsp.getList()) {
							DetailGetRecordItem item = new DetailGetRecordItem();
							item.setAmount(cRsp.getAmount());
							item.setDate(cRsp.getDate());
							item.setRecordId(cRsp.getRecordId());
							list.add(item);
						}
						// An empty list still produces a response object carrying the server's
						// total and total earnings.
						dfRsp = new DetailGetRecordListRsp();
						dfRsp.setTotal(rsp.getTotal());
						dfRsp.setTotalEarnings(rsp.getTotalEarnings());
						dfRsp.setList(list);
					}
				}
				if (recordCallback != null) {
					recordCallback.onFundEarningsRecords(dfRsp);
				}
			}
		});
	}

}

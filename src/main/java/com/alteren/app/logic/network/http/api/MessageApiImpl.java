package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.MessageType;
import com.alteren.app.logic.model.ActivityItem;
import com.alteren.app.logic.model.CarData;
import com.alteren.app.logic.model.CarItem;
import com.alteren.app.logic.model.RecordListHolder;
import com.alteren.app.logic.car.impl.CarCallback;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.contract.MessageApi;
import com.alteren.app.logic.network.http.model.request.CheckUnreadMsgReq;
import com.alteren.app.logic.network.http.model.request.GetNewsReq;
import com.alteren.app.logic.network.http.model.request.MarkMsgStateReq;
import com.alteren.app.logic.network.http.model.request.QueryWXShareInfoReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.CheckUnreadMsgRsp;
import com.alteren.app.logic.network.http.model.response.GetNewsRsp;
import com.alteren.app.logic.network.http.model.response.QueryWXShareInfoRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.CheckUnreadMsgListItem;
import com.alteren.app.logic.network.http.model.vo.GetNewsItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息接口实现
 */
public class MessageApiImpl extends RequestSender implements MessageApi {
	
	/**
	 * The three page methods differ only in MessageType and all share one endpoint.
	 */
	@Override
	public void requestActivityCenterPage(final Context context, int curPage, int pageSize, final CarCallback callback) {
		loadMessages(context, MessageType.activCenter, curPage, pageSize, callback);
	}
	
	@Override
	public void requestMessageCenterPage(Context context, int curPage, int pageSize, CarCallback callback) {
		loadMessages(context, MessageType.msgCenter, curPage, pageSize, callback);
	}

	@Override
	public void requestNewsPage(Context context, int curPage, int pageSize, CarCallback callback) {
		loadMessages(context, MessageType.news, curPage, pageSize, callback);
	}
	
	/**
	 * type is final because the response handler tags every item with it, so one result list never
	 * mixes message types.
	 */
	private void loadMessages(final Context context, final MessageType type, int curPage, int pageSize, final CarCallback callback) {
		GetNewsReq req = new GetNewsReq();
		// The enum value is sent as text, while page number and page size stay numeric.
		req.setType(String.valueOf(type.getValue()));
		req.setPageNum(curPage);
		req.setPageSize(pageSize);
        sendRequest(context, ApiUrls.getSysMessageListUrl,new Request(context, req), new ResponseCallable<Response, GetNewsRsp>(GetNewsRsp.class) {
			@Override
			public void onFailed(int errorCode, String errMsg) {
				if (callback != null) callback.handleRequestError(context, errorCode, errMsg);
			}

			@Override
			public void onParsedResponse(RetInfo info, GetNewsRsp rsp) {
				List<ActivityItem> list = new ArrayList<ActivityItem>();
				// A null response or a null list gives an empty list, never null.
				if (rsp != null && rsp.getList() != null) {
					for (GetNewsItem item : rsp.getList()) {
						ActivityItem actItem = new ActivityItem();
						actItem.setContent(item.getContent());
						actItem.setCreateDate(item.getCreateDate());
						// desc is filled from content, so both fields hold the same text.
						actItem.setDesc(item.getContent());
						actItem.setId(item.getId());
						actItem.setImgUrl(item.getImgUrl());
						actItem.setMessageType(type);
						actItem.setShareImgUrl(item.getShareLogoUrl());
						actItem.setTitle(item.getTitle());
						actItem.setUrl(item.getRedirectUrl());
						actItem.setLoginFirst(item.isLoginFirst());
						list.add(actItem);
					}
				}
				// The count passed is the size of this page only, not a server total.
				if (callback != null) callback.onActivityItemsLoaded(list.size(), rsp.isNewMsg(), rsp.getLatestDate(), list);
			}

		});
	}

	/**
	 * shareNote is sent as is, and the reply is copied field by field into CarData.
	 */
	@Override
	public void getShareInfo(final Context context, String shareNote, final CarCallback callback) {
		QueryWXShareInfoReq req = new QueryWXShareInfoReq();
		req.setShareNote(shareNote);
		req.setPathway("A_4");// 分享入口类型
		sendRequest(context, ApiUrls.getShareInfoUrl,new Request(context, req), new ResponseCallable<Response, QueryWXShareInfoRsp>(QueryWXShareInfoRsp.class) {
			@Override
			public void onFailed(int errorCode, String errMsg) {
				if (callback != null) callback.handleRequestError(context, errorCode, errMsg);
			}

			@Override
			public void onParsedResponse(RetInfo info, QueryWXShareInfoRsp rsp) {
				CarData data = new CarData();
				data.setShareTitle(rsp.getShareTitle());
				data.setShareContent(rsp.getShareContent());
				data.setShareUrl(rsp.getShareUrl());
				data.setImageUrl(rsp.getLogoPath());
				//设置推荐信息
				data.setRecommendTitle(rsp.getRecommendTitle());
				data.setRecommendContent(rsp.getRecommendContent());
				data.setRecommendActUrl(rsp.getRecommendActUrl());
				data.setShowFlag(rsp.getShowFlag());
				if (callback != null) callback.onShareInfo(data);
			}

		});
	}

	@Override
	public void checkUnreadMsg(final Context context, int[] types, final CarCallback callback) {
		// Each int in types is sent as one message type to check.
		CheckUnreadMsgReq req = new CheckUnreadMsgReq();
		req.setTypes(types);
		sendRequest(context, ApiUrls.checkUnreadMsgUrl,new Request(context, req), new ResponseCallable<Response, CheckUnreadMsgRsp>(CheckUnreadMsgRsp.class) {
			@Override
			public void onFailed(int errorCode, String errMsg) {
				// Both handlers call callback without a null check, so this method needs a
				// non-null callback.
				callback.handleRequestError(context, errorCode, errMsg);
			}

			@Override
			public void onParsedResponse(RetInfo info, CheckUnreadMsgRsp rsp) {
				RecordListHolder holder = new RecordListHolder();
				List<CarItem> listBeans = new ArrayList<CarItem>();
				// The server's list order is kept. Only state and type are copied for each entry,
				// and a null list gives an empty one.
				if (rsp.getList() != null) {
					for (int idx = 0; idx < rsp.getList().size(); idx++) {
						CheckUnreadMsgListItem item = rsp.getList().get(idx);
						CarItem citem = new CarItem();
						citem.setState(item.getState());
						citem.setType(item.getType());
						listBeans.add(citem);
					}
				}
				holder.setList(listBeans);
				callback.onUnreadMsg(holder);
			}

		});
	}
	
	@Override
	public void markMsgState(final Context context, int type, int state) {
		MarkMsgStateReq req = new MarkMsgStateReq();
		req.setType(type);
		req.setState(state);
        // No response handler is passed, so the caller learns nothing of the result.
        sendRequest(context, ApiUrls.markMsgStateUrl,new Request(context, req), null);
	}
}

/*
 * Loads one page of feedback messages with their replies and hands it to a BiddingCallback as a
 * BidList. The page size and number go out in a GetFeedbackDetailReq through the inherited
 * sendRequest. In the reply, each list item is copied into a FeedbackItem and tagged with a user
 * type based on whether a reply exists. The page totals are copied over unchanged.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.bidding.callback.BiddingCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.BidList;
import com.alteren.app.logic.model.FeedbackItem;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api.contract.FeedbackRequestApi;
import com.alteren.app.logic.network.http.model.request.GetFeedbackDetailReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.GetFeedbackDetailRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.AffixItem;
import com.alteren.app.logic.network.http.model.vo.GetFeedbackDetailListItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackApiImpl extends RequestSender implements FeedbackRequestApi {

    /**
     * pageSize and pageNum are sent as given, with no range checks. A null callback is skipped on
     * both the error path and the success path.
     */
    @Override
    public void getFeedbackDetail(final Context context, int pageSize, int pageNum, final BiddingCallback callback) {
        GetFeedbackDetailReq getFeedbackDetailTestReq = new GetFeedbackDetailReq();
        getFeedbackDetailTestReq.setPageSize(pageSize);
        getFeedbackDetailTestReq.setPageNum(pageNum);

        sendRequest(context, ApiUrls.getFeedbackDetailUrl, new Request(context, getFeedbackDetailTestReq), new ResponseCallable<Response, GetFeedbackDetailRsp>(GetFeedbackDetailRsp.class) {
            @Override
            public void onFailed(int code, String message) {
                if (null != callback) {
                    callback.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetFeedbackDetailRsp rsp) {
                // BidList serves only as the page container here: total, pageSize and pageNum come
                // straight from the reply, so the page reported is the one the server answered
                // with.
                BidList bidList = new BidList();
                bidList.setTotal(rsp.getTotal());
                bidList.setPageSize(rsp.getPageSize());
                bidList.setPageNum(rsp.getPageNum());
                List<FeedbackItem> list = new ArrayList<>();
                for(GetFeedbackDetailListItem tmp:rsp.getList()){
                    FeedbackItem testItem = new FeedbackItem();
                    testItem.setMsgId(tmp.getMsgId());
                    testItem.setFeedbackContent(tmp.getFeedbackContent());
                    testItem.setFeedbackTime(tmp.getFeedbackTime());
                    testItem.setReplyContent(tmp.getReplyContent());
                    testItem.setReplyTime(tmp.getReplyTime());
                    // userType is 1 only when both the reply content and the reply time are
                    // non-empty, otherwise 0. For example, a reply text with an empty reply time
                    // still gives 0.
                    if(TextFormatUtils.isEmpty(testItem.getReplyContent()) || TextFormatUtils.isEmpty(testItem.getReplyTime())){
                        testItem.setUserType(0);
                    }else {
                        testItem.setUserType(1);
                    }

                    // Affixes are copied into a fresh list in the same order. A null or empty
                    // affix list leaves affixList unset on the item.
                    if (tmp.getAffixList()!= null && tmp.getAffixList().size()>0){
                        List<AffixItem> li = new ArrayList<>();
                        for(AffixItem t : tmp.getAffixList()){
                            li.add(t);
                        }
                        testItem.setAffixList(li);
                    }
                    list.add(testItem);
                }
                // Items keep the reply's order, and an empty page is still delivered to the
                // callback.
                bidList.setList(list);
                if (null != callback) {
                    callback.onBidsLoaded(bidList);
                }
            }
        });
    }
}

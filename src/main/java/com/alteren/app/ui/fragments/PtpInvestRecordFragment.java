/*
 * Loads the investment trade records one page at a time through the query service and posts each
 * result to the inherited handler, with what 0 for the list and what 1 for the error. The paging
 * fields pageNum, noMoreData and loading are shared with the base class and change only inside the
 * callbacks.
 */
package com.alteren.app.ui.fragments;

import android.os.Bundle;

import com.alteren.app.logic.model.TradeRecord4;
import com.alteren.app.logic.query.QueryManager;
import com.alteren.app.logic.query.impl.QueryCallback;
import com.alteren.app.module.common.error.ErrorInfo;

import java.util.List;

/**
 * <h>投资交易记录</h>
 */
public class PtpInvestRecordFragment extends BasePtpTradeRecordFragment {
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Overlapping requests are ignored until a callback resets loading.
        if (loading) {
            return;
        }
        firstPage = (pageNum == 1);
        loading = true;
        QueryManager.getQueryService().getPtpTradeRecord(getActivity(), pageNum, pageSize, new QueryCallback() {
            @Override
            public void onTradeRecords(int totalCount, List<TradeRecord4> dataList) {
                if(null!=dataList){
                    // Only a page of exactly pageSize records advances pageNum; a shorter page or
                    // a null list ends paging.
                    if (dataList.size()==pageSize){
                        pageNum++;
                    }else{
                        noMoreData=true;
                    }
                }else{
                    noMoreData=true;
                }
                sendMessage(obtainMessage(0, dataList));
                loading = false;
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // pageNum stays the same, so a retry requests the same page.
                sendMessage(obtainMessage(1, errorInfo));
                loading = false;
            }
        });
    }
}

/*
 * Loads the transfer trade records one page at a time through the query service and posts each
 * result to the inherited handler, with what 0 for the list and what 1 for the error. The request
 * is skipped while loading is set, and both callbacks clear that flag.
 */
package com.alteren.app.ui.fragments;

import android.os.Bundle;

import com.alteren.app.logic.model.TradeRecord4;
import com.alteren.app.logic.query.QueryManager;
import com.alteren.app.logic.query.impl.QueryCallback;
import com.alteren.app.module.common.error.ErrorInfo;

import java.util.List;

/**
 * <h>债转让记录</h>
 */
public class PtpTransferRecordFragment extends BasePtpTradeRecordFragment {
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (loading) {
            return;
        }
        // firstPage is not read in this class.
        firstPage = (pageNum == 1);
        loading = true;
        QueryManager.getQueryService().getTransferTradeRecords(getActivity(), pageNum, pageSize, new QueryCallback() {

            @Override
            public void onTradeRecords(int totalCount, List<TradeRecord4> dataList) {
                if(null!=dataList){
                    // With pageSize 20, a page of 20 moves pageNum to the next page; 19 records or
                    // a null list set noMoreData.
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
                // The error is forwarded without changing pageNum, so the next load repeats the
                // same page.
                sendMessage(obtainMessage(1, errorInfo));
                loading = false;
            }
        });
    }
}

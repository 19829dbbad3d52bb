package com.alteren.app.ui.fragments;

import android.os.Bundle;

import c.c.a.b.a.o.TradeRecordManager;
import c.c.a.b.a.o.c.TradeRecordCallback;
import c.c.a.b.f.PtpTradeRecord;
import c.c.a.c.a.e.LoadingErrorInfo;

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
        // While a request is pending the call is ignored, so one page is not fetched twice.
        if (loading) {
            return;
        }
        firstPage = (pageNum == 1);
        loading = true;
        TradeRecordManager.getInstance().loadInvestRecords(getActivity(), pageNum, pageSize, new TradeRecordCallback() {
            @Override
            public void onSuccess(int totalCount, List<PtpTradeRecord> dataList) {
                if(null!=dataList){
                    // Only a full page moves to the next page. A short page or a null list sets
                    // noMoreData and paging stops.
                    if (dataList.size()==pageSize){
                        pageNum++;
                    }else{
                        noMoreData=true;
                    }
                }else{
                    noMoreData=true;
                }
                sendMessage(obtainMessage(0, dataList));
                // This is cleared on both paths, or later loads never start.
                loading = false;
            }

            @Override
            public void onError(LoadingErrorInfo errorInfo) {
                sendMessage(obtainMessage(1, errorInfo));
                loading = false;
            }
        });
    }
}

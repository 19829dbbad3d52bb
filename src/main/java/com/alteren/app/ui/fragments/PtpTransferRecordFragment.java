package com.alteren.app.ui.fragments;

import android.os.Bundle;

import c.c.a.b.a.o.TradeRecordManager;
import c.c.a.b.a.o.c.TradeRecordCallback;
import c.c.a.b.f.PtpTradeRecord;
import c.c.a.c.a.e.LoadingErrorInfo;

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
        // A second call during a pending request is dropped, not queued.
        if (loading) {
            return;
        }
        firstPage = (pageNum == 1);
        loading = true;
        TradeRecordManager.getInstance().loadTransferRecords(getActivity(), pageNum, pageSize, new TradeRecordCallback() {

            @Override
            public void onSuccess(int totalCount, List<PtpTradeRecord> dataList) {
                if(null!=dataList){
                    // A full page means more may follow. A short page, for example 3 of 10, or a
                    // null list ends paging.
                    if (dataList.size()==pageSize){
                        pageNum++;
                    }else{
                        noMoreData=true;
                    }
                }else{
                    noMoreData=true;
                }
                sendMessage(obtainMessage(0, dataList));
                // Both success and error must reset this, or loadData stays blocked.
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

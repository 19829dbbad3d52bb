/*
 * Loads transfer trade records into the inherited record list, one page of pageSize per call.
 * loadData keeps paging in the inherited pageNo, clearOnLoad, noMoreData and loadingMore fields.
 * It posts what 1 with an ErrorInfo on failure, or what 0 with the records on success.
 */
package com.alteren.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.query.QueryManager;
import com.alteren.app.logic.query.impl.QueryCallback;
import com.alteren.app.logic.model.TradeRecord4;
import com.alteren.app.module.common.error.ErrorInfo;

import java.util.List;

public class TransferRecordFragment extends BaseInvestRecordFragment {

    @Override
    protected void initData(Bundle savedInstanceState) {
        noteView.setVisibility(View.GONE);
        super.initData(savedInstanceState);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // Calls made while loadingMore is set are dropped. clearOnLoad is fixed from pageNo now,
        // since a full page moves pageNo on before the reply is posted.
        if (!loadingMore) {
            if (pageNo == 1) {
                clearOnLoad = true;
            } else {
                clearOnLoad = false;
            }

            loadingMore = true;
            QueryManager.getQueryService().getTransferTradeRecords(getActivity(), pageNo, pageSize, new QueryCallback() {

                @Override
                public void onError(ErrorInfo errorInfo) {
                    sendMessage(obtainMessage(1, errorInfo));
                    loadingMore = false;
                }

                @Override
                public void onTradeRecords(int totalCount, List<TradeRecord4> items) {
                    // With pageSize 20, 20 records move pageNo from 1 to 2; a shorter, empty or
                    // null reply sets noMoreData.
                    if (items != null && items.size() == pageSize) {
                        pageNo++;
                    } else {
                        noMoreData = true;
                    }

                    sendMessage(obtainMessage(0, items));
                    loadingMore = false;
                }
            });
        }
    }

    @Override
    protected String getNoDataText() {
        return getString(R.string.trade_record_no_trans_record);
    }
}

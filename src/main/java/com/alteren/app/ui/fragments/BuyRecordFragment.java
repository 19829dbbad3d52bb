/*
 * Loads the user's purchase trade records page by page for the shared invest-record screen, and
 * supplies the text shown when there are none.
 */
package com.alteren.app.ui.fragments;

import android.os.Bundle;

import com.alteren.app.R;
import com.alteren.app.logic.query.QueryManager;
import com.alteren.app.logic.query.impl.QueryCallback;
import com.alteren.app.logic.model.TradeRecord4;
import com.alteren.app.module.common.error.ErrorInfo;

import java.util.List;

/**
 * 申购记录
 * 
 */
public class BuyRecordFragment extends BaseInvestRecordFragment {

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	public void loadData(boolean hasToast) {
		// Requests are not allowed to overlap: while loadingMore is set, further calls do nothing.
		// Page 1 marks the list to be cleared, and later pages append to it.
		if (!loadingMore) {
			if (pageNo == 1) {
				clearOnLoad = true;
			} else {
				clearOnLoad = false;
			}
			loadingMore = true;
			QueryManager.getQueryService().getBuyTradeRecords(getActivity(), pageNo, pageSize, new QueryCallback() {
				@Override
				public void onError(ErrorInfo error) {
					// Errors are posted with message code 1, and loadingMore is cleared so that a
					// retry can run.
					sendUiMessage(obtainUiMessage(1, error));
					loadingMore = false;
				}

				@Override
				public void onTradeRecords(int count, List<TradeRecord4> items) {
					// A page of exactly pageSize items advances pageNo. A shorter page, or a null
					// list, sets noMoreData. The items are then posted with message code 0.
					if (items != null && items.size() == pageSize) {
						pageNo++;
					} else {
						noMoreData = true;
					}
					sendUiMessage(obtainUiMessage(0, items));
					loadingMore = false;
				}
			});
		}
	}

	@Override
	protected String getNoDataText() {
		return getString(R.string.trade_record_no_buy_record);
	}

}

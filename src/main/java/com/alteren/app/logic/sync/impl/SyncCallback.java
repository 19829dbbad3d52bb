/*
 * Collects the result hooks for the sync queries, each with an empty body. A subclass overrides
 * only the hooks it uses, and results for the others are dropped. SyncApiImpl only passes the
 * callback on, so AccountApiImpl decides which hook fires for which query.
 */
package com.alteren.app.logic.sync.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.AgentMonthRecomList;
import com.alteren.app.logic.model.AmountInfo;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.AssetRecord;
import com.alteren.app.logic.model.AssetSummary3;
import com.alteren.app.logic.model.AssetTotals;
import com.alteren.app.logic.model.ContactInfo2;
import com.alteren.app.logic.model.InvestCapitalSummary;
import com.alteren.app.logic.model.MonthlyRewardInfo;
import com.alteren.app.logic.model.OrderInfo;
import com.alteren.app.logic.model.PriceItem;
import com.alteren.app.logic.model.ProductSummary;

import java.util.List;

public abstract class SyncCallback extends RequestErrorHandler {
    public void onInvestCapitalSummaryLoaded(InvestCapitalSummary summary) {
    }

    public void onRecomUserDetailLoaded(OrderInfo detail) {
    }

    /**
     * count comes as its own int rather than being taken from records, and both arrive in the same
     * call.
     */
    public void onAssetRecordsLoaded(int count, List<AssetRecord> records) {
    }

    public void onProductSummaryLoaded(ProductSummary product) {
    }

    public void onRecommendDetailLoaded(int total, List<PriceItem> list, double amount) {
    }

    public void onAgentMonthRecomListLoaded(AgentMonthRecomList list) {
    }

    public void onMonthlyRewardInfoLoaded(MonthlyRewardInfo info) {
    }

    public void onAgentMonthRecomDetailLoaded(ContactInfo2 detail) {
    }

    public void onAmountInfoLoaded(AmountInfo amountInfo) {
    }

    public void onP2pAccountInfoLoaded(AssetSummary3 assetSummary) {
    }

    public void onAssetOverviewLoaded(AssetOverview assetOverview) {
    }

    public void onAssetTotalsLoaded(AssetTotals assetTotals) {
    }

    /**
     * onAmountLoaded carries one figure. onAmountsLoaded carries the total amount, yesterday's
     * earnings and accrued earnings, in that parameter order.
     */
    public void onAmountLoaded(double amount) {
    }

    public void onAmountsLoaded(double totalAmount, double yesterdayEarnings, double accruedEarnings) {
    }
}

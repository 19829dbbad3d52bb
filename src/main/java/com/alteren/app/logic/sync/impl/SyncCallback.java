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

/**
 * Every hook has an empty body, so subclasses override just the results their request produces. A
 * result whose hook is not overridden is dropped without notice.
 */
public abstract class SyncCallback extends RequestErrorHandler {
    public void onConfigLoaded(InvestCapitalSummary data) {
    }

    public void onOrderLoaded(OrderInfo order) {
    }

    public void onItemListLoaded(int count, List<AssetRecord> items) {
    }

    public void onTradeLoaded(ProductSummary list) {
    }

    public void onPriceListLoaded(int total, List<PriceItem> list, double amount) {
    }

    public void onProfileLoaded(AgentMonthRecomList list) {
    }

    public void onBankLoaded(MonthlyRewardInfo model) {
    }

    public void onContactLoaded(ContactInfo2 info) {
    }

    public void onAmountInfoLoaded(AmountInfo amountInfo) {
    }

    public void onReceiptLoaded(AssetSummary3 assetSummary) {
    }

    public void onCouponLoaded(AssetOverview assetOverview) {
    }

    public void onRepayLoaded(AssetTotals assetSummary2) {
    }

    public void onAmountLoaded(double amount) {
    }

    public void onAmountsLoaded(double first, double second, double third) {
    }
}

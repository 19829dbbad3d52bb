/*
 * Defines the callbacks through which ProductApi results reach a caller. It is an abstract class
 * extending RequestErrorHandler, and every method declared here has an empty body, so a caller
 * overrides only the callbacks its request produces. ProductApiImpl itself calls onProductDetail,
 * onInsuranceProductDetail, onProductInfo, onProductsLoaded and onProductGroup with cached data,
 * and calls onStart, which is inherited rather than declared here. Because a refresh can deliver a
 * cached value and then a network value, the same callback may run twice for one call.
 */
package com.alteren.app.logic.api.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.Bill;
import com.alteren.app.logic.model.CoinDeduction;
import com.alteren.app.logic.model.CurrentProduct;
import com.alteren.app.logic.model.EvaluationInfo;
import com.alteren.app.logic.model.ExperienceMoneyInfo;
import com.alteren.app.logic.model.ExperienceProduct;
import com.alteren.app.logic.model.FixedProduct;
import com.alteren.app.logic.model.FundProduct;
import com.alteren.app.logic.model.InsurancePolicy2;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.InsuranceResult;
import com.alteren.app.logic.model.LoanProduct;
import com.alteren.app.logic.model.ProductCounts;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductGroup;
import com.alteren.app.logic.model.ProductInfo;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.ProvinceInfo;
import com.alteren.app.logic.model.PurchaseOrder;
import com.alteren.app.logic.model.PurchaseStatus;
import com.alteren.app.logic.model.TaskResult;
import com.alteren.app.logic.model.TicketListData;
import com.alteren.app.logic.model.TradeIncomeInfo;
import com.alteren.app.logic.model.UserProfile;
import com.alteren.app.logic.model.ZoneInfo;

import java.util.List;

/**
 * Declares no abstract method of its own. It is abstract so that callers must subclass it, usually
 * anonymously, overriding only what they need.
 */
public abstract class ProductListener extends RequestErrorHandler {
    public void onZonesLoaded(int count, List<ZoneInfo> zones) {
    }

    public void onOrderDetail(PurchaseOrder data) {
    }

    public void onPurchaseOrder(PurchaseOrder order) {
    }

    public void onInsuranceResult(InsuranceResult result) {
    }

    public void onBillInfo(Bill data) {
    }

    /**
     * experienceAmount, expectProfit and principal are three adjacent doubles that arrive by
     * position, so an override must keep this order.
     */
    public void onNewUserInvestConfirmed(String productName, String expireTime, double experienceAmount, double expectProfit, double principal) {
    }

    public void onRechargeState(boolean recharged) {
    }

    public void onEmpty() {
    }

    public void onEvaluationResult(EvaluationInfo evaluation) {
    }

    /**
     * All five values are Strings that arrive by position, so an override has to name them in this
     * order.
     */
    public void onBannerLoaded(String imageUrl, String redirectUrl, String title, String content, String logoPath) {
    }

    public void onInvestTime(String investTime) {
    }

    public void onProductCounts(ProductCounts counts) {
    }

    public void onTicketList(TicketListData tickets) {
    }

    public void onCoinDeduction(CoinDeduction coinDeduction) {
    }

    public void onSellAreasLoaded(List<ProvinceInfo> provinces) {
    }

    public void onInsuranceProductDetail(InsuranceProduct product) {
    }

    public void onProductInfo(ProductInfo data) {
    }

    public void onOrderState(TaskResult orderState) {
    }

    /**
     * refreshRecommendProductList passes a cached ProductCatalog's parts here in exactly this
     * parameter order.
     */
    public void onProductsLoaded(List<FixedProduct> fixedProList, List<CurrentProduct> currentProList, List<FundProduct> fundProList, ExperienceProduct experienceProduct, LoanProduct loanInfo) {
    }

    public void onProductDetail(ProductDetail detail) {
    }

    public void onPurchaseStatus(PurchaseStatus status) {
    }

    public void onProductGroup(ProductGroup group) {
    }

    public void onVariableProductsLoaded(int count, List<ProductInfo3> products) {
    }

    /**
     * Has the same count-and-list shape as onProductListLoaded, but the first int is named
     * validNum.
     */
    public void onPtpProductListLoaded(int validNum, List<ProductSummary> products) {
    }

    /**
     * DataListener declares its own separate no-op onComplete, so the two listener types do not
     * share this hook.
     */
    public void onComplete() {
    }

    public void onInsuranceProductsLoaded(int count, List<InsuranceProduct> products) {
    }
    public void onProductListLoaded(int count, List<ProductSummary> products) {
    }

    public void onIncomeDetail(UserProfile incomeDetail) {
    }

    public void onTradeIncomeInfo(TradeIncomeInfo tradeIncomeInfo) {
    }
    public void onInsurancePolicy(InsurancePolicy2 policy) {
    }

    public void onRewardInfo(ExperienceMoneyInfo info) {
    }

    public void onNoviceLoaded(ExperienceProduct experienceProduct) {
    }

}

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
 * Every callback does nothing by default, so a subclass overrides only the ones its request
 * triggers. onStart is not declared here and comes from RequestErrorHandler. ProductApiImpl calls
 * it before a request only when it has no cached value to deliver first.
 */
public abstract class ProductListener extends RequestErrorHandler {
    public void onFeesLoaded(int sequence, List<ZoneInfo> data) {
    }

    public void onOrderDetail(PurchaseOrder data) {
    }

    public void onCredit(PurchaseOrder data) {
    }

    public void onVoucher(InsuranceResult data) {
    }

    public void onBillInfo(Bill data) {
    }

    public void onSummaryLoaded(String payAmount, String payType, double orderId, double productFee, double userInterest) {
    }

    public void onResult(boolean data) {
    }

    public void onEmpty() {
    }

    public void onReturnPlan(EvaluationInfo data) {
    }

    public void onTextsLoaded(String tips, String title, String content, String contentType, String tipsUrl) {
    }

    public void onMessage(String message) {
    }

    public void onNotice(ProductCounts data) {
    }

    public void onPaymentInfo(TicketListData data) {
    }

    public void onRepayPlan(CoinDeduction data) {
    }

    public void onTransactionsLoaded(List<ProvinceInfo> data) {
    }

    public void onFundInfo(InsuranceProduct data) {
    }

    public void onProductInfo(ProductInfo data) {
    }

    public void onRateInfo(TaskResult data) {
    }

    /**
     * Receives the five parts of a ProductCatalog at once: fixed, current and fund lists, the
     * novice product and the loan product.
     */
    public void onProductsLoaded(List<FixedProduct> fixedProList, List<CurrentProduct> currentProList, List<FundProduct> fundProList, ExperienceProduct experienceProduct, LoanProduct loanInfo) {
    }

    public void onInvestDetail(ProductDetail data) {
    }

    public void onAgreement(PurchaseStatus data) {
    }

    public void onAssetSummary(ProductGroup data) {
    }

    public void onRebatesLoaded(int sequence, List<ProductInfo3> data) {
    }

    public void onRecordsPage(int sequence, List<ProductSummary> data) {
    }

    /**
     * Nothing in ProductApiImpl calls this directly.
     */
    public void onComplete() {
    }

    public void onFundsLoaded(int sequence, List<InsuranceProduct> data) {
    }
    public void onRecordsLoaded(int sequence, List<ProductSummary> data) {
    }

    public void onUserProfile(UserProfile data) {
    }

    public void onContract(TradeIncomeInfo data) {
    }
    public void onReward(InsurancePolicy2 data) {
    }

    public void onRedeemInfo(ExperienceMoneyInfo data) {
    }

    /**
     * Takes the same type that ProductApi.getNoviceProduct returns.
     */
    public void onNoviceLoaded(ExperienceProduct experienceProduct) {
    }

}

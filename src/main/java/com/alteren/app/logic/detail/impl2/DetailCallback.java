/*
 * Abstract result receiver for the six detail requests. DetailServiceImpl passes each caller's
 * DetailCallback unchanged to InsuranceApi along with the request arguments. Because it is a
 * RequestErrorHandler subclass, one instance carries both the result hooks and the inherited error
 * handling for a request.
 */
package com.alteren.app.logic.detail.impl2;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.ApplyRecord;
import com.alteren.app.logic.model.DetailSummary;
import com.alteren.app.logic.model.InsurancePolicy;
import com.alteren.app.logic.model.InsurancePolicy3;
import com.alteren.app.logic.model.InsuranceHolding;
import com.alteren.app.logic.model.SurrenderInfo;

import java.util.List;

/**
 * Hooks are empty defaults; override only those a request fills. onMyInsuranceList gives the total
 * before the list.
 */
public abstract class DetailCallback extends RequestErrorHandler {

    /**
     * Declared with a total plus a list of entries, unlike the other hooks here, which each take a
     * single model object.
     */
    public void onMyInsuranceList(int total, List<InsuranceHolding> entries) {
    }

    public void onPolicyDetail(InsurancePolicy3 info) {
    }

    public void onHoldingProductDetail(InsurancePolicy item) {
    }

    public void onSurrenderDetail(SurrenderInfo surrenderInfo) {
    }

    public void onSurrenderApplied(ApplyRecord applyRecord) {
    }

    public void onIncomeRecordList(DetailSummary summary) {
    }
}

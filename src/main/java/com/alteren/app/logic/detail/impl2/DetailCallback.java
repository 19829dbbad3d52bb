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
 * Hooks are empty defaults; override only those a request fills. onDetailEntries gives the total
 * before the list.
 */
public abstract class DetailCallback extends RequestErrorHandler {

    public void onDetailEntries(int total, List<InsuranceHolding> entries) {
    }

    public void onDetailInfo(InsurancePolicy3 info) {
    }

    public void onDetailItem(InsurancePolicy item) {
    }

    public void onDetailStatus(SurrenderInfo status) {
    }

    public void onDetailResult(ApplyRecord result) {
    }

    public void onDetailSummary(DetailSummary summary) {
    }
}

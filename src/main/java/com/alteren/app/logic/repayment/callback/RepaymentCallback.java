package com.alteren.app.logic.repayment.callback;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.model.DatedCache;
import com.alteren.app.logic.model.FundProductDetail;
import com.alteren.app.logic.model.FundProductInfo;
import com.alteren.app.logic.model.PortfolioOverview;

import java.util.List;

/**
 * Every hook is an empty default, so subclasses override only what they use. One summary refresh
 * can call onPortfolioOverviewLoaded up to three times: cached data, then fresh data, then again once the
 * P2P list is merged.
 */
public abstract class RepaymentCallback extends RequestErrorHandler {

    /**
     * 申购成功
     *
     * @param productInfoVoList 产品信息
     */
    public void onFundProductListLoaded(FundCategory fundProCategory, GainsSortType gainsSortType,
                                     int firstFail, int orderMode, int confirmType, int simpleWay, List<FundProductInfo> productInfoVoList) {
    }

    /**
     * 详情加载完毕回调
     */
    public void onFundProductDetailLoaded(FundProductDetail data) {
    }

    /**
     * 按时间范围的数据加载完毕回调
     *
     * @param dateQuery	时间范围
     */
    public void onNetValueTrendLoaded(DateQuery dateQuery, DatedCache data) {
    }

    /**
     * 分页信息加载完毕回调
     */
    public void onHistoryNetValueListLoaded(List<FundProductInfo> data, int total, int currentPage, int pageSize) {

    }

    /**
     * 汇总信息加载完毕回调
     */
    public void onPortfolioOverviewLoaded(PortfolioOverview data){

    }
}

package com.alteren.app.logic.repayment.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.DateQuery;
import com.alteren.app.logic.common.enums.FundCategory;
import com.alteren.app.logic.common.enums.GainsSortType;
import com.alteren.app.logic.repayment.callback.RepaymentCallback;

/**
 * 功能：代偿管理API
 */
public interface RepaymentApi {

    /**
     * 请求申购
     *
     * @param callback	回调方法
     */
    void getFundProductList(Context context, FundCategory fundProCategory, String key, GainsSortType gainsSortType, int rateSortType, int pageNo, int pageSize, RepaymentCallback callback);


    /**
     * 刷新详情，有缓存时先回调缓存数据再请求
     *
     * @param callback	回调方法
     */
    void refreshFundProductDetail(Context context, String key, RepaymentCallback callback);

    /**
     * 请求详情
     *
     * @param callback	回调方法
     */
    void getFundProductDetail(Context context, String key, RepaymentCallback callback);

    /**
     * 按时间范围请求数据
     *
     * @param dateQuery	时间范围
     * @param callback	回调方法
     */
    void getFundNetValueTrend(Context context, String key, DateQuery dateQuery, RepaymentCallback callback);

    /**
     * 按时间范围刷新数据，仅当天的缓存数据会先回调
     *
     * @param dateQuery	时间范围
     * @param callback	回调方法
     */
    void refreshFundNetValueTrend(Context context, String key, DateQuery dateQuery, RepaymentCallback callback);

    /**
     * 分页请求数据
     *
     * @param callback	回调方法
     */
    void getFundHistoryNetValueList(Context context, String productId, int pageIndex, int pageSize, RepaymentCallback callback);

    /**
     * 获取汇总信息
     *
     * @param callback	回调方法
     */
    void getProductZoneCatalog(Context context, RepaymentCallback callback);

    /**
     * 刷新汇总信息，有缓存时先回调缓存数据再请求
     *
     * @param callback	回调方法
     */
    void refreshProductZoneCatalog(Context context, RepaymentCallback callback);

}

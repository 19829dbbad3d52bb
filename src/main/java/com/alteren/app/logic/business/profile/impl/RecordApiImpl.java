package com.alteren.app.logic.business.profile.impl;

import android.content.Context;

import com.alteren.app.logic.business.profile.api.RecordApi;
import com.alteren.app.logic.network.http.api.InvestQuery;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 获取投资记录
 */
public class RecordApiImpl implements RecordApi {

	@Override
	public void fetchRecordsPage(Context context, int recordType, int page, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestPage(context, recordType, page, callback);
	}

	@Override
	public void fetchRecordDetail(Context context, int requestCode, int recordType, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestApplyingPage(context, requestCode, recordType, callback);
	}

	@Override
	public void fetchRecordStatus(Context context, int recordType, int page, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestWithdrawPage(context, recordType, page, callback);
	}

	@Override
	public void fetchRecordsByDate(Context context, String startTime, String endTime, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestByTwoKeys(context, startTime, endTime, callback);
	}

	@Override
	public void fetchRecordsByDateRange(Context context, String startTime, String endTime, int productType, int keywords, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestByKeysPaged(context, startTime, endTime, productType, keywords, callback);
	}

	@Override
	public void fetchRecordsByPeriod(Context context, String start, String end, int productType, int keywords, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestCashedByKeysPaged(context, start, end, productType, keywords, callback);
	}

	@Override
	public void fetchRecordsByKeyword(String interestRate, Context context, String productId, String keywords, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestByKeysReversed(interestRate, context, productId, keywords, callback);
	}

	@Override
	public void fetchRecordsWithLimit(Context context, int recordType, int pageSize, int pageNumber, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestPaged(context, recordType, pageSize, pageNumber, callback);
	}

	@Override
	public void fetchRecordBundle(Context context, int recordType, int page, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestFixedPage(context, recordType, page, callback);
	}

	@Override
	public void fetchRecordList(Context context, int recordType, int page, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).requestFixedPtpPage(context, recordType, page, callback);
	}

	@Override
	public void fetchRecordSummary(Context context, String invRecKey, String fixedRate, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getMyApplyProductDetail(context, invRecKey, fixedRate, callback);
	}
}

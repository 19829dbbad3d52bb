package com.alteren.app.logic.business.profile.api;

import android.content.Context;

import com.alteren.app.logic.business.profile.impl.RecordCallback;

/**
 * 获取投资记录相关方法接口
 */
public interface RecordApi {
	
	void fetchRecordsPage(Context context, int recordType, int page, RecordCallback callback);
	
	void fetchRecordDetail(Context context, int requestCode, int recordType, RecordCallback callback);
	
	void fetchRecordStatus(Context context, int recordType, int page, RecordCallback callback);
	
	void fetchRecordsByDate(Context context, String startTime, String endTime, RecordCallback callback);
	
	void fetchRecordsByDateRange(Context context, String startTime, String endTime, int productType, int keywords, RecordCallback callback);
	
	void fetchRecordsByPeriod(Context context, String start, String end, int productType, int keywords, RecordCallback callback);
	
	void fetchRecordsByKeyword(String interestRate, Context context,  String productId, String keyWord, RecordCallback callback);
	
	void fetchRecordsWithLimit(Context context, int recordType, int pageSize, int pageNumber, RecordCallback callback);
	
	void fetchRecordBundle(Context context, int recordType, int page, RecordCallback callback);
	
	void fetchRecordList(Context context, int recordType, int page, RecordCallback callback);
	
	void fetchRecordSummary(Context context, String invRecKey, String interestRate, RecordCallback callback);
}

/*
 * Declares the investment-record queries for the profile layer, covering held, applied, cashed and
 * due products, fixed-term lists and details. Every method returns void and takes an Android
 * Context and a RecordCallback, so results reach the caller only through the callback's hooks.
 */
package com.alteren.app.logic.business.profile.api;

import android.content.Context;

import com.alteren.app.logic.business.profile.impl.RecordCallback;

/**
 * 获取投资记录相关方法接口
 */
public interface RecordApi {
	
	/**
	 * Paged list queries such as this one take a page number and page size and pass them through
	 * unchanged.
	 */
	void getHoldProduct(Context context, int pageNumber, int pageSize, RecordCallback callback);
	
	void getApplyProduct(Context context, int pageNumber, int pageSize, RecordCallback callback);
	
	void getCashedProduct(Context context, int pageNumber, int pageSize, RecordCallback callback);
	
	/**
	 * Unlike its detail variant below, this query selects one holding by product code and serial
	 * number and takes no paging arguments.
	 */
	void getDueProduct(Context context, String productCode, String serialNum, RecordCallback callback);
	
	void getDueProductDetail(Context context, String productCode, String serialNum, int pageNumber, int pageSize, RecordCallback callback);
	
	void getCashedProductDetail(Context context, String productCode, String serialNum, int pageNumber, int pageSize, RecordCallback callback);
	
	/**
	 * The type string comes before the Context here, unlike every other method in this interface.
	 */
	void getMyFixedProductDetail(String type, Context context,  String productId, String serialId, RecordCallback callback);
	
	/**
	 * Here type is an int, while getMyFixedProductDetail takes its type as a String.
	 */
	void getMyHistoryFixedProductList(Context context, int type, int pageNumber, int pageSize, RecordCallback callback);
	
	void getMyFixedProductList(Context context, int pageNum, int pageSize, RecordCallback callback);
	
	void getMyFixedProductListPtp(Context context, int pageNum, int pageSize, RecordCallback callback);
	
	void getMyApplyProductDetail(Context context, String productId, String serialId, RecordCallback callback);
}

/*
 * Implements RecordApi as a thin pass-through to InvestQuery, which is resolved through
 * SingletonFactory. Each method forwards its arguments unchanged and in the same order, including
 * the callback, so request building, threading and dispatch to RecordCallback all happen in
 * InvestQuery. None of the methods here keeps state, checks arguments or catches errors, so null
 * or out-of-range values reach InvestQuery as given.
 */
package com.alteren.app.logic.business.profile.impl;

import android.content.Context;

import com.alteren.app.logic.business.profile.api.RecordApi;
import com.alteren.app.logic.network.http.api.InvestQuery;
import com.nortazo.app.singletonfactory.SingletonFactory;

/**
 * 获取投资记录
 */
public class RecordApiImpl implements RecordApi {

	/**
	 * InvestQuery is looked up again on every call rather than held in a field, so this class
	 * holds no reference of its own to it.
	 */
	@Override
	public void getHoldProduct(Context context, int pageNumber, int pageSize, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getHoldProduct(context, pageNumber, pageSize, callback);
	}

	@Override
	public void getApplyProduct(Context context, int pageNumber, int pageSize, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getApplyProduct(context, pageNumber, pageSize, callback);
	}

	@Override
	public void getCashedProduct(Context context, int pageNumber, int pageSize, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getCashedProduct(context, pageNumber, pageSize, callback);
	}

	@Override
	public void getDueProduct(Context context, String productCode, String serialNum, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getDueProduct(context, productCode, serialNum, callback);
	}

	/**
	 * Paging and the product key are forwarded together; InvestQuery decides how the page values
	 * map to the request.
	 */
	@Override
	public void getDueProductDetail(Context context, String productCode, String serialNum, int pageNumber, int pageSize, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getDueProductDetail(context, productCode, serialNum, pageNumber, pageSize, callback);
	}

	@Override
	public void getCashedProductDetail(Context context, String productCode, String serialNum, int pageNumber, int pageSize, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getCashedProductDetail(context, productCode, serialNum, pageNumber, pageSize, callback);
	}

	/**
	 * Keeps the interface's unusual order, with type ahead of the Context, when forwarding to
	 * InvestQuery.
	 */
	@Override
	public void getMyFixedProductDetail(String type, Context context, String productId, String serialId, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getMyFixedProductDetail(type, context, productId, serialId, callback);
	}

	/**
	 * The int type is passed through as is, with no check on its range here.
	 */
	@Override
	public void getMyHistoryFixedProductList(Context context, int type, int pageNumber, int pageSize, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getMyHistoryFixedProductList(context, type, pageNumber, pageSize, callback);
	}

	@Override
	public void getMyFixedProductList(Context context, int pageNum, int pageSize, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getMyFixedProductList(context, pageNum, pageSize, callback);
	}

	/**
	 * Has the same parameters as getMyFixedProductList but forwards to InvestQuery's separate Ptp
	 * method.
	 */
	@Override
	public void getMyFixedProductListPtp(Context context, int pageNum, int pageSize, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getMyFixedProductListPtp(context, pageNum, pageSize, callback);
	}

	/**
	 * Like getDueProduct, this single-item lookup takes no paging arguments.
	 */
	@Override
	public void getMyApplyProductDetail(Context context, String productId, String serialId, RecordCallback callback) {
		SingletonFactory.getInstance(InvestQuery.class).getMyApplyProductDetail(context, productId, serialId, callback);
	}
}

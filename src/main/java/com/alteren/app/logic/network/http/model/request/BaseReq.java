/*
 * Serializable root that the request beans in this package extend.
 */
package com.alteren.app.logic.network.http.model.request;

import java.io.Serializable;

/**
 * 所有请求实例类的父类
 */
public class BaseReq implements Serializable{
	/**
	 * A fixed UID keeps serialized forms readable after compatible changes to this class.
	 */
	private static final long serialVersionUID = 3067327049490035523L;
	@SuppressWarnings("unused")
	private final String TAG = BaseReq.class.getSimpleName();
}

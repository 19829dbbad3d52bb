/*
 * Carries one order number for an insurance-detail query; it is null until set and is never
 * checked here.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 查询我的保险详情
 */
public class MyInsuranceDetailReq extends BaseReq {

	private static final long serialVersionUID = -8330120016325315061L;

	/**订单号 必填*/
	private String orderNo = null;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	
}

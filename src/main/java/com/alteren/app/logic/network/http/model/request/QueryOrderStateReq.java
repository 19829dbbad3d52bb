/*
 * Carries one order number for an order-state query; it starts null and is stored unchecked.
 */
package com.alteren.app.logic.network.http.model.request;

public class QueryOrderStateReq extends BaseReq  {
	/** serialVersionUID */
	private static final long serialVersionUID = -6201662134772468718L;

	/** 订单号  必填*/
	private String  orderNo =null ;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	
}

/*
 * Surrender detail response: three float amounts plus a list of SurrenderRateItem rows, each
 * passed through a getter and setter with no computation or checks.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.SurrenderRateItem;

import java.util.List;

/**
 * 获取退保详情信息
 */
public class GetSurrenderDetailRsp extends BaseRsp {
	
	
	/**
	 * The three amounts default to 0, so an unset value cannot be told apart from a real zero.
	 */
	private float policyPrice = 0;		//保单金额
	private float serviceFee  = 0;		//手续费
	private float expectedAmount = 0;	//预计金额
	/**
	 * Null until set; an empty list and a missing one are different states for readers.
	 */
	private List<SurrenderRateItem> surrenderRateList = null;	//退保费率列表

	public float getPolicyPrice() {
		return policyPrice;
	}
	public void setPolicyPrice(float policyPrice) {
		this.policyPrice = policyPrice;
	}
	public float getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(float serviceFee) {
		this.serviceFee = serviceFee;
	}
	public float getExpectedAmount() {
		return expectedAmount;
	}
	public void setExpectedAmount(float expectedAmount) {
		this.expectedAmount = expectedAmount;
	}
	
	public List<SurrenderRateItem> getSurrenderRateList() {
		return surrenderRateList;
	}
	public void setSurrenderRateList(List<SurrenderRateItem> surrenderRateList) {
		this.surrenderRateList = surrenderRateList;
	}
	
}

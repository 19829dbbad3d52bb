/*
 * Adds an int bonus type to FundBaseReq; it defaults to 0, and any int is stored unchecked.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 修改基金分红方式请求对象
 */
public class ModifyBonusTypeReq extends FundBaseReq {

	/** 红利分配方式: 0-现金分红；-1-红利再投资,必填 */
	private int bonusType = 0;

	public int getBonusType() {
		return bonusType;
	}

	public void setBonusType(int bonusType) {
		this.bonusType = bonusType;
	}

}

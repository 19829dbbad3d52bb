/*
 * Collects the details of a recharge notice: device number, method, bank card fields, amount and
 * an attachment list. Every field starts as null and is filled one at a time, either through a
 * setter or directly, since all of them are public.
 */
package com.alteren.app.logic.network.http.model.request;

import com.alteren.app.logic.network.http.model.vo.AffixItem;

import java.util.ArrayList;

/**
 * comment：保存充值通知
 */

public class SaveChargeCashNotifyReq extends BaseReq {
	
	public static final long serialVersionUID = 1L;
	
	public String 					deviceNo				= null;	// 设备号
	public String 					approach				= null;	// 方式
	public String 					bankNo					= null;	// 银行卡号
	public String 					bankName				= null;	// 银行名
	public String 					bankCode				= null;	// 支行名
	/**
	 * Held as text rather than as a number, so no floating-point rounding happens here; any format
	 * check is left to whoever fills or reads this field.
	 */
	public String 					amount					= null;	// 金额
	public ArrayList<AffixItem> 	affixList 				= null;	// 附件ID/文件名

	public ArrayList<AffixItem> getAffixList() {
		return affixList;
	}

	public String getAmount() {
		return amount;
	}

	public String getApproach() {
		return approach;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later edits to that list show up in this
	 * request.
	 */
	public void setAffixList(ArrayList<AffixItem> affixList) {
		this.affixList = affixList;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setApproach(String approach) {
		this.approach = approach;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}
}

/*
 * Carries the amount to pay, two description strings and a list of protocol files.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.FileInfoItem;

import java.util.List;

public class GetTransferPrdInfoRsp extends BaseRsp {
	/**
	 * 支付的钱
	 */
	public Double transAmount = null;
	/**
	 * 过期描述
	 */
	public String expireDesc = null;

	/**
	 * 打款时间描述
	 */
	public String showDelayDesc = null;

	/**
	 * 协议文件列表
	 */
	public List<FileInfoItem> protocolList = null;

	public String getExpireDesc() {
		return expireDesc;
	}

	/**
	 * Returns the stored list itself, or null if the response had no list.
	 */
	public List<FileInfoItem> getProtocolList() {
		return protocolList;
	}

	public String getShowDelayDesc() {
		return showDelayDesc;
	}

	/**
	 * Returns a boxed Double that is null when unset. Assigning it to a double unboxes it, which
	 * throws NullPointerException in that case.
	 */
	public Double getTransAmount() {
		return transAmount;
	}

	public void setExpireDesc(String expireDesc) {
		this.expireDesc = expireDesc;
	}

	public void setProtocolList(List<FileInfoItem> protocolList) {
		this.protocolList = protocolList;
	}

	public void setShowDelayDesc(String showDelayDesc) {
		this.showDelayDesc = showDelayDesc;
	}

	public void setTransAmount(Double transAmount) {
		this.transAmount = transAmount;
	}



}

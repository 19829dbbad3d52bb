/*
 * Serializable tally of products by kind: an overall productCount beside fixed, current, transfer,
 * business and insure counts. The class never adds up the per-kind counts or checks them against
 * productCount. Each value is simply whatever the setter last stored, starting from 0.
 */
package com.alteren.app.logic.model;

import java.io.Serializable;

public class ProductCounts implements Serializable {
	/**
	 * Explicit stream id. While it stays fixed, adding a field keeps older serialized forms
	 * loadable, and the new field reads as 0 after loading.
	 */
	private static final long serialVersionUID = -4322132151847125408L;
	private int productCount = 0;
	private int fixedCount = 0;
	private int currentCount = 0;
	private int transferCount = 0;
	private int businessCount = 0;
	private int insureCount = 0;

	public int getInsureCount() {
		return insureCount;
	}

	public void setInsureCount(int insureCount) {
		this.insureCount = insureCount;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public int getFixedCount() {
		return fixedCount;
	}

	public void setFixedCount(int fixedCount) {
		this.fixedCount = fixedCount;
	}

	public int getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public int getTransferCount() {
		return transferCount;
	}

	public void setTransferCount(int transferCount) {
		this.transferCount = transferCount;
	}

	public int getBusinessCount() {
		return businessCount;
	}

	public void setBusinessCount(int businessCount) {
		this.businessCount = businessCount;
	}

	
}

/*
 * Holds eight independent int counts, one per product category, each with a plain getter and
 * setter. All counts start at 0. An absent count therefore cannot be told apart from a real zero.
 */
package com.alteren.app.logic.network.http.model.response;

public class GetZoneProductCountRsp extends BaseRsp {
	
	/**
	 * Fixes the serialization version. Under Java serialization, changing this value makes
	 * previously serialized instances fail to read back.
	 */
	private static final long serialVersionUID = 417952211243155227L;
	/**
	 * No total is computed across these counts. A caller that needs a sum must add the getters
	 * itself.
	 */
	private int investBookingCount = 0;
	private int businessareaCount = 0;
	private int productCount = 0;
	private int transferCount = 0;
	private int insureProductCount = 0;
	private int fixedCount = 0;
	private int stagesCount = 0;
	private int fundCount = 0;

	public int getInvestBookingCount() {
		return investBookingCount;
	}

	public void setInvestBookingCount(int investBookingCount) {
		this.investBookingCount = investBookingCount;
	}

	public int getBusinessareaCount() {
		return businessareaCount;
	}

	public void setBusinessareaCount(int businessareaCount) {
		this.businessareaCount = businessareaCount;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public int getTransferCount() {
		return transferCount;
	}

	public void setTransferCount(int transferCount) {
		this.transferCount = transferCount;
	}

	public int getInsureProductCount() {
		return insureProductCount;
	}

	public void setInsureProductCount(int insureProductCount) {
		this.insureProductCount = insureProductCount;
	}

	public int getFixedCount() {
		return fixedCount;
	}

	public void setFixedCount(int fixedCount) {
		this.fixedCount = fixedCount;
	}

	public int getStagesCount() {
		return stagesCount;
	}

	public void setStagesCount(int stagesCount) {
		this.stagesCount = stagesCount;
	}

	public int getFundCount() {
		return fundCount;
	}

	public void setFundCount(int fundCount) {
		this.fundCount = fundCount;
	}
	
}

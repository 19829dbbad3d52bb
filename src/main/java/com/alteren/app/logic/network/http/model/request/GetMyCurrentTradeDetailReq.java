/*
 * Holds a trade key and an int product type for a trade-detail query, read and written through
 * plain getters and setters.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 查询我的交易详情请求对象
 */
public class GetMyCurrentTradeDetailReq extends BaseReq {
	
    /** 交易表主键 必填 */
    private String tradeId = null;
    /** 产品类型 0体验产品、1定期订单、2活期订单、3转让订单 必填 */
    private int productType = 0;

    public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public int getProductType() {
		return productType;
	}

	/**
	 * Stores any int without a range check, and 0 stays in place until this is called.
	 */
	public void setProductType(int productType) {
		this.productType = productType;
	}
}

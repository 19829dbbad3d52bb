package com.alteren.app.logic.network.http.model.request;

public class NewConfirmInvestReq extends BaseReq {

	/**
	 * 体验金与加息券的ID
	 */
	private String ticketId ;
	
	/**
	 * 支付密码
	 */
	private String payPwd ; 
	/**
	 * 产品ID
	 */
	private String productId ; 
	
	/**
	 * 投资金额
	 */
	private double amount;
	
	/**
	 * Serialized through isZone under the key "zone". It is false unless set.
	 */
	private boolean  zone;
    /**
     * 风险提示评测结果
     */
    private String riskTip;

	
	
	
	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * @return the payPwd
	 */
	public String getPayPwd() {
		return payPwd;
	}

	/**
	 * @param payPwd the payPwd to set
	 */
	public void setPayPwd(String payPwd) {
		// payPwd travels in the JSON that Request encrypts into param.
		this.payPwd = payPwd;
	}

	/**
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		// amount defaults to 0.0 and is sent as a JSON number.
		this.amount = amount;
	}

	/**
	 * @return the zone
	 */
	public boolean isZone() {
		return zone;
	}

	/**
	 * @param zone the zone to set
	 */
	public void setZone(boolean zone) {
		this.zone = zone;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

    public String getRiskTip() {
        return riskTip;
    }

    public void setRiskTip(String riskTip) {
        this.riskTip = riskTip;
    }
}

package com.alteren.app.logic.network.http.model.request;

/**
 * amount is a double starting at 0.0. The three Strings have no initializer and default to null,
 * which fastjson omits.
 */
public class RechargePretreatmentReq extends BaseReq{

	private double  amount = 0.000;
	
	private String bdBankCode ;
	
	private String cardNo ;
	
	private String epayCode;

	/**
	 * @return the bdBankCode
	 */
	public String getBdBankCode() {
		return bdBankCode;
	}

	/**
	 * @param bdBankCode the bdBankCode to set
	 */
	public void setBdBankCode(String bdBankCode) {
		this.bdBankCode = bdBankCode;
	}

	/**
	 * @return the cardNo
	 */
	public String getCardNo() {
		// cardNo goes into the encrypted param, not into the part that getRequestBody logs.
		return cardNo;
	}

	/**
	 * @param cardNo the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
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
		this.amount = amount;
	}

	/**
	 * @return the epayCode
	 */
	public String getEpayCode() {
		return epayCode;
	}

	/**
	 * @param epayCode the epayCode to set
	 */
	public void setEpayCode(String epayCode) {
		this.epayCode = epayCode;
	}
	
	
}
